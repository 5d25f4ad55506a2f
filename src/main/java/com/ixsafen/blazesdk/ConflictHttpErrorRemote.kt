package com.ixsafen.blazesdk

/**
 * Represents a conflict error.
 * This class extends [AbstractErrorResult] to provide conflict-specific error information.
 *
 * @property code The error code, if available
 * @property cause The underlying exception that caused this error, if available
 * @property message A human-readable message describing the error in detail
 *
 * * @exclude
 */
internal data class ConflictHttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : AbstractErrorResult()
