/*
 * Exercises QideaExtend's view calls on a started game: the alert dialog and its button replies,
 * the loading animation, the web view's placement, how it closes and how it handles back, and
 * opening a URL. Most calls post to the main thread, so each is followed by idle before views or
 * native calls are checked.
 */
package org.cocos2dx.QideaExtend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ViewTest extends GameTest {
	/**
	 * The key is passed straight to onKeyDown, so no dispatch through the window is involved.
	 */
	private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	@Before
	public void start() {
		startGame();
	}

	/**
	 * Builds a web-view request at x 10, y 20 with width 300 and height 0, loading shown off, and
	 * the back-handling flags as given.
	 */
	private static String webJson(boolean needGoBack, boolean autoClose) {
		return "{\"url\":\"http://game/a\",\"zoom\":true,\"needGoBack\":" + needGoBack + ",\"autoClose\":" + autoClose
				+ ",\"showLoading\":false,\"width\":300,\"height\":0,\"posX\":10,\"posY\":20}";
	}

	/**
	 * Returns null when the request added no web view.
	 */
	private QideaWebView openWebView(String json) {
		QideaExtend.OpenWebView(json);
		idle();
		return findView(QideaWebView.class);
	}

	@Test
	public void alertButtonsReachTheGameAndAnEmptyLabelIsLeftOut() {
		QideaExtend.ShowAlert("Title", "Message", "OK", "Other");
		idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Message", shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button replies 0 and the negative button replies 1.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

		// An empty first label hides the positive button instead of showing a blank one, and the
		// other button still replies 1.
		QideaExtend.ShowAlert("Title", "Only other", "", "Other");
		idle();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(Arrays.asList("nativeOnAlertClick(0)", "nativeOnAlertClick(1)", "nativeOnAlertClick(1)"),
				nativeCalls());
	}

	@Test
	public void loadingViewStartsAndStopsItsAnimation() {
		QideaProgressBar bar = findView(QideaProgressBar.class);
		// The bar's background is expected to be an AnimationDrawable that showLoading starts and
		// hideLoading stops along with the bar's visibility.
		AnimationDrawable animation = (AnimationDrawable) bar.getBackground();
		QideaExtend.showLoading();
		idle();
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertTrue(animation.isRunning());
		QideaExtend.hideLoading();
		idle();
		assertEquals(View.GONE, bar.getVisibility());
		assertFalse(animation.isRunning());
	}

	@Test
	public void webViewOpensAtItsPlaceAndClosingIsHeardOnce() {
		// A request with only a URL opens no view, so the layout fields are needed.
		assertNull(openWebView("{\"url\":\"http://game/a\"}"));
		QideaWebView web = openWebView(webJson(false, false));
		assertEquals("http://game/a", web.getUrl());
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) web.getLayoutParams();
		// Worked from webJson: width 300 is kept and height 0 becomes MATCH_PARENT; the margins
		// are left posX 10, top posY 20, right posX plus width 310, and bottom posY minus one 19.
		assertEquals(300, params.width);
		assertEquals(RelativeLayout.LayoutParams.MATCH_PARENT, params.height);
		assertEquals(Arrays.asList(10, 20, 310, 19),
				Arrays.asList(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin));

		QideaExtend.CloseWebView();
		idle();
		assertNull(findView(QideaWebView.class));
		// Closing removes the view and reports nativeWebViewClosed exactly once.
		assertEquals(Collections.singletonList("nativeWebViewClosed()"), nativeCalls());
	}

	@Test
	public void backFollowsAutoCloseAndNeedGoBack() {
		QideaWebView stays = openWebView(webJson(true, false));
		// With autoClose false back is not consumed, even though needGoBack is true.
		assertFalse(stays.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
		QideaExtend.CloseWebView();
		idle();
		nativeCalls().clear();

		QideaWebView walks = openWebView(webJson(true, true));
		shadowOf(walks).pushEntryToHistory("http://game/a");
		shadowOf(walks).pushEntryToHistory("http://game/b");
		// With both flags on and two history entries, the first back steps back in history and
		// reports nothing.
		assertTrue(walks.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
		assertEquals(1, shadowOf(walks).getGoBackInvocations());
		assertTrue(nativeCalls().isEmpty());
		walks.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		walks.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		// The second back, with no history left, closes the view; the third adds no second close
		// report.
		assertEquals(Collections.singletonList("nativeWebViewClosed()"), nativeCalls());
		QideaExtend.CloseWebView();
		idle();
		nativeCalls().clear();

		QideaWebView closes = openWebView(webJson(false, true));
		shadowOf(closes).pushEntryToHistory("http://game/a");
		shadowOf(closes).pushEntryToHistory("http://game/b");
		// Without needGoBack, back closes at once and never steps back, however much history there
		// is.
		assertTrue(closes.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
		assertEquals(0, shadowOf(closes).getGoBackInvocations());
		assertEquals(Collections.singletonList("nativeWebViewClosed()"), nativeCalls());
	}

	@Test
	public void openUrlAsksForAViewOfIt() {
		QideaExtend.OpenUrl("http://game/news?id=3");
		// The intent is started directly rather than posted, so it is there without idle.
		Intent intent = shadowOf(game.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The URL reaches the VIEW intent unchanged, query included.
		assertEquals(Uri.parse("http://game/news?id=3"), intent.getData());
	}
}
