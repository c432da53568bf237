/*
 * No-op Payment implementation: every hook has an empty body, and requestPayment always returns
 * true.
 */
package org.cocos2dx.QideaExtend;

import android.app.Activity;

public class TStorePayment implements Payment {
	public void OnCreate(Activity activity) {
	}

	public void onDestroy() {
	}

	/**
	 * Reports success for any input, null included, without contacting a store.
	 */
	public boolean requestPayment(String reqMsg, String URL_SCHEME) {
		return true;
	}

	public void doLogin(String msg) {
	}

	public void doLoginOut(String msg) {
	}

	public void goToFeedBack() {
	}

	public void goToBBS() {
	}

	public void goToSwitchAccount(String msg) {
	}

	public void goToAntiAddictionQuery(String msg) {
	}

	public void goToRealNameRegister(String msg) {
	}

	public void goToUserCenter(String msg) {
	}

	public void startTalkingData() {
	}

	public void convertedTalkingData() {
	}

	public void startTalkingDataCPA() {

	}

	public void onRegisterTalkingDataCPA(String msg) {

	}

	public void onLoginTalkingDataCPA(String msg) {

	}

	public void onPayTalkingDataCPA(String msg) {

	}

	public void onCustTalkingDataCPA(String msg) {

	}

	@Override
	public void startPlatForm(String domain) {

	}
}
