/*
 * Stand-in for the old WeChat SDK (no registry serves it, and no WeChat app runs here).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the api. The api keeps the app id it was registered with and each request and response
 * it was sent, so a test can read them; sends succeed once registered.
 */
public class WXAPIFactory {
	/** The API level the installed WeChat app reports; 0 is no WeChat. A test sets it. */
	public static int installedApiLevel = 0;

	/**
	 * Both arguments are ignored; the SDK's api keeps them.
	 */
	public static IWXAPI createWXAPI(Context context, String appId) {
		return new Api();
	}

	public static class Api implements IWXAPI {
		public String registeredAppId;
		public final List<BaseReq> requests = new ArrayList<BaseReq>();
		public final List<BaseResp> responses = new ArrayList<BaseResp>();
		public int openCount;

		@Override
		public boolean registerApp(String appId) {
			// Always true here; the SDK fails when no valid WeChat is installed.
			registeredAppId = appId;
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			return registeredAppId != null && requests.add(req);
		}

		@Override
		public boolean sendResp(BaseResp resp) {
			return registeredAppId != null && responses.add(resp);
		}

		@Override
		public int getWXAppSupportAPI() {
			return installedApiLevel;
		}

		@Override
		public boolean openWXApp() {
			if (installedApiLevel == 0) {
				return false;
			}
			openCount++;
			return true;
		}
	}
}
