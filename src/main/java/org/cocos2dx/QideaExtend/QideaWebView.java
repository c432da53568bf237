/*
 * Web view whose back key and close events become a single native close notification through
 * QideaExtend.WebViewClosedCall, guarded by a per-view flag. QideaExtend.OpenWebViewImpl sets its
 * go-back, auto-close and loading flags from JSON, and the loading flag decides whether closing
 * also hides the spinner.
 */
package org.cocos2dx.QideaExtend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class QideaWebView extends WebView {
	private boolean m_needGoBack = false;
	private boolean m_autoClose = false;
	private boolean m_loading = true;
	/**
	 * Set after the first close report; the back key, onCloseWindow and onDetachedFromWindow all
	 * check it, so native code hears of the close once per view.
	 */
	private boolean m_isCloseCalled = false;

	public QideaWebView(Context context) {
		super(context);
		this.setWebChromeClient(new QideaWebChromeClient());
	}
	
	public QideaWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setWebChromeClient(new QideaWebChromeClient());
	}

	public QideaWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setWebChromeClient(new QideaWebChromeClient());
	}
	
	/**
	 * With autoClose, back steps through history when needGoBack allows it and otherwise reports
	 * the close, consuming the key; without autoClose it returns false so the activity handles
	 * back.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bRet = false;
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	if(m_autoClose){
	    		if(this.m_needGoBack){
	    			if(this.canGoBack()){
	    				this.goBack();
	    			}else if(m_isCloseCalled == false){
	    				QideaExtend.WebViewClosedCall();
	    				m_isCloseCalled = true;
	    			}
	    		}else{
	    			if(m_isCloseCalled == false){
	    				QideaExtend.WebViewClosedCall();
	    				m_isCloseCalled = true;
	    			}
	    		}
	    		bRet = true;
	    	}else{
	    		bRet = false;
	    	}
	    } else {
	    	bRet = super.onKeyDown(keyCode, event);
	    }
	    
		return bRet;
	}
	
	public void setGoBack(boolean goback){
		m_needGoBack = goback;
	}
	
	public void setAutoClose(boolean close){
		m_autoClose = close;
	}
	
	public void setShowLoading(boolean loading){
		m_loading = loading;
	}
	
	public boolean showLoading(){
		return m_loading;
	}

	public class QideaWebChromeClient extends WebChromeClient {
		@Override
		public void onCloseWindow(WebView window) {
			super.onCloseWindow(window);
			QideaWebView web = (QideaWebView) window;
			if(web != null && web.showLoading()){
				QideaExtend.hideLoading();
			}
			if(m_isCloseCalled == false){
				QideaExtend.WebViewClosedCall();
				m_isCloseCalled = true;
			}
		}
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if(this.showLoading()){
			QideaExtend.hideLoading();
		}
		if(m_isCloseCalled == false){
			QideaExtend.WebViewClosedCall();
			m_isCloseCalled = true;
		}
	}
}
