/*
 * Represents an error result with an optional code, message and cause, all null by default, which
 * it exposes through the base type's message and cause properties.
 */
package com.ixsafen.blazesdk

internal data class BlazeEmptyResponseBodyError(
    val code: Int? = null,
    val errorMessage: String? = null,
    val errorCause: Exception? = null,
) : ErrorResultBase() {
    override val message: String?
        get() = errorMessage
    override val cause: Exception?
        get() = errorCause

    override fun toString(): String {
        return "EmptyResponseBodyErrorRemote(code=$code, message=$message, cause=$cause)"
    }
}
