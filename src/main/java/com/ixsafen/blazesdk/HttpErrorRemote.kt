package com.ixsafen.blazesdk

/**
 * Mapping of http errors
 *
 * @property code the error code
 */
internal data class HttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : AbstractErrorResult()
