// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved suspension state for collectInteractionStatus. The iterator and status survive across
 * suspension points.
 */
internal class StoriesRepositoryContinuation(
    val repository: StoriesRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var iterator: Iterator<*>? = null
    var status: InteractionStatus? = null
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the call as a resumption so collectInteractionStatus continues from the saved state.
        label = label or Int.MIN_VALUE
        // The null first argument is ignored on resumption, since state comes from this object.
        return repository.collectInteractionStatus(null, this)
    }
}
