/*
 * Stand-in for the old WeChat SDK (no registry serves it, and no WeChat app runs here).
 */
package com.tencent.mm.sdk.openapi;

/** The app's channel to WeChat. */
public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(BaseReq req);

	boolean sendResp(BaseResp resp);

	int getWXAppSupportAPI();

	boolean openWXApp();
}
