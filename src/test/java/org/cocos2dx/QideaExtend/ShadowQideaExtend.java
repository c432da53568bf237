/*
 * Robolectric shadow that replaces QideaExtend's native methods, so the replies Java sends to the
 * game can be checked as plain strings. An empty argument shows as "name()", so
 * "nativeLoginOutRet()" means an empty message was sent.
 */
package org.cocos2dx.QideaExtend;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the game's native code, which implements QideaExtend's native methods: each call
 * is recorded as "name(argument)".
 */
@Implements(QideaExtend.class)
public class ShadowQideaExtend {
	/**
	 * Static and shared by every test in the run; GameTest empties it before each test.
	 */
	public static final List<String> calls = new ArrayList<String>();

	@Implementation
	protected static void nativeLoginRet(String msg) { calls.add("nativeLoginRet(" + msg + ")"); }

	@Implementation
	protected static void nativeLoginOutRet(String msg) { calls.add("nativeLoginOutRet(" + msg + ")"); }

	@Implementation
	protected static void nativeSwitchAccountRet(String msg) { calls.add("nativeSwitchAccountRet(" + msg + ")"); }

	@Implementation
	protected static void nativeAntiAddictionQueryRet(String msg) { calls.add("nativeAntiAddictionQueryRet(" + msg + ")"); }

	@Implementation
	protected static void nativeRealNameRegisterRet(String msg) { calls.add("nativeRealNameRegisterRet(" + msg + ")"); }

	@Implementation
	protected static void nativeUserCenterRet(String msg) { calls.add("nativeUserCenterRet(" + msg + ")"); }

	@Implementation
	protected static void nativeStartPlatformRet(String msg) { calls.add("nativeStartPlatformRet(" + msg + ")"); }

	/**
	 * The button index is recorded as a number, so button 0 is logged as "nativeOnAlertClick(0)".
	 */
	@Implementation
	protected static void nativeOnAlertClick(int nButton) { calls.add("nativeOnAlertClick(" + nButton + ")"); }

	@Implementation
	protected static void nativeWebViewClosed() { calls.add("nativeWebViewClosed()"); }

	/**
	 * The message and the store flag are joined with ", ".
	 */
	@Implementation
	protected static void nativerequestPayment(String msg, String storeFlag) {
		calls.add("nativerequestPayment(" + msg + ", " + storeFlag + ")");
	}
}
