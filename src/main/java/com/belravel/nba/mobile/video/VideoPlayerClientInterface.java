/*
 * Lets a host control its video player fragment: it can check playback and ad state, play a
 * MediaItem, and clean up.
 */
package com.belravel.nba.mobile.video;

import com.belravel.common.android.model.MediaItem;

/**
 * A video player fragment as its host drives it.
 */
public interface VideoPlayerClientInterface {
    boolean isPlaying();

    boolean isAdPlaying();

    void playMedia(MediaItem item);

    /** Stops playback and releases the player, keeping the position. */
    void cleanup();
}
