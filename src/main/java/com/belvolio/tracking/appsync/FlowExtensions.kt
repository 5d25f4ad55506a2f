package com.belvolio.tracking.appsync

import com.belvolio.tracking.extensions.LoadResult
import com.belvolio.tracking.extensions.LoadResult.Failure
import com.belvolio.tracking.extensions.LoadResult.Loading
import com.belvolio.tracking.extensions.LoadResult.Success
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.scan

suspend fun <T> SendChannel<T>.sendIfOpen(obj: T) {
    if (!isClosedForSend) send(obj)
}

fun <T> Flow<T>.wrapInResult(): Flow<LoadResult<T>> {
    return SuccessWrapFlow(this)
        .catch {
            // The throwable is wrapped, so collectors always get an IllegalStateException whose
            // cause is the original error, and the flow ends after this Failure.
            emit(Failure(IllegalStateException(it)))
        }
}

// The condition function determines which downstream item will end the aggregation.
fun <T> Flow<T>.flatMapAggregateUntil(
    condition: (T) -> Boolean,
    block: suspend (T) -> Flow<T>
): Flow<Collection<T>> {
    // collect from upstream
    return flatMapConcat { event ->
        if (condition.invoke(event)) {
            // end condition reached, emit event as a collection
            flowOf(listOf(event))
        } else {
            // collect from downstream
            block.invoke(event)
                // Keep collecting until condition is met
                .flatMapAggregateUntil(condition, block)
                // add all the events to one list and keep track as it gets passed upstream
                .scan(mutableListOf(event)) { accumulator, value ->
                    accumulator.addAll(value)
                    // The same list instance is returned each step, so earlier emissions of scan
                    // share it and see later additions.
                    accumulator
                }
        }
    }
}

fun <T, R> Flow<LoadResult<T>>.flatMapConcatOnSuccess(
    transform: suspend (T) -> Flow<LoadResult<R>>
): Flow<LoadResult<R>> = flatMapConcat { result ->
    when (result) {
        is Success -> transform.invoke(result.value)
        is Failure -> flowOf(result)
        LoadResult.Empty -> flowOf(LoadResult.Empty)
        is Loading -> emptyFlow()
    }
}

/**
 * Combines T1 and T2 with [transform] when both results are in a [Success] state.
 * If either result is a [Failure], the results are merged with [LoadResult.combine]. If neither is [Loading] and
 * either is [LoadResult.Empty], [LoadResult.Empty] is emitted; otherwise [Loading] is emitted.
 */
fun <T1 : Any, T2 : Any, R : Any> Flow<LoadResult<T1>>.combineOnSuccess(
    flow: Flow<LoadResult<T2>>,
    transform: suspend (T1, T2) -> LoadResult<R>
): Flow<LoadResult<R>> {
    return combine(flow) { a, b ->
        if (a is Success && b is Success) {
            return@combine transform.invoke(a.value, b.value)
        }
        if (a is Failure || b is Failure) {
            // A Failure in either input wins over Success or Loading in the other, and
            // LoadResult.combine merges them.
            return@combine LoadResult.combine(a, b)
        }
        if ((a == LoadResult.Empty || b == LoadResult.Empty) && a !is Loading && b !is Loading) {
            return@combine LoadResult.Empty
        }
        // Reached when neither side failed and at least one is still Loading.
        Loading
    }
}

suspend fun <T> SendChannel<T>.sendAndClose(obj: T) {
    // The open check and send are not atomic, so send can still throw if another coroutine closes
    // the channel in between.
    if (!isClosedForSend) {
        send(obj)
        close()
    }
}
