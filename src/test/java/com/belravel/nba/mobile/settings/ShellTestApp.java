package com.belravel.nba.mobile.settings;

import com.belravel.common.android.application.BaseApplication;

/** The base application with no config, for screens tested before the app's start builds. */
public class ShellTestApp extends BaseApplication {
    @Override
    public void loadConfig() {
    }
}
