/*
 * Stand-in for the IMA SDK (Google Interactive Media Ads, the client of an ad service, not rebuilt): it plays no ad;
 * see AdsLoader.
 */
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {
    AdsManager getAdsManager();
}
