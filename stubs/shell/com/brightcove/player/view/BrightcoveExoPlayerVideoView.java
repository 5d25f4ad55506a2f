/*
 * Stand-in for the Brightcove player SDK's video view (not served by a registry): plays the added video's source
 * through an ExoPlayer in a StyledPlayerView and emits COMPLETED when it ends.
 */
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventType;
import com.brightcove.player.model.Video;

public class BrightcoveExoPlayerVideoView extends FrameLayout {
    private final EventEmitter eventEmitter;
    private final StyledPlayerView playerView;
    private ExoPlayer player;
    private Video video;

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventEmitter = new EventEmitter(context);
        playerView = new StyledPlayerView(context);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public Video getCurrentVideo() {
        return video;
    }

    public ExoPlayer getPlayer() {
        return player;
    }

    public void add(Video video) {
        this.video = video;
        if (player == null) {
            player = new ExoPlayer.Builder(getContext()).build();
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int state) {
                    // COMPLETED is the only event this stub emits, unlike the Brightcove view,
                    // which also emits play, progress and full-screen events.
                    if (state == Player.STATE_ENDED) eventEmitter.emit(EventType.COMPLETED);
                }
            });
            playerView.setPlayer(player);
        }
        player.setMediaItem(MediaItem.fromUri(video.getSourceUrl()));
        player.prepare();
    }

    public void start() {
        if (player != null) player.play();
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    public void seekTo(int positionMs) {
        if (player != null) player.seekTo(positionMs);
    }

    public int getCurrentPosition() {
        return player == null ? 0 : (int) player.getCurrentPosition();
    }

    public void stopPlayback() {
        if (player != null) player.stop();
    }

    /** Drops the video and releases the player. */
    public void clear() {
        video = null;
        if (player != null) {
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }
}
