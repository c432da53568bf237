/*
 * Stand-in for the BrideTra billing and sign-in service; no BrideTra server is reached.
 * Billing answers unpaid unless a test's own call to setPaid says paid. Login answers with the
 * code and user a test set through setLoginResult, and by default refuses (code 0, no user).
 * init starts a fresh service with those defaults.
 */
package com.bridetra.platform;

import android.app.Activity;
import android.content.Context;

import com.bridetra.platform.entry.DkBaseUserInfo;

public class DkPlatform {
	public static final int LOGIN_SUCCESS = 1021;

	private static final DkPlatform instance = new DkPlatform();

	private boolean paid;
	private int loginCode;
	private DkBaseUserInfo loginUser;
	private DkBaseUserInfo currentUser;
	private DkProCallbackListener.OnUserLogoutLister logoutListener;

	public static DkPlatform getInstance() {
		return instance;
	}

	public void init(Context context, DkPlatformSettings settings) {
		paid = false;
		loginCode = 0;
		loginUser = null;
		currentUser = null;
		logoutListener = null;
	}

	/** Test's own call: whether the next charges are paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	/** Test's own call: the code and user the next logins answer with. */
	public void setLoginResult(int code, DkBaseUserInfo user) {
		loginCode = code;
		loginUser = user;
	}

	/** There is no service screen to turn here. */
	public void dkSetScreenOrientation(int orientation) {
	}

	public void dkUniPayForCoin(Activity activity, int exchangeRatio, String gamebiName, String orderId,
			int amount, String payDesc, DkProCallbackListener.OnExitChargeCenterListener listener) {
		listener.doOrderCheck(paid, orderId);
	}

	public void dkLogin(Activity activity, DkProCallbackListener.OnLoginProcessListener listener) {
		currentUser = loginCode == LOGIN_SUCCESS ? loginUser : null;
		listener.onLoginProcess(loginCode);
	}

	public DkBaseUserInfo dkGetMyBaseInfo(Activity activity) {
		return currentUser;
	}

	public void dkSetOnUserLogoutListener(DkProCallbackListener.OnUserLogoutLister listener) {
		logoutListener = listener;
	}

	public void dkLogout(Activity activity) {
		currentUser = null;
		if (logoutListener != null) {
			logoutListener.onUserLogout();
		}
	}

	/** The account centre is the service's own screen; there is none to show here. */
	public void dkAccountManager(Activity activity) {
	}

	public void dkReleaseResource(Activity activity) {
		currentUser = null;
		logoutListener = null;
	}
}
