/*
 * Suspend wrapper that runs a handler's callback, doing nothing when it is null.
 */
package com.ixsafen.blazesdk

internal class ContentHandlerSuspendAction(
    private val state: ContentHandler
) {
    internal suspend operator fun invoke() {
        state.callback?.invoke()
    }
}
