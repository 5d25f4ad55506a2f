/*
 * Presents a Flow<T> as a Flow<LoadResult<T>>: every collect runs the upstream through
 * SuccessWrapCollector, so each item arrives as Success and upstream exceptions pass through
 * unwrapped.
 */
package com.belvolio.tracking.appsync

import com.belvolio.tracking.extensions.LoadResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessWrapFlow<T>(
    private val upstream: Flow<T>
) : Flow<LoadResult<T>> {

    override suspend fun collect(collector: FlowCollector<LoadResult<T>>) {
        upstream.collect(SuccessWrapCollector(collector))
    }
}
