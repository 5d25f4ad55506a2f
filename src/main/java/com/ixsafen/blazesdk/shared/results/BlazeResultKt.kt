@file:JvmName("BlazeResultKt")

package com.ixsafen.blazesdk.shared.results

/**
 * Provides a convenient way to handle the failure outcome of a [BlazeResult].
 *
 * @receiver The [BlazeResult] to extract the failure information from.
 * @param callback A function to be called with the extracted error information, if the result was a [BlazeResult.Error].
 * @return The original [BlazeResult] instance for further chaining.
 */
fun <T> BlazeResult<T>.doOnFailure(callback: (message: String?, cause: Exception?) -> Unit): BlazeResult<T> {
    // Only the message and cause reach the callback; domain and reason are dropped, so callers
    // needing them must check the result themselves.
    if (this is BlazeResult.Error) {
        callback(message, cause)
    }
    // The receiver is returned unchanged on both branches, so a doOnSuccess call can follow
    // whichever branch ran.
    return this
}

/**
 * Provides a convenient way to handle the success outcome of a [BlazeResult].
 *
 * @receiver The [BlazeResult] to extract the success information from.
 * @param callback A function to be called with the extracted data, if the result was a [BlazeResult.Success].
 * @return The original [BlazeResult] instance for further chaining.
 */
inline fun <T> BlazeResult<T>.doOnSuccess(callback: (T) -> Unit): BlazeResult<T> {
    // The smart cast to Success gives typed access to value without a cast; an Error skips the
    // callback silently.
    if (this is BlazeResult.Success) {
        callback(value)
    }
    return this
}
