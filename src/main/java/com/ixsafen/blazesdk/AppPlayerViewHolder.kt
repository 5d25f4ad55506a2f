/*
 * Binds one ExoPlayerWrapper at a time to an inflated PlayerView: prepare attaches a wrapper's
 * player to the view, release frees that player and detaches it, and errors during prepare go to
 * the SDK's global throwable catcher.
 */
package com.ixsafen.blazesdk

import android.view.LayoutInflater
import androidx.media3.ui.PlayerView
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * A not so generic implementation of [PlayerHost] that prepares [ExoPlayerWrapper]
 * to a given [PlayerViewBinding].
 */
internal class AppPlayerViewHolder (
    layoutInflater: LayoutInflater
) : PlayerHost {

    private val binding = PlayerViewBinding.inflate(layoutInflater)
    private var player: ExoPlayerWrapper? = null

    override fun getView(): PlayerView = binding.root

    private fun safeView(result : () -> Unit){
        try {
            result()
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    override fun prepare(appPlayer: ExoPlayerWrapper) {
        safeView {
            // Preparing the same wrapper twice is a no-op, so the view is not rebound.
            if (player == appPlayer) return@safeView
            player = appPlayer
            binding.playerView.player = appPlayer.player
        }
    }

    override fun release() {
        player?.player?.release()
        player = null
        binding.playerView.player = null
    }
}
