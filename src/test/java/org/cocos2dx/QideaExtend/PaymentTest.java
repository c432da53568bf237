/*
 * Checks that QideaExtend picks its payment class from the AccessPlatform string and that the
 * BrideTra payment carries login, logout, switch, user-centre, platform-start and payment requests
 * to the stub SDK and back through the native reply methods. The stub SDK's outcomes are set
 * through setPaid and setLoginResult. Calls meant for other platforms must produce no reply at
 * all.
 */
package org.cocos2dx.QideaExtend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.bridetra.platform.DkPlatform;
import com.bridetra.platform.entry.DkBaseUserInfo;

import java.util.Arrays;

import org.cocos2dx.QideaDK.JSGLua;
import org.cocos2dx.QideaDK.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PaymentTest extends GameTest {
	/** The game as built for another platform: its AccessPlatform string is platform. */
	public static class OtherPlatformGame extends JSGLua {
		/**
		 * Static because Robolectric builds the activity itself; it must be set before each build.
		 */
		static String platform;

		/**
		 * Wraps the real resources so that only the AccessPlatform string id is replaced; every
		 * other lookup is passed through.
		 */
		@Override
		public Resources getResources() {
			Resources base = super.getResources();
			return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
				@Override
				public String getString(int id) {
					return id == R.string.AccessPlatform ? platform : super.getString(id);
				}
			};
		}
	}

	@Test
	public void paymentFollowsAccessPlatform() {
		startGame();
		// The normal build says "BrideTra" and gets QideaDKPayment, while "brideTra" below gets
		// DefaultPayment, so the platform match is case-sensitive.
		assertTrue(PaymentManager.createPayment() instanceof QideaDKPayment);
		String[] platforms = { "TStore", "360", "brideTra" };
		Class<?>[] payments = { TStorePayment.class, SDK360Payment.class, DefaultPayment.class };
		for (int i = 0; i < platforms.length; i++) {
			OtherPlatformGame.platform = platforms[i];
			// Building another activity must change what createPayment returns, so the choice
			// follows the latest activity's resources.
			Robolectric.buildActivity(OtherPlatformGame.class).setup();
			assertEquals(payments[i], PaymentManager.createPayment().getClass());
		}
	}

	@Test
	public void paymentIsForwardedOnlyForThisPlatformAndAnsweredBySdk() {
		startGame();
		// A store flag other than the game's own platform is refused with false and sends no
		// native reply.
		assertFalse(QideaExtend.requestPayment("{\"orderid\":\"A0\"}", "TStore"));
		assertTrue(QideaExtend.requestPayment("{\"orderid\":\"A1\",\"amount\":6}", "BrideTra"));
		DkPlatform.getInstance().setPaid(true);
		// Traced: A1 is charged while the stub answers unpaid, so it produces the error reply with
		// code "1"; A2 after setPaid(true) produces the info reply carrying its order id.
		assertTrue(QideaExtend.requestPayment("{\"orderid\":\"A2\",\"amount\":30}", "BrideTra"));
		idle();
		assertEquals(Arrays.asList(
				"nativerequestPayment({\"status\":{\"type\":\"error\",\"code\":\"1\",\"msg\":\"充值失败\"}}, BrideTra)",
				"nativerequestPayment({\"status\":{\"type\":\"info\",\"code\":\"\",\"msg\":\"\"},\"data\":{\"orid\":\"A2\"}}, BrideTra)"),
				nativeCalls());
	}

	@Test
	public void loginSendsUserOnCode1021AndOtherwiseToastsAnError() {
		startGame();
		// Only code 1021 counts as success and sends uid and session. 1022 sends an error and
		// shows one toast, whose text ends in "！" unlike the native message.
		DkPlatform.getInstance().setLoginResult(1021, new DkBaseUserInfo("u7", "s9"));
		assertTrue(QideaExtend.goToLogin(""));
		DkPlatform.getInstance().setLoginResult(1022, new DkBaseUserInfo("u8", "s8"));
		QideaExtend.goToLogin("");
		idle();
		assertEquals(Arrays.asList(
				"nativeLoginRet({\"status\":{\"type\":\"info\",\"code\":\"\",\"msg\":\"\"},\"data\":{\"uid\":\"u7\",\"session\":\"s9\"}})",
				"nativeLoginRet({\"status\":{\"type\":\"error\",\"code\":\"\",\"msg\":\"登陆失败，请稍候重试\"}})"),
				nativeCalls());
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("登陆失败，请稍候重试！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutSwitchUserCentreAndStartPlatformReply() {
		startGame();
		// Five calls give seven replies: the first logout and the user centre reply empty, the
		// platform start replies "ok", and the user centre and switch-account calls each add a
		// logout reply of "ok".
		QideaExtend.goToLoginOut("");
		QideaExtend.startPlatform("");
		QideaExtend.goToUserCenter("");
		QideaExtend.goToSwitchAccount("");
		assertTrue(QideaExtend.goToLoginOut(""));
		idle();
		assertEquals(Arrays.asList("nativeLoginOutRet()", "nativeStartPlatformRet(ok)", "nativeUserCenterRet()",
				"nativeLoginOutRet(ok)", "nativeSwitchAccountRet()", "nativeLoginOutRet(ok)", "nativeLoginOutRet()"),
				nativeCalls());
	}

	@Test
	public void otherPlatformCallsReachThePaymentWhichLeavesThemEmpty() {
		startGame();
		// These requests go to the payment object, which for this platform sends no native reply,
		// so the call log must stay empty.
		QideaExtend.goToBBS();
		QideaExtend.goToFeedBack();
		QideaExtend.goToAntiAddictionQuery("{}");
		QideaExtend.goToRealNameRegister("{}");
		QideaExtend.startTalkingData();
		QideaExtend.convertedTalkingData();
		QideaExtend.startTalkingDataCPA();
		QideaExtend.onRegisterTalkingDataCPA("{}");
		QideaExtend.onLoginTalkingDataCPA("{}");
		QideaExtend.onPayTalkingDataCPA("{}");
		QideaExtend.onCustTalkingDataCPA("{}");
		idle();
		assertTrue(nativeCalls().isEmpty());
	}
}
