/*
 * Error result with an optional HTTP status code, message and cause.
 */
package com.ixsafen.blazesdk

internal data class ServiceUnavailableHttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
): AbstractErrorResult()
