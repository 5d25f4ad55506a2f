/*
 * Waits a fixed delay, then runs analytics sync and join work at the same time in the given scope,
 * and suspends until both finish.
 */
package com.ixsafen.blazesdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DelayedJoinLauncher(private val delayMillis: Long) {

    suspend fun launchAndJoin(scope: CoroutineScope) {
        delay(delayMillis)
        val analyticsJob = scope.launch { AnalyticsSyncCoroutine().invoke() }
        val joinJob = scope.launch { JoinCoroutine().invoke() }
        analyticsJob.join()
        joinJob.join()
    }
}
