/*
 * Converts each plain value into a Success and passes it straight to the wrapped LoadResult
 * collector, so a Flow<T> can feed LoadResult consumers.
 */
package com.belvolio.tracking.appsync

import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.extensions.LoadResult.Success
import kotlinx.coroutines.flow.FlowCollector

internal class SuccessWrapCollector<T>(
    private val collector: FlowCollector<LoadResult<T>>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit(Success(value))
    }
}
