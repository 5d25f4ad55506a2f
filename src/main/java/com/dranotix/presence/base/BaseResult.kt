/*
 * Outcome of an operation: a success value or one of three failure kinds. Failures fill unused
 * type parameters with Nothing, so each fits any BaseResult<S, E>.
 */
package com.dranotix.presence.base

sealed interface BaseResult<out S, out E> {
    data class Success<S>(val value: S) : BaseResult<S, Nothing>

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
