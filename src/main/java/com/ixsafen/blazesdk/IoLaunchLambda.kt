/*
 * Returns the started job so callers can wait for the sync or cancel it. The do-not-track batch is
 * sent only after the tracked events' sync has returned.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Starts one analytics sync (tracked and do-not-track events) in [scope], or in the SDK's scope.
 */
internal class IoLaunchLambda(private val scope: CoroutineScope?) : () -> Job {
    override fun invoke(): Job = (scope ?: BlazeCoroutineScopeHolder.scope).launch {
        analyticsSyncCoroutine()
        doNotTrackSyncCoroutine()
    }
}
