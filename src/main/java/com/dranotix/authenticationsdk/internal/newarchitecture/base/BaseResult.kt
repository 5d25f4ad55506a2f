/*
 * A success value or one of three failure kinds that repositories return instead of throwing.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.base

/**
 * Only Success carries a value; SpecificError carries the caller-defined error type E.
 */
sealed interface BaseResult<out S, out E> {
    data class Success<S>(val value: S) : BaseResult<S, Nothing>

    /**
     * Typed with Nothing, so because of the out variance one instance fits any BaseResult<S, E>.
     */
    data class GenericError(
        val message: String? = null,
        val exception: Exception? = null
    ) : BaseResult<Nothing, Nothing>

    data class NetworkError(
        val status: Int? = null,
        val error: String? = null,
        val message: String? = null
    ) : BaseResult<Nothing, Nothing>

    data class SpecificError<E>(val error: E) : BaseResult<Nothing, E>
}
