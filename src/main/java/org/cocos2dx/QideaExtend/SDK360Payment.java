/*
 * Payment implementation with no platform behaviour. requestPayment always reports success,
 * parseAuthorizationCode returns null, and the login, platform and TalkingData hooks have empty
 * bodies.
 */
package org.cocos2dx.QideaExtend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class SDK360Payment implements Payment {
	protected static final String RESPONSE_TYPE_CODE = "code";
	private Activity m_Activity = null;

	private static final String TAG = "SDK360Payment";

	private final boolean isLandScape = false;
	private final boolean isBgTransparent = false;

	public SDK360Payment() {
	}

	public void OnCreate(Activity activity) {
	}

	private Intent getLoginIntent(boolean isLandScape,
			boolean isBgTransparent) {

		Intent intent = new Intent(m_Activity, Cocos2dxActivity.class);

		return intent;
	}

	private String parseAuthorizationCode(String data) {
		return null;
	}

	public void onDestroy() {
	}

	/**
	 * Ignores str and returns a new, empty Bundle.
	 */
	private Bundle parsePayArgs(String str) {
		Bundle params = new Bundle();
		return params;
	}

	/**
	 * Returns true for any input without starting a payment.
	 */
	public boolean requestPayment(String reqMsg, String URL_SCHEME) {
		Bundle bundle = parsePayArgs(reqMsg);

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

	public void startPlatForm(String domail) {

	}

}
