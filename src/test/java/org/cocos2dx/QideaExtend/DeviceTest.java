/*
 * Checks what QideaExtend reports about the app and device once the game is running: version and
 * platform strings with their fallbacks, the language tag, the device id, Wi-Fi state, JSON device
 * and memory summaries, the screen wake lock and the setting held by the content provider. Each
 * test changes Robolectric shadows after startGame and only then calls QideaExtend's static
 * getters, so those getters must read the live system services rather than values captured at
 * start.
 */
package org.cocos2dx.QideaExtend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import java.util.Locale;

import org.cocos2dx.QideaDK.JSGLua;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.qidea.qideasetting.QideaSettingProvider;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

public class DeviceTest extends GameTest {
	private JSGLua activity;

	@Before
	public void start() {
		activity = startGame();
	}

	@Test
	public void appFactsAndTheirFallbacks() {
		assertEquals("1.0", QideaExtend.getAppVersion());
		assertEquals(1, QideaExtend.getAppVersionCode());
		assertEquals("BrideTra", QideaExtend.getAccessPlatform());
		assertEquals("QideaDK", QideaExtend.getTDName());
		// The app directory comes back empty, while the documents and cache getters both give the
		// files directory with a trailing slash.
		assertEquals("", QideaExtend.getAppDir());
		assertEquals(activity.getFilesDir().getAbsolutePath() + "/", QideaExtend.getDocumentsDir());
		assertEquals(activity.getFilesDir().getAbsolutePath() + "/", QideaExtend.getCcheDir());

		// With the package gone the version lookup cannot succeed, and the getters must fall back
		// to "unknown" and 0 instead of throwing.
		shadowOf(activity.getPackageManager()).removePackage(activity.getPackageName());
		assertEquals("unknown", QideaExtend.getAppVersion());
		assertEquals(0, QideaExtend.getAppVersionCode());
	}

	@Test
	public void languageAddsTaiwanForEveryCountryButChina() {
		// Locale.setDefault changes the whole JVM, so the old default is put back in finally and
		// cannot leak into later tests.
		Locale saved = Locale.getDefault();
		try {
			Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
			assertEquals("zh", QideaExtend.getCurrentLanguage());
			// Only zh-CN yields the bare language; any other country gets "-TW", so zh-HK gives
			// "zh-TW" and en-US gives "en-TW".
			Locale.setDefault(new Locale("zh", "HK"));
			assertEquals("zh-TW", QideaExtend.getCurrentLanguage());
			Locale.setDefault(Locale.US);
			assertEquals("en-TW", QideaExtend.getCurrentLanguage());
		} finally {
			Locale.setDefault(saved);
		}
	}

	/**
	 * Builds a NetworkInfo with the given type name and a connected or disconnected state.
	 * newInstance takes no name, so mTypeName is set by reflection. Both infos carry type number
	 * 0, so only their name and the slot they are registered under set them apart.
	 */
	private static NetworkInfo network(String typeName, boolean connected) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(null, 0, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		return info;
	}

	@Test
	public void deviceIdWifiAndDeviceStatus() throws Exception {
		TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Robolectric's telephony shadow checks READ_PHONE_STATE before it hands out the device
		// id.
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf(telephony).setDeviceId("356938035643809");
		assertEquals("356938035643809", QideaExtend.getUUID());

		ConnectivityManager connectivity = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network("MOBILE", true));
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network("WIFI", false));
		// A connected mobile network does not count: the answer follows the Wi-Fi entry alone,
		// false while it is disconnected and true once it connects.
		assertFalse(QideaExtend.isWifiActive());
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, network("WIFI", true));
		assertTrue(QideaExtend.isWifiActive());

		// The device's machine type follows the phone type: PHONE_TYPE_NONE is reported as "Table"
		// and GSM as "Phone".
		shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
		JSONObject status = new JSONObject(QideaExtend.getDeviceStatus());
		assertEquals("Android", status.getString("sysname"));
		assertEquals(Build.MODEL, status.getString("nodename"));
		assertEquals(Build.VERSION.RELEASE, status.getString("version"));
		assertEquals("Table", status.getString("machine"));
		shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
		assertEquals("Phone", new JSONObject(QideaExtend.getDeviceStatus()).getString("machine"));

		JSONObject memory = new JSONObject(QideaExtend.getRunTimeStatus());
		// The memory JSON must stay consistent: UsedPercent is Used over TotalSize times 100, so
		// 20 used of 80 gives 25. maxUsed is at least Used, and MaxSize is at least TotalSize.
		assertTrue(memory.getDouble("maxUsed") >= memory.getDouble("Used"));
		assertEquals(memory.getDouble("Used") / memory.getDouble("TotalSize") * 100, memory.getDouble("UsedPercent"), 0.01);
		assertTrue(memory.getDouble("MaxSize") >= memory.getDouble("TotalSize"));
		assertTrue(memory.has("AvailSize"));
	}

	@Test
	public void screenLockHoldsOneWakeLockUntilReleased() {
		// Passing false acquires a wake lock. A second false must reuse that lock rather than take
		// another, and true releases it.
		QideaExtend.setLockScreenState(false);
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		QideaExtend.setLockScreenState(false);
		assertSame(lock, ShadowPowerManager.getLatestWakeLock());
		QideaExtend.setLockScreenState(true);
		assertFalse(lock.isHeld());
	}

	@Test
	public void qideaSettingIsTheFirstRowsContent() {
		// Registering the provider under QideaContentData.AUTHORITY lets QideaExtend's lookup
		// reach it. An empty table gives "", and with two rows only the first row's content is
		// returned.
		QideaSettingProvider settings = Robolectric.setupContentProvider(QideaSettingProvider.class,
				QideaContentData.AUTHORITY);
		assertEquals("", QideaExtend.getQideaSetting());
		for (String content : new String[] { "{\"server\":1}", "{\"server\":2}" }) {
			ContentValues row = new ContentValues();
			row.put(QideaContentData.QIDEA_COLUMN_NAME, "setting");
			row.put(QideaContentData.QIDEA_COLUMN_CONTENT, content);
			settings.insert(QideaContentData.CONTENT_QIDEASETTING, row);
		}
		assertEquals("{\"server\":1}", QideaExtend.getQideaSetting());
	}
}
