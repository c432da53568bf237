/*
 * Splash screen: it starts Crashlytics, shows the bootloader drawable as the window background,
 * and after two seconds opens JSGLua and finishes itself.
 */
package org.cocos2dx.QideaExtend;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.crashlytics.android.Crashlytics;

import org.cocos2dx.QideaDK.JSGLua;
import org.cocos2dx.QideaDK.R;

public class WelcomActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Crashlytics.start(this);

		getWindow().setBackgroundDrawableResource(R.drawable.bootloader);

		m_Handler.postDelayed(m_startGame, 2000);
	}

	/**
	 * Finishing after the launch keeps Back from returning to the splash.
	 */
	private Runnable m_startGame = new Runnable() {
		@Override
		public void run() {
			Intent mainIntent = new Intent(WelcomActivity.this, JSGLua.class);
			startActivity(mainIntent);
			WelcomActivity.this.finish();
		}
	};

	private Handler m_Handler = new Handler();
	/**
	 * Stays false until the first pause, so the first onResume does not post a second launch on
	 * top of the one from onCreate.
	 */
	private boolean m_IsPause = false;

	@Override
	protected void onResume() {
		if (m_IsPause) {
			m_Handler.postDelayed(m_startGame, 2000);
		}
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Cancels a pending launch so the game does not open while the splash is in the
		// background; onResume then restarts the full two-second wait.
		m_Handler.removeCallbacks(m_startGame);
		m_IsPause = true;
		super.onPause();
	}

}
