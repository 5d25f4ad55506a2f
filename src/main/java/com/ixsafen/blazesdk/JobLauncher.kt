/*
 * Launches a periodic task on the SDK scope and attaches a completion callback. It then stores the
 * job on the request so it can be tracked.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.launch

internal class JobLauncher(
    private val request: PeriodicTask
) {

    suspend fun start() {
        val fetchJob = BlazeCoroutineScopeHolder.scope.launch {
            runPeriodicTask(request)
        }
        fetchJob.invokeOnCompletion(WidgetFetchOnSuccessCallback(periodicTaskRequest = request))
        request.taskCurrentJob = fetchJob
    }
}
