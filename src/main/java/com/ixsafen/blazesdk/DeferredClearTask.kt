/*
 * Applies page selection for index, then clears the owner's pending action.
 */
package com.ixsafen.blazesdk

class DeferredClearTask(private val owner: StoriesPageChangeCallback, private val index: Int) : () -> Unit {
    override fun invoke() {
        owner.applyPageSelection(index)
        owner.pendingAction = null
    }
}
