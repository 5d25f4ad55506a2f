/*
 * Identifies a device key by its id bytes and signature algorithm name, comparing and hashing the
 * id by content instead of by array reference.
 */
package com.dranotix.presence

data class DeviceKey(
    val id: ByteArray,
    val signatureAlgorithmName: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceKey

        if (!id.contentEquals(other.id)) return false
        if (signatureAlgorithmName != other.signatureAlgorithmName) return false

        return true
    }

    override fun hashCode(): Int {
        // The content hash agrees with equals, so equal keys hash alike.
        var result = id.contentHashCode()
        result = 31 * result + signatureAlgorithmName.hashCode()
        return result
    }
}
