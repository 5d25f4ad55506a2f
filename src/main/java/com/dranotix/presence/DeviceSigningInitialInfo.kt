/*
 * Bundles a DeviceKey with a device public key and its signature, visible only inside this module.
 * Equality and hashing compare both byte arrays by content and rely on DeviceKey's own
 * content-based equals for the key.
 */
package com.dranotix.presence

internal data class DeviceSigningInitialInfo(
    val deviceKey: DeviceKey,
    val devicePublicKey: ByteArray,
    val devicePublicKeySignature: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceSigningInitialInfo

        if (deviceKey != other.deviceKey) return false
        if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
        if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = deviceKey.hashCode()
        // Each field folds in as 31 * running hash + field hash, so field order changes the
        // result.
        result = 31 * result + devicePublicKey.contentHashCode()
        result = 31 * result + devicePublicKeySignature.contentHashCode()
        return result
    }
}
