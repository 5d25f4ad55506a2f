package com.ixsafen.blazesdk.shared.results

import com.ixsafen.blazesdk.ErrorCode
import com.ixsafen.blazesdk.ErrorSource

/**
 * Represents the result of a Blaze operation, which can either be a success or an error.
 */
sealed class BlazeResult<out T> {

    /**
     * Represents a successful operation with a resulting value.
     *
     * @param value The value of the successful operation.
     */
    data class Success<out R>(val value: R) : BlazeResult<R>()

    /**
     * Represents an error outcome of a Blaze operation.
     *
     * @param errorSource The domain of the error source.
     * @param errorCode The specific reason for the error.
     * @param message A human-readable error message.
     * @param cause The underlying exception that caused this error.
     */
    data class Error(
        val errorSource: ErrorSource? = null,
        val errorCode: ErrorCode? = null,
        val message: String? = null,
        var cause: Exception? = null,
    ) : BlazeResult<Nothing>()
}
