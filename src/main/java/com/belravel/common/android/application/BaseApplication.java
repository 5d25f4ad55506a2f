/*
 * Holds the static instance and the app's link resolver, and runs loadConfig on creation. The many
 * no-op or constant methods are defaults that a subclass overrides to change how the library's
 * screens behave. The install id kept here is separate from the analytics id, which lives in a
 * different preferences file.
 */
package com.belravel.common.android.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.widget.TextView;

import com.belravel.common.integration.util.URLResolver;

import java.util.UUID;

/**
 * The library's Application: keeps the instance and the app's link resolver, loads the config first,
 * and holds the hooks each app answers for its league.
 */
public abstract class BaseApplication extends Application {
    /**
     * Null until onCreate runs, so anything calling getInstance earlier, such as a content
     * provider created before the Application, gets null.
     */
    private static BaseApplication instance;
    /**
     * Public and static with no setter here; it stays null until something assigns it.
     */
    public static URLResolver urlResolver;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before loadConfig so that code run during config loading can already use
        // getInstance.
        instance = this;
        loadConfig();
    }

    public abstract void loadConfig();

    /** A random id made on the first run and kept in the app's preferences. */
    public String getInstallID() {
        // Read from preferences on every call, unlike the cached analytics id. The first call on a
        // fresh install writes a new UUID, and later calls return that same id until the app's
        // data is cleared.
        SharedPreferences prefs = getSharedPreferences("yc_install", Context.MODE_PRIVATE);
        String id = prefs.getString("install_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply() writes in the background; the returned id is already final for this call.
            prefs.edit().putString("install_id", id).apply();
        }
        return id;
    }

    /**
     * The hooks below return false, true, null, 0 or a fixed label, or do nothing, until a
     * subclass overrides them.
     */
    public boolean onboardingNeedsShown() { return false; }
    public Intent getOnboardingIntent(Context context) { return null; }
    public boolean includeScheduleDownloadOnCalendarActivity() { return true; }
    public boolean includeScheduelDownloadOnScheduleActivity() { return true; }
    public void overrideTextColor(TextView textView) { }
    public boolean showAllGamesInHomeFragment() { return false; }
    public boolean noTabsOnPlayerStatsPage() { return false; }
    public boolean useStandingsDivider() { return true; }
    public boolean hideScorebarView() { return false; }
    public boolean enableNavIconBadging() { return false; }
    public int getIconBadgeCount(Activity activity) { return 0; }
    public String getSSOPasswordNextButtonText() { return "NEXT"; }
    public boolean hideTurnerVideos() { return false; }
    public boolean useHiresPlayerImages() { return false; }
    public boolean showPlayerCardStats() { return true; }
    public boolean hideHeadlineArea(int position) { return false; }
    public void setLocation(Location location) { }
}
