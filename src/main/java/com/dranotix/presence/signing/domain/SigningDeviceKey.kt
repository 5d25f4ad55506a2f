/*
 * Holds a device key's id bytes and signature algorithm name; equality and hash code compare the
 * id by array content, not reference, so equal keys match in sets and maps.
 */
package com.dranotix.presence.signing.domain

data class SigningDeviceKey(
    val id: ByteArray,
    val signatureAlgorithmName: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SigningDeviceKey

        if (!id.contentEquals(other.id)) return false
        if (signatureAlgorithmName != other.signatureAlgorithmName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.contentHashCode()
        result = 31 * result + signatureAlgorithmName.hashCode()
        return result
    }
}
