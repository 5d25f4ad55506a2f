/*
 * A remote error with an optional code, message and cause, each null by default.
 */
package com.ixsafen.blazesdk

data class UnprocessableEntityHttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) :
    BaseRemoteError()
