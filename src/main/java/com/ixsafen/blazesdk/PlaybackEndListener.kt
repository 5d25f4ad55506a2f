/*
 * Player listener that calls onEnded when playback stops because this item's media has reached its
 * end.
 */
package com.ixsafen.blazesdk

import androidx.media3.common.Player

import com.ixsafen.blazesdk.shared.BlazeSDK

internal class PlaybackEndListener(
    private val playerState: BlazePlayableItem,
    private val playerHolder: ExoPlayerWrapper,
    private val onEnded: () -> Unit,
) : Player.Listener {
    override fun onPlayWhenReadyChanged(
        playWhenReady: Boolean,
        reason: Int,
    ) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        // Events for other items are ignored. A null current item also returns early, because its
        // mediaId is null.
        if (playerState.id != playerHolder.player.currentMediaItem?.mediaId) {
            return
        }

        // Only end-of-media-item changes count, so user pauses and other reasons do not fire
        // onEnded.
        if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) {
            try {
                onEnded()
            } catch (t: Throwable) {
                BlazeSDK.globalThrowableCatcher(t, null)
            }
        }
    }
}
