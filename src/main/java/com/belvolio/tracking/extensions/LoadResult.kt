package com.belvolio.tracking.extensions

/**
 * Representative of a loading state for a given feature.
 *
 * [Success] => Successful loaded state with [value] from a feature.
 *
 * [Error] => Error state due to load failure.
 *
 * [Loading] => A functionality is still loading data.
 *
 */
sealed class LoadResult<out R> {
    data class Success<T : Any>(
        val value: T,
        val refreshError: Exception? = null
    ) : LoadResult<T>()

    data class Error(val exception: Exception) : LoadResult<Nothing>()
    object Loading : LoadResult<Nothing>() {
        override fun toString(): String = "Loading"
    }

    companion object Combiner2 {
        /**
         * Merges [LoadResult] according to failure state precedence.
         */
        fun <T> combine(vararg results: LoadResult<*>): LoadResult<T> {
            // The first error becomes the result and later ones are attached as suppressed
            // exceptions.
            var failure: Error? = null

            for (result in results) {
                if (result is Error) {
                    if (failure == null) {
                        // A new Error is built, but it shares the exception, so addSuppressed also
                        // changes the input's exception.
                        failure = Error(result.exception)
                    } else {
                        failure.exception.addSuppressed(result.exception)
                    }
                }
            }

            if (failure != null) return failure

            // Without errors, even all-Success input returns Loading; an empty array also gives
            // Loading.
            return Loading
        }
    }
}
