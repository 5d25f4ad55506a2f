/*
 * Wraps a single string as a LabelProvider.
 */
package com.ixsafen.blazesdk

public data class Single2(
    private val value: String
) : LabelProvider {
    public override fun getValue(): String = value

    public override fun toString(): String {
        return "Single(value=" + value + ')'
    }

    /**
     * Equality and the hash depend on the wrapped string alone, so two instances holding the same
     * string are equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Single2) return false

        val that = other
        if (value != that.value) return false

        return true
    }

    public override fun hashCode(): Int = value.hashCode()
}
