/*
 * Stand-in for the Brightcove player SDK (not served by a registry): the event names the app listens for.
 */
package com.brightcove.player.event;

public final class EventType {
    public static final String DID_ENTER_FULL_SCREEN = "didEnterFullScreen";
    public static final String DID_EXIT_FULL_SCREEN = "didExitFullScreen";
    public static final String COMPLETED = "completed";
    public static final String AD_STARTED = "adStarted";
    public static final String AD_COMPLETED = "adCompleted";
    public static final String AD_ERROR = "adError";
    public static final String DID_FAIL_TO_PLAY_AD = "didFailToPlayAd";
    public static final String ADS_REQUEST_FOR_VIDEO = "adsRequestForVideo";
}
