package com.ixsafen.blazesdk

/**
 * Helper class that updates mute button state and appearance in MomentsPlayerFragment.
 * Key characteristics:
 * - Updates UI to reflect the given mute state
 * - One-time, non-observing update operation
 * - Applies the custom image of the mute button style
 *
 * @param fragment The MomentsPlayerFragment to update
 * @param muted Current mute state to reflect in UI
 */
internal class MutePlayerButtonUpdater(
    private val fragment: MomentsPlayerFragment,
    private val muted: Boolean
) {

    /**
     * Updates the appearance of the mute button based on [muted].
     */
    fun update() {

        // Nothing to update once the view is gone, such as before creation or after destruction.
        if (fragment.binding == null) return

        // Only the selected playable changes the shared sound button, so a fragment that is not
        // current leaves it as it is.
        if (!fragment.isCurrentPlayableSelected()) return

        fragment.binding?.blazeMomentsSoundButton?.run {
            // Selected means sound is on, so the state is the inverse of muted.
            isSelected = !muted
            applyCustomImage(
                fragment.playerViewModel.playerStyle?.buttons?.mute?.customImage)
        }
    }
}
