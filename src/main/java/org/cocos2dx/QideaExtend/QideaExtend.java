/*
 * Bridges a cocos2d-x activity to Android services for game code. Static methods reach the
 * activity through the single instance stored by the constructor. Some answer directly: paths,
 * versions, language, network, memory and device JSON, and a content-provider setting. UI work
 * (alerts, loading spinner, web view) is posted as a Message to this Handler and done in
 * handleMessage on the Handler's thread. Results bound for native code go back through
 * runOnGLThread to the native methods, and payment, login and tracking calls are forwarded to a
 * Payment object from PaymentManager. The constructor must run before any static call, and init
 * must run before the spinner can show.
 */
package org.cocos2dx.QideaExtend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.Locale;

import org.cocos2dx.QideaDK.JSGLua;
import org.cocos2dx.QideaDK.R;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class QideaExtend extends Handler{
	/**
	 * Set once by the constructor; most static methods read the activity through this field, so
	 * they throw NullPointerException if called before an instance exists.
	 */
	private static Cocos2dxActivity mpContext = null;
	/**
	 * The single instance whose Handler queue receives the Message objects posted by the static UI
	 * wrappers and the reposts of the memory sampler.
	 */
	private static QideaExtend qideaExtend = null;
	/**
	 * Non-null only while setLockScreenState(false) holds the lock; reset to null on release so
	 * the next request creates a new one.
	 */
	private static PowerManager.WakeLock mWakeLock = null;
	private static PowerManager mPowerManager;
	
	private static Payment mPayment = null; 
	private QideaProgressBar m_Progressbar = null;

	private QideaWebView m_webView;
	
	private static Runtime mrt = Runtime.getRuntime();
	/**
	 * Peak heap use in megabytes, seeded by the constructor and raised by mrunnable and
	 * getRunTimeStatus; nothing in this class lowers it.
	 */
	private static float m_MaxUsed = 0;
	// Samples heap usage every second to track the peak value
	public Runnable mrunnable = new Runnable(){

		@Override
		public void run() {
			// Dividing by 1024.0 twice gives megabytes with a fraction, e.g. 50,331,648 used bytes
			// gives 48.0.
			float Used = (float) ((mrt.totalMemory() - mrt.freeMemory()) / 1024.0 / 1024.0);
			if(Used > m_MaxUsed){
				m_MaxUsed = Used;
			}
			// Reposting itself keeps the sampling going once a second for as long as this
			// Handler's looper runs; nothing in this class removes the callback.
			qideaExtend.postDelayed(this, 1000);
		}
	};
	
    public QideaExtend(final Activity pContext){
    	super();
    	// Stored first so mrunnable, scheduled below, and the static wrappers can reach this
    	// Handler.
    	qideaExtend = this; 
        // The activity must be a Cocos2dxActivity here and a JSGLua further down, otherwise these
        // casts throw ClassCastException.
        mpContext = (Cocos2dxActivity)pContext;
        
        sAppDir = "";
        // Documents and cache paths both resolve to the app's private files directory with a
        // trailing slash, so a file name can be appended directly; the app path stays empty.
        sDocDir = pContext.getFilesDir().getAbsolutePath() + "/";
        sCcheDir = pContext.getFilesDir().getAbsolutePath() + "/";
        
        mPowerManager = (PowerManager)mpContext.getSystemService(Context.POWER_SERVICE);
        
        // The Payment is created and handed the activity before any forwarding method can reach
        // it.
        mPayment = PaymentManager.createPayment();
    	mPayment.OnCreate(pContext);
    	// Uses long division, so the seed is truncated to whole megabytes, e.g. 48.9 MB in use
    	// seeds 48.
    	m_MaxUsed = ((mrt.totalMemory() - mrt.freeMemory()) / 1024 / 1024);
    	// First sample one second after construction; mrunnable then keeps rescheduling itself.
    	qideaExtend.postDelayed(mrunnable, 1000);
    	
    	mWeiXin = ((JSGLua)pContext).weiXin;
    }
    
    /**
     * Adds the hidden loading spinner over the activity's content; until this runs, m_Progressbar
     * is null and showLoadingImpl and hideLoadingImpl do nothing.
     */
    public void init(){
        m_Progressbar = new QideaProgressBar(mpContext);
        DisplayMetrics dm = new DisplayMetrics();
        mpContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int ScreenWidth = dm.widthPixels;
        int ScreenHeight = dm.heightPixels;
        // Scales against a 640x960 reference and takes the smaller ratio so the square spinner
        // fits both axes; e.g. 1080x1920 gives 1.6875 and 2.0, so 1.6875, a side of 202.5,
        // truncated to 202 pixels.
        float widthScale = ScreenWidth/640.0f;
        float heightScale = ScreenHeight/960.0f;
        float SizeScale = Math.min(widthScale, heightScale);
        float width = 120 * SizeScale;
        float height = 120 * SizeScale;
        FrameLayout.LayoutParams loading_layout_params = new FrameLayout.LayoutParams((int)width,(int)height);
        loading_layout_params.gravity = Gravity.CENTER;
        mpContext.addContentView(m_Progressbar, loading_layout_params);
    }
    
    /**
     * Forwards without a null check, relying on the constructor having created the Payment.
     */
    public void onDestroy() {
    	mPayment.onDestroy();
    }
    
  //微信
    private static QideaWeiXinInterface mWeiXin = null;
    /**
     * Each weiXin wrapper forwards unchanged to the mWeiXin object read from the activity in the
     * constructor and returns its result; none checks for null.
     */
    public static boolean weiXinDoSendReq(boolean isTimeline,String text){
    	return mWeiXin.sendReq(isTimeline, text);
    }
    public static boolean weiXinDoSendReqWithImage(boolean isTimeline,String path){
    	return mWeiXin.sendReqWithImage(isTimeline, path);
    }
    public static boolean weiXinDoSendReqWithImageUrl(boolean isTimeline, String imgUrl){
    	return mWeiXin.sendReqWithImageUrl(isTimeline, imgUrl);
    }
    public static boolean weiXinDoSendReqWidthWebUrl(boolean isTimeline, String title, String desc, String webUrl, String imgUrl){
    	return mWeiXin.sendReqWidthWebUrl(isTimeline, title, desc, webUrl, imgUrl);
    }
    public static boolean weiXinDoSendResp(String text){
    	return mWeiXin.sendResp(text);
    }
    public static void WeiXinAppID(String Appid){
    	mWeiXin.setWxAppID(Appid);
    }
    
    
    public static String weiXinDoGetWeiXinVersion(){
    	return mWeiXin.getWeiXinVersion();
    }
    public static boolean weiXinDoIsWeiXinSupportTimeline(){
    	return mWeiXin.isWeiXinSupportTimeline();
    }
    public static void weiXinDoOpenWeiXinApp(){
    	mWeiXin.openWeiXinApp();
    }
    
    private static String sAppDir;
    private static String sDocDir;
    private static String sCcheDir;
    public static String getAppDir()
    {
        return sAppDir;
    }
    
    public static String getDocumentsDir()
    {
    	
        return sDocDir;
    }
    
    public static String getCcheDir()
    {
        return sCcheDir;
    }
    
    /**
     * Passing false keeps the screen on, dimmed, by acquiring a wake lock; true releases it. The
     * null check means repeated false calls hold only one lock.
     */
    public static void setLockScreenState(boolean state){
    	if(state == false){
    		if(mWakeLock == null){
        		// ON_AFTER_RELEASE resets the user activity timer on release, so the screen stays
        		// lit a little longer instead of going off at once.
        		mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, mpContext.getClass().getCanonicalName());
        		mWakeLock.acquire();
    		}
    	}else{
    		if(mWakeLock != null && mWakeLock.isHeld()){
    			mWakeLock.release();
    			mWakeLock = null;
    		}
    	}
    }
    
    /**
     * Scans every network the ConnectivityManager reports and returns true at the first one whose
     * type name is WIFI and that is connected; false if the service or list is null or nothing
     * matches.
     */
    public static boolean isWifiActive(){
        ConnectivityManager connectivity = (ConnectivityManager) mpContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getTypeName().equals("WIFI")&& info[i].isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
	/**
	 * Message payload carrying the dialog text and button labels from ShowAlert to ShowAlertImpl.
	 */
	public static class AlertMessage{
		public String title;
		public String message;
		public String canleBtn;
		public String otherBtn;
		public AlertMessage(String title, String message, String canleBtn, String otherBtn){
			this.title = title;
			this.message = message;
			this.canleBtn = canleBtn;
			this.otherBtn = otherBtn;
		}
	}
	
	/**
	 * Message.what codes dispatched by handleMessage; each static wrapper posts one of these so
	 * the matching Impl method runs on this Handler's thread rather than the caller's.
	 */
	public final static int HANDLER_SHOW_Alert = 1;
	public final static int HANDLER_SHOW_LOADING = 2;
	public final static int HANDLER_HIDE_LOADING = 3;
	public final static int HANDLER_OPEN_WEBVIEW = 4;
	public final static int HANDLER_CLOSE_VIEW = 5;
	
	 @Override
	public void handleMessage(Message msg) {
	    	switch(msg.what){
		    	case HANDLER_SHOW_Alert:
		    	{
		    		ShowAlertImpl(msg);
		    	}
		    	break;
		    	case HANDLER_SHOW_LOADING:
		    	{
		    		showLoadingImpl();
		    	}
		    	break;
		    	case HANDLER_HIDE_LOADING:
		    	{
		    		hideLoadingImpl();
		    	}
		    	break;
		    	case HANDLER_OPEN_WEBVIEW:
		    	{
		    		OpenWebViewImpl(msg);
		    	}
		    	break;
		    	case HANDLER_CLOSE_VIEW:
		    	{
		    		CloseWebViewImp();
		    	}
		    	break;
	    	}
	}
	 
	 /**
	  * Only builds and posts a Message; the dialog itself is created later in ShowAlertImpl.
	  */
	 public static void ShowAlert(String title, String message, String canleBtn, String otherBtn){
		    Message msg = new Message();
	    	msg.what = HANDLER_SHOW_Alert;
	    	msg.obj = new AlertMessage(title, message, canleBtn, otherBtn);
	    	qideaExtend.sendMessage(msg);
	 }
	    
	 /**
	  * An empty label leaves its button out and a null label throws at length(); the positive
	  * button reports 0 and the negative button 1 to nativeOnAlertClick.
	  */
	 public void ShowAlertImpl(Message message){
	    	AlertMessage alertMessage = (AlertMessage)message.obj;
	    	
	    	AlertDialog.Builder builder = new AlertDialog.Builder(mpContext);
	    	builder.setTitle(alertMessage.title);
	    	builder.setMessage(alertMessage.message);
	    	if(alertMessage.canleBtn.length() > 0){
		    	builder.setPositiveButton(alertMessage.canleBtn,
		    			new android.content.DialogInterface.OnClickListener(){
		    				@Override
		    				public void onClick(DialogInterface dialog,int id)
		    				{
		    					// The click arrives on the UI thread, so the native callback is
		    					// handed to the GL thread.
		    					mpContext.runOnGLThread(new Runnable() {
		    						@Override
		    						public void run() {
		    							nativeOnAlertClick(0);
		    						}
		    					});
		    				}
			});

	    	}
	    	if(alertMessage.otherBtn.length() > 0){
		    	builder.setNegativeButton(alertMessage.otherBtn,
			    			new android.content.DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int id)
								{
				    					mpContext.runOnGLThread(new Runnable() {
				    						@Override
				    						public void run() {
				    							nativeOnAlertClick(1);
				    						}
				    					});
								}
							});

	    	}
	    	
			// The back key and outside taps cannot dismiss the dialog, so it closes only through a
			// button, and each button reports to native code.
			builder.setCancelable(false);
			builder.create().show(); 
	}
	
	public static String getAppVersion() 
	{  
		// Falls back to a string resource if the package lookup throws.
		String versionName = "";
		try {  
			// ---get the package info---  
			PackageManager manager = mpContext.getPackageManager();  
			PackageInfo info = manager.getPackageInfo(mpContext.getPackageName(), 0);  
			versionName = info.versionName;
		} catch (Exception e) {  
			e.printStackTrace();
			versionName = mpContext.getString(R.string.can_not_find_version_name);
		}
		return versionName;
	} 
	
	public static int getAppVersionCode() 
	{  
		// Starts at 1, but the catch replaces it with the resource string parsed as an int, which
		// throws NumberFormatException if that string is not a number.
		int versionCode = 1;
		try {  
			// ---get the package info---  
			PackageManager manager = mpContext.getPackageManager();  
			PackageInfo info = manager.getPackageInfo(mpContext.getPackageName(), 0);  
			versionCode = info.versionCode;
		} catch (Exception e) {  
			e.printStackTrace();
			versionCode = Integer.parseInt(mpContext.getString(R.string.can_not_find_version_Code));
		}
		return versionCode;
	} 
	
	/**
	 * Any country other than CN gets -TW appended to the language code, e.g. zh in HK gives zh-TW
	 * while zh in CN stays zh.
	 */
	public static String getCurrentLanguage(){
		String lang = Locale.getDefault().getLanguage();
		if(!"CN".equals(Locale.getDefault().getCountry())){
			lang += "-TW";
		}
		return lang;
	}
	
	/**
	 * Forwards only when storeFlag equals the AccessPlatform string resource and a Payment exists;
	 * true means the request was handed over, not that payment succeeded.
	 */
	public static boolean requestPayment(String msg, String storeFlag){
		boolean bRet = false;
		String AccessPlatform = getAccessPlatform();
		if(storeFlag.equals(AccessPlatform)){
			if(mPayment != null){
				mPayment.requestPayment(msg, storeFlag);
				bRet = true;
			}
			
		}
		return bRet;
	}
	
	public static String getAccessPlatform(){
		return  mpContext.getString(R.string.AccessPlatform);
	}
	
	public static String getTDName(){
		return mpContext.getString(R.string.TDName);
	}
	
	public static String getUUID(){
		TelephonyManager tm = (TelephonyManager) mpContext.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
		String tmDevice;
		// Concatenating with an empty string turns a null device id into the text null instead of
		// a null reference.
		tmDevice = "" + tm.getDeviceId();
		Log.d("debug", "uuid="+tmDevice);
		return tmDevice;
	}
	/**
	 * Posts HANDLER_SHOW_LOADING so the view changes on this Handler's thread; the web view client
	 * and QideaWebView call this and hideLoading around page loads and closes.
	 */
	public static void showLoading(){
	    Message msg = new Message();
    	msg.what = HANDLER_SHOW_LOADING;
    	qideaExtend.sendMessage(msg);
	}
	public void showLoadingImpl(){
		if(m_Progressbar != null){
	    	m_Progressbar.setVisibility(View.VISIBLE);
	    	
	    	// Raising the spinner keeps it above views added later, such as a web view from
	    	// OpenWebViewImpl.
	    	m_Progressbar.bringToFront();
	    	// The cast requires the background set by QideaProgressBar to be an AnimationDrawable;
	    	// start is skipped while it already runs so repeated shows do not restart it.
	    	AnimationDrawable animationDrawable  = (AnimationDrawable)m_Progressbar.getBackground();
	    	if(animationDrawable.isRunning() == false){
	    		animationDrawable.start();
	    	}
		}
	}
    
    public static void hideLoading(){
	    Message msg = new Message();
    	msg.what = HANDLER_HIDE_LOADING;
    	qideaExtend.sendMessage(msg);
    }
    
    public void hideLoadingImpl(){
		if(m_Progressbar != null){
	    	AnimationDrawable animationDrawable  = (AnimationDrawable)m_Progressbar.getBackground();
	    	
	    	// Stops the animation before hiding, so a hidden spinner is not left animating.
	    	animationDrawable.stop();
	    	m_Progressbar.setVisibility(View.GONE);
		}
    }
    
    /**
     * Expects msg.obj to be a JSON string with zoom, url, needGoBack, autoClose, showLoading,
     * width, height, posX and posY; a missing or mistyped key throws JSONException, which is
     * printed, and the view is not added.
     */
    public void OpenWebViewImpl(Message msg){
    	String args = (String) msg.obj;
    	try {
        	JSONObject jsonObject = new JSONObject(args);
        	m_webView = new QideaWebView(mpContext);
        	
        	m_webView.getSettings().setJavaScriptEnabled(true);
        	boolean zoom = jsonObject.getBoolean("zoom");
        	m_webView.getSettings().setSupportZoom(zoom);
        	m_webView.getSettings().setBuiltInZoomControls(zoom);
    		m_webView.loadUrl(jsonObject.getString("url"));
        	
        	boolean goBack = jsonObject.getBoolean("needGoBack");
        	m_webView.setGoBack(goBack);
        	boolean autoClose = jsonObject.getBoolean("autoClose");
        	m_webView.setAutoClose(autoClose);
        	boolean loading = jsonObject.getBoolean("showLoading");
        	m_webView.setShowLoading(loading);
        	

        	m_webView.requestFocus();
        	m_webView.setWebViewClient(new WebViewClient(){
        		@Override
        		public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // A URL containing tel: is ignored; every other link loads in this same view,
                    // and returning true keeps the WebView from handling either itself.
                    if(url.indexOf("tel:")<0){ 
                     view.loadUrl(url); 
                    } 
                    return true; 
        		}
        		@Override
        		public void onLoadResource(WebView view, String url) {
        			super.onLoadResource(view, url);
        		}
        		@Override
        		public void onPageStarted(WebView view, String url, Bitmap favicon) {
        			super.onPageStarted(view, url, favicon);
        			QideaWebView web = (QideaWebView) view;
        			// onPageStarted and onPageFinished bracket each page load with the spinner
        			// only when the view's showLoading flag from the JSON is true.
        			if(web != null && web.showLoading()){
        				showLoading();
        			}
        		}
        		@Override
        		public void onPageFinished(WebView view, String url) {
        			super.onPageFinished(view, url);
        			QideaWebView web = (QideaWebView) view;
        			if(web != null && web.showLoading()){
        				hideLoading();
        			}
        		}
        		
        	});

        	int width = jsonObject.getInt("width");
        	int height = jsonObject.getInt("height");
        	// A size of 0 means fill the parent, so width 0 becomes MATCH_PARENT.
        	if(width == 0){
        		width = RelativeLayout.LayoutParams.MATCH_PARENT;
        	}
        	if(height == 0){
        		height = RelativeLayout.LayoutParams.MATCH_PARENT;
        	}
            RelativeLayout.LayoutParams web_layout_params = new RelativeLayout.LayoutParams(width, height);
        	int posX = jsonObject.getInt("posX");
        	int posY = jsonObject.getInt("posY");
        	// Left and top margins place the view at posX, posY; right and bottom get the far-edge
        	// coordinates, e.g. posX 20 with width 300 gives a right margin of 320.
        	web_layout_params.setMargins(posX, posY, posX+width, posY+height);
        	mpContext.addContentView(m_webView, web_layout_params);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	        
    }
    
    public static void OpenWebView(String args){
    	Message msg = new Message();
    	msg.what = HANDLER_OPEN_WEBVIEW;
    	msg.obj = args;
    	qideaExtend.sendMessage(msg);
    }
    
    /**
     * Removing the view triggers QideaWebView.onDetachedFromWindow, which hides the spinner if
     * needed and reports the close to native code once; destroy then frees the view.
     */
    public void CloseWebViewImp(){
    	if(m_webView != null){
    		ViewGroup parent = (ViewGroup)m_webView.getParent();
    		parent.removeView(m_webView);
    		m_webView.destroy();
    	}
    }
    
    public static void CloseWebView(){
    	Message msg = new Message();
    	msg.what = HANDLER_CLOSE_VIEW;
    	msg.obj = null;
    	qideaExtend.sendMessage(msg);
    }
    
	public static void WebViewClosedCall(){
		// Called from QideaWebView on the UI thread; the native notification is moved to the GL
		// thread.
		mpContext.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeWebViewClosed();				
			}
		});
	}
	
	/**
	 * Hands the URL to whatever activity handles ACTION_VIEW for it, with request code 0.
	 */
	public static void OpenUrl(String url)
	{

			Intent intent = new Intent();
			intent.setAction( Intent.ACTION_VIEW );
			Uri content_url = Uri.parse(url);
			intent.setData( content_url );
			mpContext.startActivityForResult(intent, 0);
	}
    
    /**
     * Returns heap figures in megabytes as JSON and raises the stored peak; e.g. total 64 and free
     * 16 give Used 48, UsedPercent 75 and AvailSize 16.
     */
    public static String getRunTimeStatus(){
    	String ret = "";
    	// Copied first, then replaced below when the current reading is a new maximum, so the
    	// returned peak is never below Used.
    	float maxUsed = m_MaxUsed;
    	float Used = (float) ((mrt.totalMemory() - mrt.freeMemory()) / 1024.0 / 1024.0);
    	if(Used > m_MaxUsed){
			m_MaxUsed = Used;
			maxUsed = Used;
		}
    	float TotalSize = (float) (mrt.totalMemory() / 1024.0 / 1024.0);
    	float UsedPercent = Used/TotalSize*100;
    	float AvailSize = (float) (mrt.freeMemory()/1024.0 / 1024.0);
    	float MaxSize = (float) (mrt.maxMemory()/1024.0 / 1024.0);
    	
    	JSONStringer RetJson = new JSONStringer();
    	try {
	    	RetJson.object();
	       RetJson.key("maxUsed");
	       RetJson.value( maxUsed);
	       RetJson.key("Used");
	       RetJson.value(Used);
	       RetJson.key("UsedPercent");
	       RetJson.value(UsedPercent);
	       RetJson.key("TotalSize");
	       RetJson.value(TotalSize);
	       RetJson.key("AvailSize");
	       RetJson.value(AvailSize);
	       RetJson.key("MaxSize");
	       RetJson.value(MaxSize);
	       
	       RetJson.endObject();
	       ret = RetJson.toString();
    	} catch (JSONException e) {
			e.printStackTrace();
		}
    	return ret;
    }
    
    public static String getDeviceStatus(){
    	String ret="";
    	JSONStringer RetJson = new JSONStringer();
    	try {
    		TelephonyManager tm = (TelephonyManager) mpContext.getSystemService(Context.TELEPHONY_SERVICE);
	    	RetJson.object();
	       RetJson.key("sysname");
	       RetJson.value("Android");
	       RetJson.key("nodename");
	       RetJson.value(Build.MODEL);
	       RetJson.key("version");
	       RetJson.value( Build.VERSION.RELEASE );
	       RetJson.key("machine");
	       // A device with no phone radio is reported as Table, anything else as Phone.
	       if(tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE)
	    	   RetJson.value( "Table" );
	       else
	    	   RetJson.value( "Phone" );
	       
	       RetJson.endObject();
	       ret = RetJson.toString();
    	} catch (JSONException e) {
			e.printStackTrace();
			// On a JSON error the same four keys come back with blank values, so callers still get
			// the same shape.
			ret = String.format("{\"sysname\":\"%s\",\"nodename\":\"%s\",\"version\":\"%s\",\"machine\":\"%s\"}", "", "", "", "");
		}
    	return ret;
    }
    
    
    /**
     * Reads the first row of one column from the QideaContentData provider; returns an empty
     * string when there is no cursor or no row, and closes any cursor it gets.
     */
    public static String getQideaSetting(){
        ContentResolver contentResolver = mpContext.getContentResolver();
    	String ret = "";
    	Cursor cursor = contentResolver.query(QideaContentData.CONTENT_QIDEASETTING, 
    								new String[]{QideaContentData.QIDEA_COLUMN_CONTENT}, null, null, null);
    	if(cursor != null){
    		if(cursor.moveToFirst()){
        		ret = cursor.getString(0);
    		}
    		cursor.close();
    	}
    	return ret;
    }


	/**
	 * Like the other goTo and TalkingData wrappers below, this forwards to the Payment when one
	 * exists; true only means the call was forwarded.
	 */
	public static boolean goToLogin(String msg){
		boolean ret = false;
		if(mPayment != null){
			mPayment.doLogin(msg);
			
			ret = true;
		}
		return ret;
	}
	
	
	public static boolean goToLoginOut(String msg){
		boolean ret = false;
		if(mPayment != null){
			mPayment.doLoginOut(msg);
			ret = true;
		}
		return ret;
	}

	public static void goToSwitchAccount(String msg){
		if(mPayment != null){
			mPayment.goToSwitchAccount(msg);
		}
	}
	
	public static void goToBBS(){
		if(mPayment != null){
			mPayment.goToBBS();
		}
	}
	
	public static void goToFeedBack(){
		if(mPayment != null){
			mPayment.goToFeedBack();
		}
	}
	
	public static void goToAntiAddictionQuery(String msg){
		if(mPayment != null){
			mPayment.goToAntiAddictionQuery(msg);
		}
	}
	
	public static void goToRealNameRegister(String msg){
		if(mPayment != null){
			mPayment.goToRealNameRegister(msg);
		}
	}
	
	public static void goToUserCenter(String msg){
		if(mPayment != null){
			mPayment.goToUserCenter(msg);
		}
	}
	
	public static void startPlatform(String msg){
		if(mPayment != null){
			mPayment.startPlatForm(msg);
		}
	}
	
	public static void startTalkingData(){
		if(mPayment != null){
			mPayment.startTalkingData();
		}
	}
	
	public static void convertedTalkingData(){
		if(mPayment != null){
			mPayment.convertedTalkingData();
		}
	}
	
	public static void startTalkingDataCPA(){
		if(mPayment != null){
			mPayment.startTalkingDataCPA();
		}
	}
	
	public static void onRegisterTalkingDataCPA(String msg){
		if(mPayment != null){
			mPayment.onRegisterTalkingDataCPA(msg);
		}
	}
	
	public static void onLoginTalkingDataCPA(String msg){
		if(mPayment != null){
			mPayment.onLoginTalkingDataCPA(msg);
		}
	}
	
	public static void onPayTalkingDataCPA(String msg){
		if(mPayment != null){
			mPayment.onPayTalkingDataCPA(msg);
		}
	}
	
	public static void onCustTalkingDataCPA(String msg){
		if(mPayment != null){
			mPayment.onCustTalkingDataCPA(msg);
		}
	}
	
	/**
	 * Implemented in native code; within this class only nativeOnAlertClick and
	 * nativeWebViewClosed are called, each on the GL thread.
	 */
	public static native void nativeLoginRet(String msg);
	
	public static native void nativeLoginOutRet(String msg);
	
	public static native void nativeSwitchAccountRet(String msg);
	
	public static native void nativeAntiAddictionQueryRet(String msg);
	
	public static native void nativeRealNameRegisterRet(String msg);
	
	public static native void nativeUserCenterRet(String msg);
	
	public static native void nativeStartPlatformRet(String msg);
	
	public static native void nativeOnAlertClick(int nButton);
	
	public static native void nativeWebViewClosed();
	
	public static native void nativerequestPayment(String msg, String storeFlag);
}
