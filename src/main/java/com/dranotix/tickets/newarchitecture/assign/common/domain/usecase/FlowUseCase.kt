/*
 * Base for use cases that return flows; invoking one wraps the subclass's flow the same way every
 * time.
 */
package com.dranotix.tickets.newarchitecture.assign.common.domain.usecase

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/** A use case whose work runs on [dispatcher] and reports Loading, then its result or the error. */
abstract class FlowUseCase<in P, R>(private val dispatcher: CoroutineDispatcher) {
    protected abstract fun execute(params: P): Flow<Result<R>>

    /**
     * catch only sees failures upstream of it, in execute and onStart, and ends the flow after
     * emitting Error; flowOn moves that upstream work to the dispatcher and leaves the collector's
     * context as it is.
     */
    operator fun invoke(params: P): Flow<Result<R>> = execute(params)
        .onStart { emit(Result.Loading) }
        .catch { emit(Result.Error(it)) }
        .flowOn(dispatcher)
}
