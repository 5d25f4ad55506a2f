// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixsafen.blazesdk

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Saved suspension state for updateProgress. The fields hold locals across suspension points, and
 * label records the resume point.
 */
internal class UpdateProgressContinuation(
    val storyListAdapter: StoryListAdapter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var adapter: StoryListAdapter? = null
    var position = 0
    var progress: Long = 0
    var duration: Long = 0
    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the call as a resumption so updateProgress continues from the saved state.
        label = label or Int.MIN_VALUE
        // The zero arguments are placeholders, because on resumption the values come from this
        // object.
        return storyListAdapter.updateProgress(0, 0L, 0L, this)
    }
}
