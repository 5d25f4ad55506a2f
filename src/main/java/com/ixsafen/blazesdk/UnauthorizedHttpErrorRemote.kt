/*
 * Remote error for an unauthorized HTTP response, keeping an optional status code, message and
 * cause.
 */
package com.ixsafen.blazesdk

data class UnauthorizedHttpErrorRemote(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
) : BaseRemoteError() {

    override fun toString(): String =
        "UnauthorizedHttpErrorRemote(code=$code, message=$message, cause=$cause)"
}
