package com.ixsafen.blazesdk

/**
 * Represents a server error with an HTTP error code.
 *
 * This class encapsulates detailed error information, including the HTTP error code,
 * a descriptive message, and an optional underlying exception that caused the error.
 */
data class ServerHttpError(
    val code: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null
) : AbstractErrorResult() {

    /**
     * Prints the name "ServerHttpErrorRemote", not the class name, so log searches must use that
     * label.
     */
    override fun toString(): String {
        return "ServerHttpErrorRemote(" +
                "code=$code, " +
                "message=$message, " +
                "cause=$cause" +
                ")"
    }
}
