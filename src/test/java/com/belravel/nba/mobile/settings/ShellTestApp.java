package com.belravel.nba.mobile.settings;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.nba.mobile.util.config.Config;

/** The base application with the app's settings, for screens tested before the app's start builds. */
public class ShellTestApp extends BaseApplication {
    @Override
    public void loadConfig() {
        Config.loadContextConfig(this);
    }
}
