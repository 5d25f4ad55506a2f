/*
 * Holds either an error or data; wrap folds both cases into one result type.
 */
package com.dranotix.tickets.util

sealed class Either<out E, out D> {
    data class Error<out E>(val e: E) : Either<E, Nothing>()
    data class Data<out D>(val d: D) : Either<Nothing, D>()

    fun <R> wrap(fnE: (E) -> R, fnD: (D) -> R): R = when (this) {
        is Error -> fnE(e)
        is Data -> fnD(d)
    }
}
