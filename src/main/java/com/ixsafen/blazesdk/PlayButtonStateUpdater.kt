/*
 * Pushes a play button state to the adapter row at the view pager's current page, only while the
 * current playable is selected; a null binding or adapter makes it a no-op.
 */
package com.ixsafen.blazesdk

internal class PlayButtonStateUpdater (
    private val stateHolder: MomentsPlayerFragment,
    private val playButtonState: PlayerPlayButtonState
) {
    suspend fun update() {
        val safeBinding = stateHolder.binding ?: return
        val currentPage = safeBinding.viewPager.currentItem

        if (stateHolder.isCurrentPlayableSelected()) {
            val adapter = stateHolder.adapter ?: return
            adapter.updatePlayButtonStates(
                newState = playButtonState,
                newPosition = currentPage
            )
        }
    }
}
