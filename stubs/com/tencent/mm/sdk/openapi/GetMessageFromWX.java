/*
 * Stand-in for the old WeChat SDK (no registry serves it, and no WeChat app runs here).
 */
package com.tencent.mm.sdk.openapi;

import android.os.Bundle;

/** WeChat asks the app for a message; the app answers with a Resp of the same transaction. */
public class GetMessageFromWX {
	public static class Req extends BaseReq {
		/** The key under which WeChat's launching intent carries the request's transaction. */
		public static final String KEY_TRANSACTION = "_wx_req_transaction";

		public Req(Bundle bundle) {
			transaction = bundle.getString(KEY_TRANSACTION);
		}
	}

	public static class Resp extends BaseResp {
		public WXMediaMessage message;
	}
}
