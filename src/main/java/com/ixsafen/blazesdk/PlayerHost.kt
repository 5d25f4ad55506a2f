package com.ixsafen.blazesdk

import androidx.media3.ui.PlayerView

/**
 * A view that hosts a player. prepare attaches a wrapper and release lets it go.
 */
internal interface PlayerHost {
    val view: PlayerView

    fun prepare(appPlayer: ExoPlayerWrapper)

    fun release()
}
