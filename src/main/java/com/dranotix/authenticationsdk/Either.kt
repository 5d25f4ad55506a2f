/*
 * One call's outcome: an Error holding E, or Data holding D.
 */
package com.dranotix.authenticationsdk

sealed class Either<out E, out D> {
    data class Error<out E>(val error: E) : Either<E, Nothing>()
    data class Data<out D>(val data: D) : Either<Nothing, D>()
}
