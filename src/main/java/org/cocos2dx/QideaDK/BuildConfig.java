package org.cocos2dx.QideaDK;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
