/*
 * Forwards each play-button state to the moments player fragment and applies it with
 * PlayButtonStateUpdater inside a launch tied to the view lifecycle.
 */
package com.ixsafen.blazesdk

internal class ActionDispatchLambda(
    private val fragment: MomentsPlayerFragment,
) : (PlayerPlayButtonState) -> Unit {
    override fun invoke(blazePlayButtonState: PlayerPlayButtonState) {
        fragment.launchWithViewLifecycle {
            PlayButtonStateUpdater(fragment, blazePlayButtonState).update()
        }
    }
}
