/*
 * Covers the launch path: the splash timing out and starting JSGLua, the game wiring its WeChat
 * and QideaExtend bridges and its loading view, and teardown through destroy. The last test shows
 * the splash timer restarting in full after a pause.
 */
package org.cocos2dx.QideaExtend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.cocos2dx.QideaDK.JSGLua;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends GameTest {
	@Test
	public void splashStartsTheGameWhichJoinsTheBridge() {
		Intent intent = launchSplash();
		assertEquals(JSGLua.class.getName(), intent.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		JSGLua activity = Robolectric.buildActivity(JSGLua.class, intent).setup().get();
		assertTrue(activity.weiXin instanceof QideaWeiXinImp);
		assertEquals("BrideTra", QideaExtend.getAccessPlatform());
		// No login result has been set, so the stub platform answers with code 0, and the single
		// native reply is an error status.
		QideaExtend.goToLogin("");
		idle();
		assertEquals(1, ShadowQideaExtend.calls.size());
		assertTrue(ShadowQideaExtend.calls.get(0).startsWith("nativeLoginRet({\"status\":{\"type\":\"error\""));
	}

	@Test
	public void gameJoinsTheLoadingViewAndItsDestructionEndsThePayment() {
		JSGLua activity = startGame();
		assertTrue(findView(QideaProgressBar.class) != null);
		assertFalse(activity.isFinishing());
		// The activity only counts as finishing after destroy, which reaches QideaExtend.onDestroy
		// through JSGLua.
		game.pause().stop().destroy();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseCancelsTheStartAndResumeWaitsTheFullTimeAgain() {
		ActivityController<WelcomActivity> controller = Robolectric.buildActivity(WelcomActivity.class).setup();
		WelcomActivity splash = controller.get();
		// Traced: pausing 1500 ms into the wait cancels it, and 1000 ms more start nothing. After
		// resume the full 2000 ms run again, so 1999 ms are not enough and the next 1 ms starts
		// the game.
		idleFor(1500);
		controller.pause();
		idleFor(1000);
		assertNull(shadowOf(splash).getNextStartedActivity());

		controller.resume();
		idleFor(1999);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());
		idleFor(1);
		assertEquals(JSGLua.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
