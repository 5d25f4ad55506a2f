/*
 * Error result for a response that could not be parsed, keeping the raw body, message and cause.
 */
package com.ixsafen.blazesdk

data class ParsingErrorRemote(
    val rawResponse: String? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
) : ErrorResultBase() {
    override fun toString(): String =
        "ParsingErrorRemote(rawResponse=$rawResponse, message=$message, cause=$cause)"
}
