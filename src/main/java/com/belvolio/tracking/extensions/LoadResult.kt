package com.belvolio.tracking.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Representative of a loading state for a given feature.
 *
 * [Success] => Successful loaded state with [value] from a feature.
 *
 * [Failure] => Error state due to load failure.
 *
 * [Empty] => Loaded, with nothing to show.
 *
 * [Loading] => A functionality is still loading data.
 *
 */
sealed class LoadResult<out R> {
    data class Success<T>(
        val value: T,
        val refreshError: Exception? = null
    ) : LoadResult<T>()

    data class Failure(val exception: Exception) : LoadResult<Nothing>()
    object Empty : LoadResult<Nothing>() {
        override fun toString(): String = "Empty"
    }
    object Loading : LoadResult<Nothing>() {
        val loading get() = this
        override fun toString(): String = "Loading"
    }

    companion object combiner {
        /**
         * Merges [LoadResult] according to failure state precedence.
         */
        fun <T> combine(vararg results: LoadResult<*>): LoadResult<T> {
            // The first error becomes the result and later ones are attached as suppressed
            // exceptions.
            var failure: Failure? = null

            for (result in results) {
                if (result is Failure) {
                    if (failure == null) {
                        // A new Error is built, but it shares the exception, so addSuppressed also
                        // changes the input's exception.
                        failure = Failure(result.exception)
                    } else {
                        failure.exception.addSuppressed(result.exception)
                    }
                }
            }

            if (failure != null) return failure

            if (results.any { it is Empty } && results.none { it is Loading }) return Empty

            // Without errors, even all-Success input returns Loading; an empty array also gives
            // Loading.
            return Loading
        }

        /**
         * [transform] of both values when both are [Success], else the two merged by [combine].
         */
        fun <A, B, T> combine(a: LoadResult<A>, b: LoadResult<B>, transform: (A, B) -> T): LoadResult<T> =
            if (a is Success && b is Success) Success(transform(a.value, b.value)) else combine(a, b)

        /**
         * The latest results of both flows, merged as by [combine].
         */
        fun <A, B, T> combine(a: Flow<LoadResult<A>>, b: Flow<LoadResult<B>>, transform: (A, B) -> T): Flow<LoadResult<T>> =
            a.combine(b) { x, y -> combine(x, y, transform) }

        fun <T> toFailure(result: LoadResult<*>): LoadResult<T> = combine(result)

        /**
         * Carries a result that is not [Success] over to another value type.
         */
        fun <T> fromNonSuccess(result: LoadResult<*>): LoadResult<T> = when (result) {
            is Success -> throw IllegalArgumentException("$result is a Success")
            is Failure -> result
            Empty -> Empty
            Loading -> Loading
        }
    }
}
