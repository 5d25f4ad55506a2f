/*
 * Describes a remote error that may carry a code, a message and a cause, each optional. message
 * and cause expose the private fields through ErrorResultBase.
 */
package com.ixsafen.blazesdk

public data class UnknownErrorRemote(
    val code: Int? = null,
    private val errorMessage: String? = null,
    private val errorCause: Exception? = null
) : ErrorResultBase() {
    public override val message: String? get() = errorMessage

    public override val cause: Exception? get() = errorCause

    /**
     * All three fields are compared. Exception does not override equals, so causes match only when
     * they are the same instance.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnknownErrorRemote) return false

        val that = other
        if (code != that.code) return false
        if (errorMessage != that.errorMessage) return false
        if (errorCause != that.errorCause) return false

        return true
    }

    /**
     * Each field is folded in with the multiplier 31, and a null field counts as 0, so an instance
     * with all three fields null hashes to 0.
     */
    public override fun hashCode(): Int {
        var result: Int = code?.hashCode() ?: 0
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        result = 31 * result + (errorCause?.hashCode() ?: 0)
        return result
    }

    public override fun toString(): String {
        // The errorMessage field is printed under the label message.
        return "UnknownErrorRemote(code=" + code + ", message=" + errorMessage + ", cause=" + errorCause + ')'
    }
}
