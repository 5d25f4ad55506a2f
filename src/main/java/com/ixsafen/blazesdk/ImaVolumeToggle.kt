/*
 * Sets the IMA presenter's player volume from the device volume: silent when the current volume
 * reads zero, full otherwise.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.ads.ima.exo_player.ImaPresenterActivity

internal class ImaVolumeToggle(private val activity: ImaPresenterActivity) : Function1<Boolean, Unit> {
        override fun invoke(it: Boolean) {
            val currentVolume = ActivityUtils.getCurrentVolume(activity)
            val isMuted = currentVolume == 0
            (activity.binding as ImaPresenterBinding).playerView.player?.volume = if (isMuted) 0f else 1f
        }
    }
