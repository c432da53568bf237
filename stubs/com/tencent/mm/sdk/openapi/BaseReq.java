/*
 * Stand-in for the old WeChat SDK (no registry serves it, and no WeChat app runs here).
 */
package com.tencent.mm.sdk.openapi;

/** A request the app sends to WeChat. */
public abstract class BaseReq {
	/**
	 * Only transaction is kept; the SDK's BaseReq also declares getType, checkArgs and bundle
	 * conversion.
	 */
	public String transaction;
}
