/*
 * Completion handler that launches the active request action in the shared coroutine scope, but
 * only when it finishes without an error.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.launch

internal class WidgetFetchOnSuccessCallback(
    private val widgetData: ActiveRequest
) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) {
        if (error != null) return
        BlazeCoroutineScopeHolder.scope.launch {
            ActiveRequestSuspendAction(widgetData)()
        }
    }
}
