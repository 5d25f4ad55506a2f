/*
 * Stand-in for the IMA SDK (Google Interactive Media Ads, the client of an ad service, not rebuilt): it plays no ad;
 * see AdsLoader.
 */
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    AdEventType getType();

    Ad getAd();

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    enum AdEventType {
        LOADED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, ALL_ADS_COMPLETED, STARTED, FIRST_QUARTILE, MIDPOINT,
        THIRD_QUARTILE, COMPLETED, SKIPPED, CLICKED, AD_BREAK_STARTED, AD_BREAK_ENDED, AD_PERIOD_STARTED, AD_PERIOD_ENDED,
        AD_PROGRESS, AD_BUFFERING, TAPPED, ICON_TAPPED, PAUSED, RESUMED, SKIPPABLE_STATE_CHANGED, LOG
    }
}
