/*
 * Stand-in for the Brightcove player SDK (not served by a registry): told the video a catalogue request found.
 */
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

public abstract class VideoListener {
    public abstract void onVideo(Video video);

    public void onError(String error) {
    }
}
