package com.bridetra.platform;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
