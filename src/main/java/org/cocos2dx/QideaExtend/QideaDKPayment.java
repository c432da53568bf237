/*
 * Bridges the game's Payment calls to the DkPlatform SDK singleton through the Cocos2dxActivity
 * saved in OnCreate. Payment and login go to the SDK with listener objects; when the SDK calls
 * back, the listener builds a JSON reply of the form {"status":{type,code,msg}} plus an optional
 * "data" object. It then posts that reply with runOnGLThread, so the QideaExtend native method
 * runs on the game's GL thread. Logout, account switch and user center instead call their native
 * reply method directly after the SDK call. startPlatForm registers a logout listener, so logouts
 * the SDK starts itself also reach native code.
 */
package org.cocos2dx.QideaExtend;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.bridetra.platform.DkPlatform;
import com.bridetra.platform.DkPlatformSettings;
import com.bridetra.platform.DkProCallbackListener;
import com.bridetra.platform.entry.DkBaseUserInfo;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Payment backed by the BrideTra SDK. OnCreate must run first, because every other method uses
 * m_pActivity.
 */
public class QideaDKPayment implements Payment{
	/**
	 * Passed to DkPlatformSettings in OnCreate.
	 */
	private final String m_AppID = "YOUR_APP_ID";
	private final String m_AppKey = "YOUR_APP_KEY";
	private Cocos2dxActivity m_pActivity;
	
	@Override
	public void OnCreate(Activity activ) {
		// The cast is not checked first: a host activity that is not a Cocos2dxActivity fails here
		// with ClassCastException before the SDK is initialised.
		m_pActivity = (Cocos2dxActivity)activ;
		DkPlatformSettings appInfo = new DkPlatformSettings();
		appInfo.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
		appInfo.setmAppid(m_AppID);
		appInfo.setmAppkey(m_AppKey);
		DkPlatform.getInstance().init(m_pActivity.getApplicationContext(), appInfo);
		DkPlatform.getInstance().dkSetScreenOrientation(DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT);

	}

	@Override
	public void onDestroy() {
		// Finishes the activity and releases SDK resources before killing the process, because
		// code placed after killProcess cannot be relied on to run.
		m_pActivity.finish();
        DkPlatform.getInstance().dkReleaseResource(m_pActivity);
        android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public boolean requestPayment(String msg, String storeFlag) {
		int exchangeRatio = 0;
		String gamebiName = "";
		String orderId = "";
		int amount = 0;
		String payDesc= "";

		// If msg is not valid JSON, or a key is missing, the defaults (0 and "") go to the SDK
		// unchanged.
		try {
			//Parse payment parameters
			JSONObject payArgs = new JSONObject(msg);
			// For example, msg {"amount":6,"orderid":"A1"} yields amount 6 and orderId "A1", with
			// exchangeRatio 0 and an empty name and description.
			exchangeRatio = payArgs.optInt("exchange_ratio",0);
			gamebiName = payArgs.optString("gamebi_name","");
			orderId = payArgs.optString("orderid","");
			amount = payArgs.optInt("amount",0);
			payDesc = payArgs.optString("paydesc","");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
        // The charge runs asynchronously, so the listener below, not this method's return value,
        // carries the outcome back to the game.
        DkPlatform.getInstance().dkUniPayForCoin(m_pActivity, exchangeRatio, gamebiName, orderId, amount, payDesc, new DkProCallbackListener.OnExitChargeCenterListener() {
			
			@Override
			public void doOrderCheck(boolean needcheck,final String orderid) {
				//boolean needcheck   是否需要校验
				//orderid  订单ID
				try
				{
			    	// When needcheck is true this builds
			    	// {"status":{"type":"info","code":"","msg":""},"data":{"orid":orderid}};
			    	// otherwise it builds a status of type "error" with code "1" and no data
			    	// object.
			    	JSONStringer RetJson = new JSONStringer();
			    	RetJson.object();
			    	RetJson.key("status");
			    	RetJson.object();
			    	if (needcheck) {
			        	RetJson.key("type");
			        	RetJson.value("info");
			        	RetJson.key("code");
			        	RetJson.value("");
			        	RetJson.key("msg");
			        	RetJson.value("");
			        	// Each branch closes the status object itself, because only this branch
			        	// then opens the data object.
			        	RetJson.endObject();
			        	RetJson.key("data");
			        	RetJson.object();
			        	RetJson.key("orid");
			        	RetJson.value(orderid);
			        	RetJson.endObject();
					}
					else {
						RetJson.key("type");
						RetJson.value("error");
						RetJson.key("code");
						RetJson.value("1");
						RetJson.key("msg");
						RetJson.value("充值失败");
						RetJson.endObject();
					}
			    	
			    	RetJson.endObject();

					m_pActivity.runOnGLThread(new Runnable() {
			            @Override
			            public void run() {
							// The Runnable captures RetJson, so toString runs later on the GL
							// thread. The second argument tags the reply with the same platform
							// name that PaymentManager matches.
							QideaExtend.nativerequestPayment(RetJson.toString(), "BrideTra");
			            }
			        });
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
        // Always false; the game learns the result only from the later nativerequestPayment call.
        return false;
	}

	@Override
	public void doLogin(String Data) {
		DkPlatform.getInstance().dkLogin(m_pActivity, new DkProCallbackListener.OnLoginProcessListener() {
			
			@Override
			public void onLoginProcess(int loginCode) {
				try
				{
			    	JSONStringer RetJson = new JSONStringer();
			    	RetJson.object();
			    	RetJson.key("status");
			    	RetJson.object();
					// 1021 is the only code handled as success; every other login code shows a
					// toast and sends an error reply with an empty code.
					switch (loginCode) {
					case 1021:
						{
							// Reads uid and session from the SDK's current user into the reply's
							// data object, next to an "info" status.
							DkBaseUserInfo userInfo = DkPlatform.getInstance().dkGetMyBaseInfo(m_pActivity);
				        	RetJson.key("type");
				        	RetJson.value("info");
				        	RetJson.key("code");
				        	RetJson.value("");
				        	RetJson.key("msg");
				        	RetJson.value("");
				        	RetJson.endObject();
				        	RetJson.key("data");
				        	RetJson.object();
				        	RetJson.key("uid");
				        	RetJson.value(userInfo.getUid());
				        	RetJson.key("session");
				        	RetJson.value(userInfo.getSessionId());
				        	RetJson.endObject();
						}
						break;
					
					default:
						{		
							Toast.makeText(m_pActivity, "登陆失败，请稍候重试！", Toast.LENGTH_LONG).show();
							RetJson.key("type");
							RetJson.value("error");
							RetJson.key("code");
							RetJson.value("");
							RetJson.key("msg");
							RetJson.value("登陆失败，请稍候重试");
							RetJson.endObject();
						}
						break;
					}
					
			    	RetJson.endObject();

					// Posting keeps nativeLoginRet on the thread that runs the game's native code.
					m_pActivity.runOnGLThread(new Runnable() {
			            @Override
			            public void run() {
			               QideaExtend.nativeLoginRet(RetJson.toString());
			            }
			        });
				}
				catch (JSONException e) {
					// A JSON error is only printed, so native code then gets no login reply at
					// all.
					e.printStackTrace();
				}
			    
			}
		});
	}

	@Override
	public void doLoginOut(String Data) {
		DkPlatform.getInstance().dkLogout(m_pActivity);
		// Replies with an empty string directly on the calling thread, without posting to the GL
		// thread; a logout the SDK starts itself is reported as "ok" by the listener set in
		// startPlatForm.
		QideaExtend.nativeLoginOutRet("");
	}

	@Override
	public void goToBBS() {
		
	}

	@Override
	public void goToFeedBack() {
		
	}

	@Override
	public void goToSwitchAccount(String Data) {
		// Account switching is a plain SDK logout followed by an empty nativeSwitchAccountRet
		// reply; Data is ignored.
		DkPlatform.getInstance().dkLogout(m_pActivity);
		QideaExtend.nativeSwitchAccountRet("");		
	}

	@Override
	public void goToAntiAddictionQuery(String Data) {
		
	}

	@Override
	public void goToRealNameRegister(String Data) {
		
	}

	@Override
	public void goToUserCenter(String Data) {
	    // Opens the SDK account screen and replies at once, without waiting for the user to leave
	    // it.
	    DkPlatform.getInstance().dkAccountManager(m_pActivity);
        QideaExtend.nativeUserCenterRet("");
	}

	/**
	 * The analytics hooks from here on are empty for this platform.
	 */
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
	public void startPlatForm(String Data) {
        // Lets logouts that start inside the SDK reach native code as nativeLoginOutRet("ok") on
        // the GL thread.
        DkPlatform.getInstance().dkSetOnUserLogoutListener(new DkProCallbackListener.OnUserLogoutLister()
        {
            @Override
            public void onUserLogout()
            {
				m_pActivity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						Log.d("","nativeLoginOutRet");
						QideaExtend.nativeLoginOutRet("ok");
					}
				});
            }
        });
		// Replies "ok" right after the listener is registered, without checking SDK state.
		QideaExtend.nativeStartPlatformRet("ok");
	}

}
