/*
 * Stand-in for the IMA SDK (Google Interactive Media Ads, the client of an ad service, not rebuilt): it plays no ad;
 * see AdsLoader.
 */
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Plays no ad: each request is answered on the main thread as for an ad tag that holds none, with an ad error. */
public class AdsLoader {
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new CopyOnWriteArrayList<>();

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void removeAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.remove(listener);
    }

    /** No ad is ever loaded, so a loaded listener is never called. */
    public void addAdsLoadedListener(AdsLoadedListener listener) {
    }

    public void removeAdsLoadedListener(AdsLoadedListener listener) {
    }

    public void requestAds(AdsRequest request) {
        AdError noAd = new AdError("No ad in the ad tag response: " + request.getAdTagUrl());
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AdErrorEvent.AdErrorListener listener : errorListeners) listener.onAdError(() -> noAd);
        });
    }

    /** No post-roll: there is no ad to schedule. */
    public void contentComplete() {
    }
}
