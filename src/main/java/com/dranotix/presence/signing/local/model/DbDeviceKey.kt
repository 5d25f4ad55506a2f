package com.dranotix.presence.signing.local.model

/**
 * The stored information for a device key.
 */
internal data class DbDeviceKey (
    /**
     * The id for the device key; its Base64 form is the key store alias.
     */
    val id: ByteArray,

    /**
     * The signature algorithm name that the device key uses.
     */
    val signatureAlgorithmName: String,
) {
    /**
     * Byte array ids compare by content; two instances with equal bytes and the same algorithm are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DbDeviceKey

        if (!id.contentEquals(other.id)) return false
        if (signatureAlgorithmName != other.signatureAlgorithmName) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses content hashing to stay consistent with equals, so equal keys land in the same hash
        // bucket.
        var result = id.contentHashCode()
        result = 31 * result + signatureAlgorithmName.hashCode()
        return result
    }
}
