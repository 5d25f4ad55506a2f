package com.belravel.common.android;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
