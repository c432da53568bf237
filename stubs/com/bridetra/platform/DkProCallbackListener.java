/*
 * Stand-in for the BrideTra SDK's callback types.
 */
package com.bridetra.platform;

public class DkProCallbackListener {
	public interface OnExitChargeCenterListener {
		void doOrderCheck(boolean needcheck, String orderid);
	}

	public interface OnLoginProcessListener {
		void onLoginProcess(int loginCode);
	}

	public interface OnUserLogoutLister {
		void onUserLogout();
	}
}
