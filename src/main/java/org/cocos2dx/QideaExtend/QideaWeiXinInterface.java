/*
 * Contract for the WeChat bridge: set it up with a context and bundle, register an app ID, then
 * share text, images or web pages, or reply to a WeChat request. Each send returns a success flag.
 */
package org.cocos2dx.QideaExtend;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.IWXAPI;

public interface QideaWeiXinInterface {
	void init(Context context, Bundle bundle);

	void setWxAppID(String appID);

	void setBundle(Bundle bundle);

	String getWeiXinVersion();

	boolean isWeiXinSupportTimeline();

	IWXAPI getApi();

	boolean sendReq(boolean isTimeline, String text);

	boolean sendResp(String text);

	boolean openWeiXinApp();

	boolean sendReqWithImage(boolean isTimeline, String path);

	boolean sendReqWithImageUrl(boolean isTimeline, String url);

	/**
	 * In QideaWeiXinImp, iconUrl may be an http URL, a local file path or empty for no thumbnail.
	 */
	boolean sendReqWidthWebUrl(boolean isTimeline, String title, String desc,
			String webUrl, String iconUrl);
}
