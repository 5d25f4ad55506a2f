/*
 * An immutable record. Its creation time is what AnalyticsManager uses to measure how long a page
 * view stayed open.
 */
package com.belravel.common.android.analytics;

/**
 * One recorded user action of an analytics session: its type, place in the session, the screen
 * (major/minor resource) and detail, the server config id and, for page views, the load time.
 */
public class AnalyticsAction {
    /**
     * Actions store these names as text through toString(), so renaming a constant changes the
     * recorded type string.
     */
    public enum ActionType {
        PAGE_VIEW, EVENT, INLINE_CLICK, CARD_VIEW_CLICK, PLAYER_FAVORITE, PLAYER_UNFAVORITE,
        ONBOARDING_PAGE_VIEW, ONBOARDING_OPT_IN, ONBOARDING_SKIP,
        AD_PREROLL_IMP, AD_PREROLL_25, AD_PREROLL_50, AD_PREROLL_75, AD_PREROLL_100, AD_PREROLL_SKIP, AD_PREROLL_CLICK,
        WSC_STORIES_INIT, WSC_STORY_START, WSC_STORY_EXIT, WSC_STORY_SLIDE_START, WSC_STORY_SLIDE_EXIT,
        WSC_STORY_CTA_CLICK, WSC_STORY_SHARE, WSC_STORY_AUDIO, WSC_STORY_PLAYBACK_PLAY, WSC_STORY_PLAYBACK_PAUSE,
        WSC_MOMENT_START, WSC_MOMENT_EXIT, WSC_MOMENT_SLIDE_START, WSC_MOMENT_SLIDE_EXIT,
        WSC_MOMENT_CTA_CLICK, WSC_MOMENT_SHARE, WSC_MOMENT_AUDIO, WSC_MOMENT_PLAYBACK_PLAY, WSC_MOMENT_PLAYBACK_PAUSE
    }

    public final String type;
    /**
     * The action's position in its session: the session's action count when the action was built,
     * so the first action is 0.
     */
    public final int index;
    public final String major;
    public final String minor;
    public final String detail;
    /**
     * As AnalyticsManager fills it, this is the config's CURRENT_URL_ID at the moment the action
     * was built.
     */
    public final int urlId;
    /**
     * Milliseconds; 0 for every action except ended page views.
     */
    public final int loadTime;
    /**
     * Set when the object is built, not when it is registered, so an opened page view's stamp
     * marks the moment it opened.
     */
    public final long timestamp = System.currentTimeMillis();

    public AnalyticsAction(String type, int index, String major, String minor, String detail, int urlId, int loadTime) {
        this.type = type;
        this.index = index;
        this.major = major;
        this.minor = minor;
        this.detail = detail;
        this.urlId = urlId;
        this.loadTime = loadTime;
    }

    public AnalyticsAction(String type, int index, String major, String minor, String detail, int urlId) {
        // Uses a load time of 0 for actions that are not timed.
        this(type, index, major, minor, detail, urlId, 0);
    }
}
