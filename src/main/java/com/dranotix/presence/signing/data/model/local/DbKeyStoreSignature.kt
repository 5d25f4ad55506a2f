package com.dranotix.presence.signing.data.model.local

import com.dranotix.presence.signing.local.model.DbDeviceKey

internal data class DbKeyStoreSignature(
    /**
     * The signature bytes.
     */
    val signature: ByteArray,

    /**
     * The signed data.
     */
    val signedData: ByteArray,

    /**
     * The Device Key information that was used for signing.
     */
    val key: DbDeviceKey,

    /**
     * The assertion signature format.
     */
    val format: Byte = ASSERTION_FORMAT,
) {
    // The format is not part of equality or the hash code.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects subclasses and null, so equality stays symmetric with any subclass that adds
        // state.
        if (javaClass != other?.javaClass) return false

        other as DbKeyStoreSignature

        // Arrays compare by content here; the generated data class equality would compare array
        // references and fail for equal bytes.
        if (!signature.contentEquals(other.signature)) return false
        if (!signedData.contentEquals(other.signedData)) return false
        if (key != other.key) return false

        return true
    }

    override fun hashCode(): Int {
        // Must hash the same fields equals compares, so format stays out of the hash as well.
        var result = signature.contentHashCode()
        result = 31 * result + signedData.contentHashCode()
        result = 31 * result + key.hashCode()
        return result
    }

    private companion object {
        /**
         * The default assertion signature format id.
         */
        const val ASSERTION_FORMAT: Byte = 1
    }
}
