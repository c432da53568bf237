/*
 * Base for the Robolectric tests: it routes QideaExtend's native methods to ShadowQideaExtend,
 * empties its call log before each test and launches the game the way the device does. Its helpers
 * run main-looper work, start the splash and then the activity it asks for, and search the game's
 * window for a view.
 */
package org.cocos2dx.QideaExtend;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.List;

import org.cocos2dx.QideaDK.JSGLua;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts the program as Android does: the splash, its 2000 ms, then the game it asks for. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowQideaExtend.class)
public abstract class GameTest {
	protected WelcomActivity splash;
	protected ActivityController<JSGLua> game;

	@Before
	public void clearNativeCalls() {
		// The call log is static and outlives a test. JUnit runs this before the subclasses'
		// @Before methods, so calls made while starting the game stay in the log.
		ShadowQideaExtend.calls.clear();
	}

	protected static void idle() {
		// QideaExtend posts much of its work to the main thread, so tests must idle the main
		// looper before they check views or native calls.
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static List<String> nativeCalls() {
		return ShadowQideaExtend.calls;
	}

	protected Intent launchSplash() {
		splash = Robolectric.setupActivity(WelcomActivity.class);
		idleFor(2000);
		// Gives null if the splash has started nothing within the 2000 ms.
		return shadowOf(splash).getNextStartedActivity();
	}

	protected JSGLua startGame() {
		// The game is built from the splash's own intent, so any extras in it reach weiXin.init as
		// they would on a device.
		game = Robolectric.buildActivity(JSGLua.class, launchSplash()).setup();
		return game.get();
	}

	/** The first view of the given type in the game's window, or null. */
	protected <T extends View> T findView(Class<T> type) {
		return findView(game.get().getWindow().getDecorView(), type);
	}

	/**
	 * Walks the view tree depth-first, parent before children, and returns the first match, or
	 * null when nothing matches.
	 */
	private static <T extends View> T findView(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = findView(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
