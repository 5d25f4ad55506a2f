/*
 * Holds a device's public key, its signature, an optional device signature, a format byte and a
 * timestamp, and replaces data-class equality with content comparison of the arrays.
 * ConvertDeviceKeyBindingToProtobufUseCase turns it into protobuf.
 */
package com.dranotix.presence.metadata.domain.model

data class DeviceKeyBinding(
    val timestamp: Int,
    val devicePublicKey: ByteArray,
    val devicePublicKeySignature: ByteArray,
    val deviceSignature: ByteArray?,
    val format: Byte = ASSERTION_FORMAT
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceKeyBinding

        // Timestamp is checked first, so bindings with different timestamps never compare equal
        // even with identical keys.
        if (timestamp != other.timestamp) return false
        if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
        if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false
        if (deviceSignature != null) {
            if (other.deviceSignature == null) return false
            if (!deviceSignature.contentEquals(other.deviceSignature)) return false
        } else if (other.deviceSignature != null) return false
        if (format != other.format) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeded with the timestamp, then each field folds in as 31 * result + part; e.g.
        // timestamp 2 becomes 62 plus the public key's content hash.
        var result = timestamp
        result = 31 * result + devicePublicKey.contentHashCode()
        result = 31 * result + devicePublicKeySignature.contentHashCode()
        result = 31 * result + (deviceSignature?.contentHashCode() ?: 0)
        result = 31 * result + format
        return result
    }

    private companion object {
        @Deprecated("Use PBAssertion.Format.B4A_048B_SHA256_SIG_EC_DIGPRX3072 from tm-commons-tokens")
        const val ASSERTION_FORMAT: Byte = 1
    }
}
