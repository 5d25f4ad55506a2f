/*
 * Scrolls the presenter to the stored position, using the presenter's state as read at invoke
 * time.
 */
package com.ixsafen.blazesdk

internal class DeferredStateUpdate(
    private val target: StoryViewerPresenter,
    private val position: Int,
) : Function0<Unit> {
    override fun invoke() {
        target.scrollToPosition(position, target.currentState)
    }
}
