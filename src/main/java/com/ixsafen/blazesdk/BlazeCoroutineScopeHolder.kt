/*
 * Holds one IO scope whose SupervisorJob keeps a failed child from cancelling the others, plus the
 * list of requests running in it.
 */
package com.ixsafen.blazesdk

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * A request running in the SDK's scope; cancelled when the app goes to the background.
 */
internal data class ActiveRequest(val name: String, var job: Job? = null)

internal object BlazeCoroutineScopeHolder {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Copy-on-write: iteration sees a snapshot while other threads add or remove.
     */
    val activeRequests = CopyOnWriteArrayList<ActiveRequest>()
}
