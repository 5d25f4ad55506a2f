/*
 * Stand-in for the IMA SDK (Google Interactive Media Ads, the client of an ad service, not rebuilt): it plays no ad;
 * see AdsLoader.
 */
package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

public class AdDisplayContainer {
    private ViewGroup adContainer;

    AdDisplayContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }
}
