/*
 * Drives QideaExtend's WeChat calls through the game's WeChat bridge against a stub SDK whose API
 * records registration, requests, responses and opens. The tests cover sharing text, images from a
 * path or URL and web pages, replying to a WeChat request, the version checks and re-registration
 * on WeChat's refresh broadcast. An app id is registered before each test, and the recorded
 * requests are read back to check the scene, payload and thumbnail sizes.
 */
package org.cocos2dx.QideaExtend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.sdk.openapi.GetMessageFromWX;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.cocos2dx.QideaDK.JSGLua;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WeiXinTest extends GameTest {
	private JSGLua activity;

	@Before
	public void startWithAppId() {
		activity = startGame();
		// Sets the app id every request is sent under; the first test checks the API registered
		// it.
		QideaExtend.WeiXinAppID("wx-app-1");
	}

	private WXAPIFactory.Api api() {
		// The bridge's API is the stub's recording Api, so sent messages can be read back.
		return (WXAPIFactory.Api) activity.weiXin.getApi();
	}

	private SendMessageToWX.Req request(int index) {
		return (SendMessageToWX.Req) api().requests.get(index);
	}

	/**
	 * Writes a blank ARGB bitmap of the given size as a PNG in the files directory.
	 */
	private File png(String name, int width, int height) throws Exception {
		File file = new File(activity.getFilesDir(), name);
		try (OutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	private int[] thumbSize(int index) {
		// Decodes the request's thumbnail bytes to read its size; a request without thumbData
		// cannot be passed here.
		byte[] data = request(index).message.thumbData;
		Bitmap thumb = BitmapFactory.decodeByteArray(data, 0, data.length);
		return new int[] { thumb.getWidth(), thumb.getHeight() };
	}

	@Test
	public void textIsSharedToChatAndTimeline() {
		assertEquals("wx-app-1", api().registeredAppId);
		assertTrue(QideaExtend.weiXinDoSendReq(false, "hello"));
		assertTrue(QideaExtend.weiXinDoSendReq(true, "world"));
		assertEquals(2, api().requests.size());
		// false shares to a chat, scene 0, and true to the timeline; the text also becomes the
		// message description.
		assertEquals(0, request(0).scene);
		assertEquals("hello", ((WXTextObject) request(0).message.mediaObject).text);
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, request(1).scene);
		assertEquals("world", request(1).message.description);
	}

	@Test
	public void imageFileThumbnailKeepsAspectWithin150AndMissingFileToasts() throws Exception {
		assertTrue(QideaExtend.weiXinDoSendReqWithImage(false, png("wide.png", 600, 400).getPath()));
		assertTrue(QideaExtend.weiXinDoSendReqWithImage(true, png("tall.png", 300, 600).getPath()));
		assertTrue(QideaExtend.weiXinDoSendReqWithImage(false, png("square.png", 200, 200).getPath()));
		assertEquals(new File(activity.getFilesDir(), "wide.png").getPath(),
				((WXImageObject) request(0).message.mediaObject).imagePath);
		// The thumbnail is scaled so its longer side is 150 and its aspect is kept: 600x400 gives
		// 150x100, 300x600 gives 75x150, and 200x200 is enlarged to 150x150.
		assertArrayEquals(new int[] { 150, 100 }, thumbSize(0));
		assertArrayEquals(new int[] { 75, 150 }, thumbSize(1));
		assertArrayEquals(new int[] { 150, 150 }, thumbSize(2));

		String missing = activity.getFilesDir() + "/missing.png";
		// A missing file is refused with false and a toast naming the path, and no request is
		// added, so the count stays 3.
		assertFalse(QideaExtend.weiXinDoSendReqWithImage(false, missing));
		assertEquals(missing + " 不存在", ShadowToast.getTextOfLatestToast());
		assertEquals(3, api().requests.size());
	}

	@Test
	public void imageUrlIsFetchedForItsThumbnail() throws Exception {
		// A file URI works as the image URL; the URL is stored as given, and the 400x800 image
		// gives a 75x150 thumbnail.
		String url = png("shot.png", 400, 800).toURI().toString();
		assertTrue(QideaExtend.weiXinDoSendReqWithImageUrl(true, url));
		assertEquals(url, ((WXImageObject) request(0).message.mediaObject).imageUrl);
		assertArrayEquals(new int[] { 75, 150 }, thumbSize(0));
	}

	@Test
	public void webPageTakesItsThumbnailFromPathUrlOrNone() throws Exception {
		byte[] image = Files.readAllBytes(png("icon.png", 64, 32).toPath());
		// Port 0 lets the system choose a free port, and the server is stopped in finally so a
		// failing assertion cannot leave it running.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/icon.png", exchange -> {
			exchange.sendResponseHeaders(200, image.length);
			exchange.getResponseBody().write(image);
			exchange.close();
		});
		server.start();
		try {
			String icon = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
			assertTrue(QideaExtend.weiXinDoSendReqWidthWebUrl(false, "T", "D", "http://game/page", icon));
		} finally {
			server.stop(0);
		}
		assertTrue(QideaExtend.weiXinDoSendReqWidthWebUrl(true, "T2", "D2", "http://game/p2",
				new File(activity.getFilesDir(), "icon.png").getPath()));
		assertTrue(QideaExtend.weiXinDoSendReqWidthWebUrl(false, "T3", "D3", "http://game/p3", ""));
		assertFalse(QideaExtend.weiXinDoSendReqWidthWebUrl(false, "T4", "D4", "http://game/p4", "/no/icon.png"));

		assertEquals("http://game/page", ((WXWebpageObject) request(0).message.mediaObject).webpageUrl);
		assertEquals("T", request(0).message.title);
		// The 64x32 icon fetched by URL stays 64x32, while the same file given by path is enlarged
		// to 150x75.
		assertArrayEquals(new int[] { 64, 32 }, thumbSize(0));
		assertArrayEquals(new int[] { 150, 75 }, thumbSize(1));
		// An empty icon path sends the page with no thumbnail, but a path to a missing file
		// refuses the request, so only three are recorded.
		assertNull(request(2).message.thumbData);
		assertEquals(3, api().requests.size());
	}

	@Test
	public void replyUsesTheTransactionOfWeChatsRequest() {
		Bundle extras = new Bundle();
		extras.putString(GetMessageFromWX.Req.KEY_TRANSACTION, "tx-42");
		// The new intent goes through onNewIntent to setBundle, which is how the transaction
		// reaches the reply.
		game.newIntent(new Intent().putExtras(extras));
		assertTrue(QideaExtend.weiXinDoSendResp("answer"));
		GetMessageFromWX.Resp resp = (GetMessageFromWX.Resp) api().responses.get(0);
		assertEquals("tx-42", resp.transaction);
		assertEquals("answer", ((WXTextObject) resp.message.mediaObject).text);
	}

	@Test
	public void versionTimelineSupportAndOpenFollowTheInstalledWeChat() {
		WXAPIFactory.installedApiLevel = 0x21020000;
		// The version is the installed level written in decimal.
		assertEquals(String.valueOf(0x21020000), QideaExtend.weiXinDoGetWeiXinVersion());
		// Timeline support needs a level above 0x21020000: that level gives false and one more
		// gives true.
		assertFalse(QideaExtend.weiXinDoIsWeiXinSupportTimeline());
		WXAPIFactory.installedApiLevel = 0x21020001;
		assertTrue(QideaExtend.weiXinDoIsWeiXinSupportTimeline());
		QideaExtend.weiXinDoOpenWeiXinApp();
		assertEquals(1, api().openCount);
	}

	@Test
	public void refreshBroadcastRegistersTheAppAgain() {
		Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
		// The receiver registered for the refresh action is the QideaWeiXinImp itself, so the cast
		// gives access to its API.
		BroadcastReceiver receiver = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).get(0);
		RuntimeEnvironment.getApplication().sendBroadcast(refresh);
		idle();
		// The broadcast makes the bridge register again under the app id set before the test.
		assertEquals("wx-app-1", ((WXAPIFactory.Api) ((QideaWeiXinImp) receiver).getApi()).registeredAppId);
	}
}
