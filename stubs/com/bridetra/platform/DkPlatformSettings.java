/*
 * Stand-in for the BrideTra SDK's settings: the app's id, key and game category. With no
 * BrideTra server to hand them to, the stand-in keeps none of them.
 */
package com.bridetra.platform;

public class DkPlatformSettings {
	public static final int SCREEN_ORIENTATION_PORTRAIT = 1;

	public enum GameCategory {
		ONLINE_Game
	}

	public void setGameCategory(GameCategory category) {
	}

	public void setmAppid(String appid) {
	}

	public void setmAppkey(String appkey) {
	}
}
