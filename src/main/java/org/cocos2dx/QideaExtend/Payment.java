/*
 * Defines the contract each platform back end implements: lifecycle hooks, payment, login and
 * logout, platform screens and analytics events. Most methods take an opaque string from the game
 * and return nothing; in QideaDKPayment the results flow back to native code through static
 * QideaExtend calls.
 */
package org.cocos2dx.QideaExtend;

import android.app.Activity;

public interface Payment {
    /**
     * Supply onCreate param 
     * */
    void OnCreate(Activity activ);
    
    void onDestroy();

    /**
     * do request payment
     * */
    boolean requestPayment(String msg,String storeFlag);

    /**
     * Login Data
     * */
    void doLogin(String Data);
    void doLoginOut(String Data);

    /**
     * Platform Data
     * */
    void goToBBS();
    void goToFeedBack();
    void goToSwitchAccount(String Data);
    void goToAntiAddictionQuery(String Data);
    void goToRealNameRegister(String Data);
    void goToUserCenter(String Data);
    void startPlatForm(String Data);

	void startTalkingData();
	void convertedTalkingData();
	void startTalkingDataCPA();
	void onRegisterTalkingDataCPA(String Data);
	void onLoginTalkingDataCPA(String Data);
	void onPayTalkingDataCPA(String Data);
	void onCustTalkingDataCPA(String Data);
}
