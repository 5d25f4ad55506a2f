package com.ixsafen.blazesdk

/**
 * Represents an error that occurs when Blaze Servers respond with null body
 *
 * @property code The error code associated with the error. Defaults to null.
 * @property message The error message describing the error. Defaults to null.
 * @property cause The underlying exception or throwable that caused the error. Defaults to null.
 */
internal data class NullResponseErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : ErrorResultBase()
