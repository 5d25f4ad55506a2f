/*
 * Models polling data as a closed set of three variants, each carrying more than the last: Default
 * has a token and event key, Encrypted adds the device public key and its signature, and Signed
 * also carries the DeviceKey. Because the class is sealed, a when over it must cover all three.
 * Variants holding byte arrays override equals and hashCode so arrays compare by content, which
 * the generated data-class versions would compare by reference.
 */
package com.dranotix.presence

sealed class RetPollingData {

    data class Default(
        val token: String,
        val eventKey: String
    ) : RetPollingData()

    data class Encrypted(
        val token: String,
        val eventKey: String,
        val devicePublicKey: ByteArray,
        val devicePublicKeySignature: ByteArray
    ) : RetPollingData() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The exact class check rejects null and the other variants before the cast below.
            if (javaClass != other?.javaClass) return false

            other as Encrypted

            if (token != other.token) return false
            if (eventKey != other.eventKey) return false
            if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
            if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false

            return true
        }

        override fun hashCode(): Int {
            // Folds fields in declaration order, each step being 31 * result + next field hash,
            // over the same fields equals compares.
            var result = token.hashCode()
            result = 31 * result + eventKey.hashCode()
            result = 31 * result + devicePublicKey.contentHashCode()
            result = 31 * result + devicePublicKeySignature.contentHashCode()
            return result
        }
    }

    data class Signed(
        val token: String,
        val eventKey: String,
        val devicePublicKey: ByteArray,
        val devicePublicKeySignature: ByteArray,
        val deviceKey: DeviceKey
    ) : RetPollingData() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Signed

            if (token != other.token) return false
            if (eventKey != other.eventKey) return false
            if (!devicePublicKey.contentEquals(other.devicePublicKey)) return false
            if (!devicePublicKeySignature.contentEquals(other.devicePublicKeySignature)) return false
            // Delegates to DeviceKey.equals, which compares its id bytes by content.
            if (deviceKey != other.deviceKey) return false

            return true
        }

        override fun hashCode(): Int {
            var result = token.hashCode()
            result = 31 * result + eventKey.hashCode()
            result = 31 * result + devicePublicKey.contentHashCode()
            result = 31 * result + devicePublicKeySignature.contentHashCode()
            result = 31 * result + deviceKey.hashCode()
            return result
        }
    }
}
