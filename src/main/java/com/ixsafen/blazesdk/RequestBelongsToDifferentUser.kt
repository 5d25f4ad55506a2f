package com.ixsafen.blazesdk

/**
 * Error for a request that belongs to a different user.
 *
 * @property code Optional code associated with the error.
 * @property message Optional error message describing the issue in detail.
 * @property cause Optional cause of the error for debugging purposes.
 */
data class RequestBelongsToDifferentUser(
    /**
     * Optional code associated with the error.
     * @default null
     */
    val code: Int? = null,

    /**
     * Optional detailed error message describing the issue.
     * @default null
     */
    override val message: String? = null,

    /**
     * Optional cause of the error, encapsulating an underlying exception for debugging purposes.
     * @default null
     */
    override val cause: Exception? = null
) : ErrorResultBase()
