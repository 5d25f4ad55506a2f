/*
 * Keeps an iteration's suspended state for MomentsFeatureRegistry; on resume it records the
 * outcome and passes itself back to resumeIteration.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixsafen.blazesdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class IteratorSuspendContinuation(
    private val owner: MomentsFeatureRegistry,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var iterator: Iterator<*>? = null

    var result: Any? = null

    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the sign bit, keeping the step number in the lower bits.
        this.label = this.label or Int.MIN_VALUE
        return owner.resumeIteration(this)
    }
}
