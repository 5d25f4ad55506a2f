/*
 * Remote error with an optional HTTP code, message and cause.
 */
package com.ixsafen.blazesdk

data class ForbiddenHttpError(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
): BaseRemoteError() {
    /**
     * Prints under the name ForbiddenHttpErrorRemote, for example
     * ForbiddenHttpErrorRemote(code=403, message=null, cause=null).
     */
    override fun toString(): String = buildString {
        append("ForbiddenHttpErrorRemote(code=")
        append(code)
        append(", message=")
        append(message)
        append(", cause=")
        append(cause)
        append(')')
    }
}
