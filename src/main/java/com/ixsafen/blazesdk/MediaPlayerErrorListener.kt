/*
 * Player listener that passes playback errors to the error callback only for the expected item,
 * matched by comparing its id with the current media item's mediaId. A throwable raised by that
 * check or by the callback goes to the global catcher instead of escaping into the player's
 * listener dispatch.
 */
package com.ixsafen.blazesdk

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

import com.ixsafen.blazesdk.shared.BlazeSDK

internal class MediaPlayerErrorListener(
    private val expectedItem: BlazePlayableItem,
    private val playerHolder: ExoPlayerWrapper,
    private val errorCallback: PlaybackEndAction
) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        try {
            // Only report errors while the expected item is the current one
            if (expectedItem.id != playerHolder.player.currentMediaItem?.mediaId) return
            errorCallback(error)
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }
}
