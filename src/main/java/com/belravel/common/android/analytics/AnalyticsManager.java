/*
 * Keeps one in-memory session of analytics actions and a per-device analytics id. startSession
 * loads or creates the id and replaces the current session; until it has run, every register and
 * page-view call returns without recording anything. Plain actions are appended at once. A page
 * view is instead parked in the session's open map under a random key and appended only when
 * endCustomPageView is called with that key, carrying the milliseconds it was open. Each action's
 * index is the number of actions already appended when it was built.
 */
package com.belravel.common.android.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The app's own analytics: a session of numbered actions (page views, events, clicks) under an
 * analytics id kept on the device.
 */
public class AnalyticsManager {
    private static final String TAG = "Analytics";
    /**
     * Public, and replaced whole by startSession, so the previous session's actions and open page
     * views are dropped with it.
     */
    public static Session currentSession;
    /**
     * Cached once it is read or created, so later calls skip the preferences.
     */
    private static String analyticsId;

    /** One app session: its actions in order and the page views still open. */
    public static class Session {
        /**
         * Random for each session and never stored.
         */
        public final String id = UUID.randomUUID().toString();
        public final boolean foreground;
        public final List<AnalyticsAction> actions = new ArrayList<>();
        /**
         * Page views that were opened but not yet ended, keyed by the string startCustomPageView
         * returned. They do not appear in actions until they end.
         */
        private final Map<String, AnalyticsAction> openPageViews = new HashMap<>();

        Session(boolean foreground) {
            this.foreground = foreground;
        }

        public int getActionEndCount() {
            // Serves as the next action's index. For example, after 3 registered actions the next
            // one gets index 3.
            return actions.size();
        }

        public AnalyticsAction getEvent(AnalyticsAction.ActionType type, String major, String minor, String detail, String extra) {
            // Builds the action but does not register it. When extra is given it is joined to
            // detail with "|", so "score" and "q4" give "score|q4".
            return new AnalyticsAction(type.toString(), getActionEndCount(), major, minor, extra == null ? detail : detail + "|" + extra, BaseConfig.CURRENT_URL_ID);
        }
    }

    public static void startSession(Context context, boolean foreground) {
        // Loads the id first so that getAnalyticsId already has it during the new session.
        getUserId(context);
        currentSession = new Session(foreground);
    }

    public static boolean hasCurrentSession() {
        return currentSession != null;
    }

    /** The analytics id made on this device's first run. */
    public static String getUserId(Context context) {
        // The stored id is looked up only on the first call; if none exists, a random one is
        // created and saved.
        if (analyticsId == null) {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("yc_analytics", Context.MODE_PRIVATE);
            analyticsId = prefs.getString("analytics_id", null);
            if (analyticsId == null) {
                analyticsId = UUID.randomUUID().toString();
                // apply() saves asynchronously; the in-memory copy is what later calls return
                // either way.
                prefs.edit().putString("analytics_id", analyticsId).apply();
            }
        }
        return analyticsId;
    }

    public static String getAnalyticsId() {
        // If the id has not been loaded yet, it is loaded through the application. Returns null
        // when the application has not been created either.
        return analyticsId == null && BaseApplication.getInstance() != null ? getUserId(BaseApplication.getInstance()) : analyticsId;
    }

    public static void registerAction(AnalyticsAction action) {
        // Drops the action without a trace when no session has started or the action is null.
        if (currentSession == null || action == null) return;
        currentSession.actions.add(action);
        DLog.v(TAG, action.type + " " + action.major + "|" + action.minor + "|" + action.detail);
    }

    public static void registerAction(String actionName, String detail, String major, String minor) {
        if (currentSession == null) return;
        // The index is taken now, so it equals the action's position in the list once it is added.
        registerAction(new AnalyticsAction(actionName, currentSession.getActionEndCount(), major, minor, detail, BaseConfig.CURRENT_URL_ID));
    }

    private static void register(AnalyticsAction.ActionType type, String major, String minor, String detail) {
        registerAction(type.toString(), detail, major, minor);
    }

    /** Opens a page view and returns the key that ends it. */
    public static String startPageView(String major, String minor, String detail, String extra) {
        // Joins extra onto detail with "|" before opening, the same way Session.getEvent does.
        return startCustomPageView(AnalyticsAction.ActionType.PAGE_VIEW.toString(), extra == null ? detail : detail + "|" + extra, major, minor, null);
    }

    public static String startCustomPageView(String actionName, String detail, String major, String minor, String extra) {
        if (currentSession == null) return null;
        // A random key lets several page views be open at once, even for the same screen.
        String key = UUID.randomUUID().toString();
        // The index is fixed at opening. For example, open at count 2, then record two events that
        // get indexes 2 and 3; ending the view appends it fifth, still with index 2.
        currentSession.openPageViews.put(key, new AnalyticsAction(actionName, currentSession.getActionEndCount(), major, minor, detail, BaseConfig.CURRENT_URL_ID));
        return key;
    }

    public static void endPageView(String key) {
        endCustomPageView(key);
    }

    /** Records the page view opened under key, with how long it was open. */
    public static void endCustomPageView(String key) {
        if (currentSession == null || key == null) return;
        // remove means a second end, or an unknown key, finds nothing and records nothing.
        AnalyticsAction open = currentSession.openPageViews.remove(key);
        if (open != null) {
            // Load time is wall-clock milliseconds from opening to now, cast to int. Opened at
            // 1000 and ended at 4500, it records 3500.
            registerAction(new AnalyticsAction(open.type, open.index, open.major, open.minor, open.detail, open.urlId, (int) (System.currentTimeMillis() - open.timestamp)));
        }
    }

    public static void registerEvent(String major, String minor, String key) {
        register(AnalyticsAction.ActionType.EVENT, major, minor, key);
    }

    public static void registerInlineClickEvent(String major, String minor, String id, String appId) {
        // Detail joins both ids with "|", for example "42|7".
        register(AnalyticsAction.ActionType.INLINE_CLICK, major, minor, id + "|" + appId);
    }

    public static void registerCardViewClickEvent(String major, String minor, String id, String appId) {
        register(AnalyticsAction.ActionType.CARD_VIEW_CLICK, major, minor, id + "|" + appId);
    }

    public static void registerPlayerFavorite(String major, String minor, String playerId) {
        register(AnalyticsAction.ActionType.PLAYER_FAVORITE, major, minor, playerId);
    }

    public static void registerPlayerUnFavorite(String major, String minor, String playerId) {
        register(AnalyticsAction.ActionType.PLAYER_UNFAVORITE, major, minor, playerId);
    }

    public static void registerOnboardingPageView(String page) {
        // Onboarding actions use the fixed major "ONBOARDING", the page as the minor resource, and
        // no detail.
        register(AnalyticsAction.ActionType.ONBOARDING_PAGE_VIEW, "ONBOARDING", page, null);
    }

    public static void registerOnboardingOptIn(String page) {
        register(AnalyticsAction.ActionType.ONBOARDING_OPT_IN, "ONBOARDING", page, null);
    }

    public static void registerOnboardingSkip(String page) {
        register(AnalyticsAction.ActionType.ONBOARDING_SKIP, "ONBOARDING", page, null);
    }
}
