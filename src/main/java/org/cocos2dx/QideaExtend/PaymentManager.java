/*
 * Chooses the Payment implementation by matching the QideaExtend.getAccessPlatform string exactly
 * and case-sensitively; any other value logs an error and yields DefaultPayment, so a returned
 * object is never null.
 */
package org.cocos2dx.QideaExtend;

import android.util.Log;

public class PaymentManager {
	public static Payment createPayment() {
		Payment payment;
		
		String Type = QideaExtend.getAccessPlatform();

        if(Type.equals("TStore")) {
            payment = new TStorePayment();
        }
        else if (Type.equals("360")) {
        	payment = new SDK360Payment();
        }
        else if (Type.equals("BrideTra")) {
        	payment = new QideaDKPayment();
        }
        else
        {
        	Log.e("","un impl Payment with" + Type);
        	payment = new DefaultPayment();
        }
		
		return payment;
	}
}
