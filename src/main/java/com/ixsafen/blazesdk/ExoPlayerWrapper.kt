/*
 * Pairs an ExoPlayer with mutable slots for its playback, buffer, error, volume, position and
 * analytics listeners, and for the progress and playback coroutine jobs.
 */
package com.ixsafen.blazesdk

import androidx.media3.exoplayer.ExoPlayer
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.Job

internal class ExoPlayerWrapper(val player: ExoPlayer) {
    var stateListener: PlaybackEndListener? = null
    var bufferListener: BufferListener? = null
    var errorListener: MediaPlayerErrorListener? = null
    var volumeListener: MediaItemPlayingListener? = null
    var positionListener: PlaybackListener? = null
    var analyticsListener: MomentsPlayerListener? = null
    var progressJob: Job? = null
    var playbackJob: Job? = null

    /**
     * Any throwable raised while reading the player goes to the SDK's global catcher and is read
     * as not playing, so callers of this property never see an exception.
     */
    val isPlaying: Boolean
        get() =
            try {
                player.isPlaying
            } catch (error: Throwable) {
                BlazeSDK.globalThrowableCatcher(error, null)
                false
            }
}
