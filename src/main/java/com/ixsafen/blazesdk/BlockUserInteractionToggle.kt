/*
 * Toggles the blazeMomentsBlockUserInteraction view between setVisible and setGone, based on
 * visible, whenever update runs.
 */
package com.ixsafen.blazesdk

internal class BlockUserInteractionToggle(
    private val visible: Boolean,
    private val bindings: MomentsPlayerFragment,
) {
    fun update() {
        // Nothing happens while the fragment's binding is null.
        bindings.binding?.apply {
            if (visible) {
                blazeMomentsBlockUserInteraction.setVisible()
                // Intercept user interaction the whole time is shown
                blazeMomentsBlockUserInteraction.setOnClickListener { }
            } else {
                blazeMomentsBlockUserInteraction.setGone()
            }
        }
    }
}
