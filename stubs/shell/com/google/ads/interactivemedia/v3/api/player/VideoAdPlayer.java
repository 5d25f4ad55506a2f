/*
 * Stand-in for the IMA SDK (Google Interactive Media Ads, the client of an ad service, not rebuilt): it plays no ad;
 * see AdsLoader.
 */
package com.google.ads.interactivemedia.v3.api.player;

import com.google.ads.interactivemedia.v3.api.AdPodInfo;

public interface VideoAdPlayer {
    void loadAd(AdMediaInfo info, AdPodInfo podInfo);
    void playAd(AdMediaInfo info);
    void pauseAd(AdMediaInfo info);
    void stopAd(AdMediaInfo info);
    void release();
    void addCallback(VideoAdPlayerCallback callback);
    void removeCallback(VideoAdPlayerCallback callback);
    VideoProgressUpdate getAdProgress();
    int getVolume();

    /**
     * Three events only; IMA's callback also has onLoaded, onPause, onResume and more.
     */
    interface VideoAdPlayerCallback {
        void onPlay(AdMediaInfo info);
        void onError(AdMediaInfo info);
        void onEnded(AdMediaInfo info);
    }
}
