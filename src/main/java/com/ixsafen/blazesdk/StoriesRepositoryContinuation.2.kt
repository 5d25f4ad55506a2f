// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation that resumes StoriesRepositoryImpl.loadStories with a null data source after it
 * suspends.
 */
internal class StoriesRepositoryContinuation2(
    private val repository: StoriesRepositoryImpl,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    /**
     * JvmField exposes these as plain fields that other code can read and write directly.
     */
    @JvmField
    var iterator: Iterator<*>? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stores the whole Result, success or failure, for the resumed call to unwrap.
        this.result = result
        // Setting the sign bit marks this as a resumption rather than a fresh call, by the usual
        // suspend-function convention.
        this.label = label or Int.MIN_VALUE
        // Returns the function's value or the coroutine suspension marker.
        return repository.loadStories(dataSourceType = null, this)
    }
}
