/*
 * Bridges the game to the WeChat SDK: it shares text, local or remote images and web pages,
 * replies to a WeChat request with text, reports the installed WeChat's API level and opens the
 * app. init must run first to store the context, because setWxAppID builds the api handle from it.
 * onReceive rebuilds that handle from the static APP_ID when a broadcast arrives. Every send
 * method builds a WXMediaMessage and wraps it in a request with a timestamped transaction and a
 * scene. It then returns the SDK's result, or false when any exception is thrown.
 */
package org.cocos2dx.QideaExtend;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.GetMessageFromWX;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tencent.mm.sdk.platformtools.Util;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.cocos2dx.lib.Cocos2dxActivity;

public class QideaWeiXinImp extends BroadcastReceiver implements
		QideaWeiXinInterface {
	private final static String TAG = "QideaWeiXinImp";
	/**
	 * Set by init and used to create the api handle; it is also cast to Cocos2dxActivity to show
	 * toasts on the UI thread.
	 */
	private Context context;
	/**
	 * Holds the extras of the request WeChat delivered; sendResp reads its transaction so the
	 * reply matches that request.
	 */
	private Bundle bundle;

	// APP_ID 替换为你的应用从官方网站申请到的合法appID
	private static String APP_ID = "YOUR_WX_APP_ID";

	// IWXAPI 是第三方app和微信通信的openapi接口
	private IWXAPI api;

	public QideaWeiXinImp() {
	}

	@Override
	public void init(Context context, Bundle bundle) {
		this.context = context;
		this.bundle = bundle;
	}

	@Override
	public void setWxAppID(String appid) {
		// The ID is kept in a static field so that onReceive, on any instance, registers the same
		// ID.
		APP_ID = appid;
		// Needs init to have stored the context first.
		api = WXAPIFactory.createWXAPI(this.context, APP_ID);
		api.registerApp(APP_ID); // 将该app注册到微信
	}

	@Override
	public void setBundle(Bundle bundle) {
		this.bundle = bundle;
	}

	@Override
	public IWXAPI getApi() {
		// Null until setWxAppID or onReceive has run.
		return api;
	}

	@Override
	public boolean sendReq(boolean isTimeline, String text) {
		Log.i(tag, text);
		boolean ret = false;

		try {
			// WXTextObject对象初始化一个WXTextObject对象
			WXTextObject textObj = new WXTextObject();
			textObj.text = text;

			// 用WXTextObject对象初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			// 发送文本类型的消息时，title字段不起作用
			msg.description = text;

			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();

			// transaction字段用于唯一标识一个请求
			req.transaction = buildTransaction("text");

			req.message = msg;
			// isTimeline selects WXSceneTimeline; otherwise scene 0 is sent.
			req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : 0;

			// 调用api接口发送数据到微信
			ret = api.sendReq(req);
		} catch (Exception e) {
			// Any failure, including a null api before setWxAppID, is only printed, and the method
			// returns false.
			e.printStackTrace();
		}

		return ret;
	}

	@Override
	public boolean sendResp(String text) {
		Log.i(tag, "sendResp: " + text);
		boolean ret = false;

		try {
			// 初始化一个WXTextObject对象
			WXTextObject textObj = new WXTextObject();
			textObj.text = text;

			// 用WXTextObject对象初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage(textObj);
			msg.description = text;

			// The reply takes the transaction of the request held in bundle, so setBundle must
			// have been given WeChat's latest request before this call.
			GetMessageFromWX.Resp resp = new GetMessageFromWX.Resp();
			// transaction字段用于唯一标识一个请求
			resp.transaction = new GetMessageFromWX.Req(bundle).transaction;

			resp.message = msg;

			// 调用api接口发送数据到微信
			ret = api.sendResp(resp);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	/**
	 * Joins the type and the current time in milliseconds. For example, type "img" at 1234 ms
	 * gives "img1234", and a null type gives just "1234". Two calls with the same type in the same
	 * millisecond get the same ID.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	private static final String tag = "Qidea-WeiXin";
	/**
	 * Longest side, in pixels, of the thumbnails built for image shares and local-image web
	 * shares.
	 */
	private static final int THUMB_SIZE = 150;

	@Override
	public String getWeiXinVersion() {
		// 获取微信的版本号
		int wxSdkVersion = api.getWXAppSupportAPI();
		// Returns the supported API level as a decimal string.
		return wxSdkVersion + "";
	}

	/**
	 * Lowest level reported by getWXAppSupportAPI at which timeline sharing is offered.
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

	// 先检查微信版本，例如技巧中提到“从技巧上看，微信分享加送分享到朋友圈的API是从版本553779201开始支持，
	// 所以可以从这里入手，先判断微信版本，再决定是否显示分享到朋友圈按钮。”
	@Override
	public boolean isWeiXinSupportTimeline() {
		// Like getWeiXinVersion and openWeiXinApp, this calls api outside any try, so setWxAppID
		// or onReceive must have run first.
		if (api.getWXAppSupportAPI() < TIMELINE_SUPPORTED_VERSION)
			return false;

		return true;
	}

	@Override
	public boolean openWeiXinApp() {
		return api.openWXApp();
	}

	/**
	 * Registers the app with WeChat using the receiver's context and the static APP_ID, replacing
	 * any handle made by setWxAppID.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		api = WXAPIFactory.createWXAPI(context, APP_ID);
		api.registerApp(APP_ID);
	}

	@Override
	public boolean sendReqWithImage(boolean isTimeline, String path) {
		boolean ret = false;

		try {
			File file = new File(path);
			// A missing file shows a toast on the UI thread and returns false without sending;
			// this needs context to be a Cocos2dxActivity.
			if (!file.exists()) {
				((Cocos2dxActivity) context).runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(context, path + " 不存在", Toast.LENGTH_LONG).show();
					}
				});

				return false;
			}

			// 初始化一个WXImageObject对象
			WXImageObject imgObj = new WXImageObject();
			// The full image is sent by path; the bitmap decoded below only feeds the thumbnail.
			imgObj.setImagePath(path);

			// 初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;

			// 设置缩略图
			Bitmap bmp = BitmapFactory.decodeFile(path);
			int height = bmp.getHeight();
			int width = bmp.getWidth();

			Bitmap thumbBmp;
			// Scales so the longer side becomes THUMB_SIZE and keeps the aspect ratio: 600x400
			// gives 150x100, and 300x600 gives 75x150. A square takes the else branch and gives
			// 150x150.
			if (width > height) {
				int heightAuto = (int) ((double) THUMB_SIZE / width * height);
				thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, heightAuto, true);
			} else {
				int widthAuto = (int) ((double) THUMB_SIZE / height * width);
				thumbBmp = Bitmap.createScaledBitmap(bmp, widthAuto, THUMB_SIZE, true);
			}

			// The full-size bitmap is released once the scaled copy exists.
			bmp.recycle();
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : 0;

			// 调用api接口发送数据到微信
			ret = api.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	@Override
	public boolean sendReqWithImageUrl(boolean isTimeline, String url) {
		boolean ret = false;

		try {
			// 初始化一个WXImageObject对象
			WXImageObject imgObj = new WXImageObject();
			// WeChat receives the URL itself; the image is also downloaded here, on the calling
			// thread, only to build the thumbnail.
			imgObj.imageUrl = url;

			// 初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;

			// 设置缩略图
			Bitmap bmp = BitmapFactory.decodeStream(new URL(url).openStream());
			int height = bmp.getHeight();
			int width = bmp.getWidth();

			Bitmap thumbBmp;
			// Same aspect-preserving scaling as sendReqWithImage: the longer side becomes 150
			// pixels.
			if (width > height) {
				int heightAuto = (int) ((double) THUMB_SIZE / width * height);
				thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, heightAuto, true);
			} else {
				int widthAuto = (int) ((double) THUMB_SIZE / height * width);
				thumbBmp = Bitmap.createScaledBitmap(bmp, widthAuto, THUMB_SIZE, true);
			}
			bmp.recycle();
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("img");
			req.message = msg;
			req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : 0;

			// 调用api接口发送数据到微信
			ret = api.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	@Override
	public boolean sendReqWidthWebUrl(boolean isTimeline, String title, String desc, String webUrl, String imgUrl) {
		boolean ret = false;

		try {
			// 初始化一个WXWebpageObject对象
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = webUrl;

			// 用WXWebpageObject对象初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = desc;
			// An empty imgUrl sends the page with no thumbnail; a null one throws and returns
			// false.
			if (!imgUrl.equalsIgnoreCase("")) {
				// 设置缩略图
				if (imgUrl.startsWith("http")) {
					try {
						Bitmap thumb = BitmapFactory.decodeStream(new URL(imgUrl).openStream());
						msg.thumbData = Util.bmpToByteArray(thumb, true);
					} catch (MalformedURLException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else {
					// Any other value is taken as a local path; a missing file shows a toast and
					// returns false before any request is built.
					File file = new File(imgUrl);
					if (!file.exists()) {
						Log.i(TAG, imgUrl + " 不存在");
						((Cocos2dxActivity) context).runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(context, imgUrl + " 不存在", Toast.LENGTH_LONG).show();
							}
						});

						return false;
					}

					// 初始化一个WXImageObject对象
					WXImageObject imgObj = new WXImageObject();
					imgObj.setImagePath(imgUrl);

					Bitmap bmp = BitmapFactory.decodeFile(imgUrl);
					int height = bmp.getHeight();
					int width = bmp.getWidth();

					Bitmap thumbBmp;
					// Same scaling as the other image shares, e.g. 400x800 gives 75x150.
					if (width > height) {
						int heightAuto = (int) ((double) THUMB_SIZE / width * height);
						thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, heightAuto, true);
					} else {
						int widthAuto = (int) ((double) THUMB_SIZE / height * width);
						thumbBmp = Bitmap.createScaledBitmap(bmp, widthAuto, THUMB_SIZE, true);
					}

					bmp.recycle();
					msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
				}
			}

			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransaction("webpage");
			req.message = msg;
			req.scene = isTimeline ? SendMessageToWX.Req.WXSceneTimeline : 0;

			// 调用api接口发送数据到微信
			ret = api.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}
}
