package com.crashlytics.android;

import android.content.Context;

/**
 * Stand-in for the Crashlytics crash-report service: start sends nothing.
 */
public class Crashlytics {
	public static void start(Context context) {
	}
}
