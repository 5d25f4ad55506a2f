/*
 * Stores an InternalError and callback; dispatch passes the error to the callback.
 */
package com.ixsafen.blazesdk

/**
 * Invokes [callback] with [result].
 */
internal class ResultDispatchLambda(
    private val callback: (InternalError) -> Unit,
    private val result: InternalError,
) {
    fun dispatch() = callback.invoke(result)
}
