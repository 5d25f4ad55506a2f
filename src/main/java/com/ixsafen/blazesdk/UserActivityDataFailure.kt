/*
 * Carries an optional numeric error code, message and cause, each defaulting to null, as an
 * ErrorResultBase.
 */
package com.ixsafen.blazesdk

data class UserActivityDataFailure(
    val errorCode: Int? = null,
    override val message: String? = null,
    override val cause: Exception? = null,
) : ErrorResultBase() {
    /**
     * Labels errorCode as code; with defaults it gives UserActivityDataFailure(code=null,
     * message=null, cause=null).
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("UserActivityDataFailure")
        sb.append('(')
        sb.append("code=")
        sb.append(errorCode)
        sb.append(", ")
        sb.append("message=")
        sb.append(message)
        sb.append(", ")
        sb.append("cause=")
        sb.append(cause)
        sb.append(')')
        return sb.toString()
    }
}
