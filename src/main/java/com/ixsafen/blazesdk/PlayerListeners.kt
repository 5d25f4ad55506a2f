/*
 * Connects one shared media3 player to one playable and then to its PlayerViewModel. The listeners
 * and the polling coroutine forward events only while the player's current media item id equals
 * the playable's id, and the small function classes turn those events into view model state.
 * Events for any other item on the same player are dropped.
 */
package com.ixsafen.blazesdk

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import kotlinx.coroutines.delay

/** Calls [onStarted] when the playable's media starts playing. */
internal class BufferListener(
    private val playable: BlazePlayableItem,
    private val holder: ExoPlayerWrapper,
    private val onStarted: () -> Unit,
) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // isPlaying is true only once the player is ready and actually running, so a playable that
        // is still buffering does not count as started.
        if (isPlaying && playable.id == holder.player.currentMediaItem?.mediaId) onStarted()
    }
}

/** Hands the playable's player state changes (Player.STATE_*) to [onState]. */
internal class PlaybackListener(
    private val playable: BlazePlayableItem,
    private val holder: ExoPlayerWrapper,
    private val onState: (Int) -> Unit,
) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playable.id == holder.player.currentMediaItem?.mediaId) onState(playbackState)
    }
}

/** Reports the position and duration of the playable's media every 100 ms while it is the current item. */
internal class PlayableCoroutine(
    private val holder: ExoPlayerWrapper,
    private val playable: BlazePlayableItem,
    private val onPosition: (Long, Long) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The loop ends by itself once another item becomes current, and cancelling the job also
        // stops it at the delay.
        while (playable.id == holder.player.currentMediaItem?.mediaId) {
            val duration = holder.player.duration
            // Until the media's length is known, duration is C.TIME_UNSET, a negative value, so
            // those ticks report nothing.
            if (duration > 0) onPosition(holder.player.currentPosition, duration)
            delay(100)
        }
    }
}

internal class PositionAction(private val viewModel: PlayerViewModel) : (Long, Long) -> Unit {
    override fun invoke(position: Long, duration: Long) = viewModel.progressTracker.emitValue(Pair(position, duration))
}

internal class EndAction(private val viewModel: PlayerViewModel) : (Int) -> Unit {
    override fun invoke(state: Int) {
        // For example, Player.STATE_READY becomes STATE_READY, while Player.STATE_ENDED becomes
        // ENDED and not STATE_ENDED; Player.STATE_IDLE and any other value fall to STATE_IDLE.
        viewModel.playbackState.value = when (state) {
            Player.STATE_BUFFERING -> PendingAction.STATE_BUFFERING
            Player.STATE_READY -> PendingAction.STATE_READY
            Player.STATE_ENDED -> PendingAction.ENDED
            else -> PendingAction.STATE_IDLE
        }
        viewModel.updateControls()
    }
}

internal class PlayingChangedCallback(private val viewModel: PlayerViewModel) : (Boolean) -> Unit {
    override fun invoke(isPlaying: Boolean) {
        // This only ever sets the flag, so pausing later leaves it true.
        if (isPlaying) viewModel.isReady.set(true)
        viewModel.updateControls()
    }
}

internal class PlaybackEndAction(private val viewModel: PlayerViewModel) : (PlaybackException) -> Unit {
    override fun invoke(error: PlaybackException) {
        // Every playback error gives the same state, whatever its error code.
        viewModel.playbackState.value = PendingAction.STATE_ERROR
    }
}

internal class MetadataAction(private val viewModel: PlayerViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.playbackState.value = PendingAction.ENDED
    }
}
