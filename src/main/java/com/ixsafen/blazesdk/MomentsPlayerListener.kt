/*
 * Forwards player media item transitions to a callback as ConfigChangeType events for one moment.
 */
package com.ixsafen.blazesdk

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import com.ixsafen.blazesdk.shared.BlazeSDK

internal class MomentsPlayerListener(
    private val moment: BlazePlayableItem,
    private val playerHolder: ExoPlayerWrapper,
    private val onStateChanged: (eventType: ConfigChangeType) -> Unit
) : Player.Listener {

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        // Ignores transitions unless the player's current item is this moment, matched by id.
        if (moment.id != playerHolder.player.getCurrentMediaItem()?.mediaId) return
        try {
            // A reason with no matching ConfigChangeType value is dropped silently, and errors
            // from the callback go to the global catcher instead of the player.
            ConfigChangeType.values().find { it.value == reason }?.let { onStateChanged(it) }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
