/*
 * Continuation that resumes UserActivitySync.markItemsSynced. It stores the incoming result, sets
 * the sign bit of label to mark the call as a resumption, and calls markItemsSynced again with
 * null arguments and itself.
 */
package com.ixsafen.blazesdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class ResultWrapperContinuation(
    private val owner: UserActivitySync,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var firstArg: Any? = null
    var secondArg: Any? = null
    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.markItemsSynced(null, null, this)
    }
}
