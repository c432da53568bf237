/*
 * Serves as the fallback Payment that PaymentManager returns for an unrecognised platform string.
 * Every method is empty, so calls from the game succeed silently and no result ever reaches native
 * code through QideaExtend.
 */
package org.cocos2dx.QideaExtend;

import android.app.Activity;

public class DefaultPayment implements Payment {

	@Override
	public void OnCreate(Activity activity) {
		
	}

	@Override
	public void onDestroy() {
		
	}

	@Override
	public boolean requestPayment(String strdata,String strusedata) {
		// Reports success at once although nothing is charged, whereas QideaDKPayment returns
		// false and reports its outcome later through a callback.
		return true;	
	}

	@Override
	public void doLogin(String lgdata) {
		
	}

	@Override
	public void doLoginOut(String outdata) {
		
	}

	@Override
	public void goToBBS() {
		
	}

	@Override
	public void goToFeedBack() {
		
	}

	@Override
	public void goToSwitchAccount(String switchdata) {
		
	}

	@Override
	public void goToAntiAddictionQuery(String antidata) {
		
	}

	@Override
	public void goToRealNameRegister(String realdata) {
		
	}

	@Override
	public void goToUserCenter(String centerdata) {
		
	}

	@Override
	public void startTalkingData() {
		
	}

	@Override
	public void convertedTalkingData() {
		
	}

	@Override
	public void startTalkingDataCPA() {
		
	}

	@Override
	public void onRegisterTalkingDataCPA(String Regdata) {
		
	}

	@Override
	public void onLoginTalkingDataCPA(String Logdata) {
		
	}

	@Override
	public void onPayTalkingDataCPA(String PayData) {
		
	}

	@Override
	public void onCustTalkingDataCPA(String CustData) {
		
	}

	@Override
	public void startPlatForm(String domail) {
		
	}
}
