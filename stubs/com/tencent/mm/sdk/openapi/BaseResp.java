/*
 * Stand-in for the old WeChat SDK (no registry serves it, and no WeChat app runs here).
 */
package com.tencent.mm.sdk.openapi;

/** A response the app sends back for a request WeChat made. */
public abstract class BaseResp {
	/**
	 * Only transaction is kept; the SDK's BaseResp also carries errCode and errStr.
	 */
	public String transaction;
}
