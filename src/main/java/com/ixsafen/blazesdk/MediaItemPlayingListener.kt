package com.ixsafen.blazesdk

import androidx.media3.common.Player
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * A listener class that observes changes in the playback state of a media item.
 * Invokes the specified callback whenever the playing state changes.
 *
 * @param playbackItem The media item being observed for playback state changes
 * @param playerHolder The ExoPlayer wrapper containing the active player instance
 * @param playingListener Callback function to be invoked when playing state changes
 */
internal class MediaItemPlayingListener(
    private val playbackItem: BlazePlayableItem,
    private val playerHolder: ExoPlayerWrapper,
    private val playingListener: PlayingChangedCallback
) : Player.Listener {

    /**
     * Called when the playing state changes.
     * Checks if the change is for the current playback item and invokes the playing listener.
     *
     * @param isPlaying Whether the player is currently playing
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        try {

            super.onIsPlayingChanged(isPlaying)

            // The player may be switched to another item while this listener stays attached, so
            // events for any media item other than playbackItem are dropped.
            if (playbackItem.id != playerHolder.player.currentMediaItem?.mediaId) return

            playingListener.invoke(isPlaying)

        } catch (t: Throwable) {
            // A throw from the callback is reported instead of propagating into the player's
            // listener dispatch.
            BlazeSDK.globalThrowableCatcher.invoke(t, null)
        }
    }
}
