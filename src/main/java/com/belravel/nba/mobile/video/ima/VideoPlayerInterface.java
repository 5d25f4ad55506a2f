/*
 * A video view that other code drives through play, pause, seek and position calls. Callers add
 * and remove PlayerCallback listeners to hear about playback events.
 */
package com.belravel.nba.mobile.video.ima;

import android.net.Uri;

/**
 * A video player the IMA ads player and the cast controls drive: play, pause, seek and the
 * content's position, its source, and callbacks on playback events.
 */
public interface VideoPlayerInterface {

    void play();

    void pause();

    boolean isPlaying();

    int getCurrentPosition();

    void seekTo(int videoPosition);

    int getDuration();

    void stopPlayback();

    void setVideoPath(String videoUrl);

    void setVideoURI(Uri videoUrl, String mimeType);

    void addPlayerCallback(PlayerCallback callback);

    void removePlayerCallback(PlayerCallback callback);

    void removeAllPlayerCallbacks();

    /** Playback events; onPrepared is told only to those that want it. */
    interface PlayerCallback {
        void onPlay();

        /**
         * An empty default, so only callbacks that care about preparation need to override it.
         */
        default void onPrepared() {
        }

        void onError();

        void onCompleted();
    }
}
