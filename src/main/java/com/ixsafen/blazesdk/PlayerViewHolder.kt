/*
 * Holds a PlayerView and binds one ExoPlayerWrapper's player to it at a time: prepare attaches the
 * player, and release frees the player and detaches it from the view.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import androidx.media3.ui.PlayerView
import com.ixsafen.blazesdk.shared.BlazeSDK

class PlayerViewHolder(layoutInflater: LayoutInflater) : PlayerHost {

    private val binding: PlayerViewBinding = PlayerViewBinding.inflate(layoutInflater)

    private var appPlayer: ExoPlayerWrapper? = null

    override val view: PlayerView = binding.root

    override fun prepare(appPlayer: ExoPlayerWrapper) {
        try {
            // Passing the same wrapper again does nothing, so repeated prepare calls do not
            // re-bind the view.
            if (this.appPlayer == appPlayer) {
                return
            }
            this.appPlayer = appPlayer
            binding.playerView.player = appPlayer.player
        } catch (e: Throwable) {
            // Errors go to the SDK's global catcher instead of propagating to the caller.
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    override fun release() {
        try {
            appPlayer?.player?.release()
            appPlayer = null

            binding.playerView.player = null
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }
}
