/*
 * Assembles RetMetadata from one Int timestamp, a hex event key and the caller's device key
 * binding data. The same timestamp serves as the metadata timestamp, as the input to the TOTP
 * built from the decoded key, and as the binding's timestamp, so all three always agree.
 * DeviceKeyBindingData only carries caller inputs, and its format falls back to a private default
 * when omitted.
 */
package com.dranotix.presence.metadata.domain

import com.dranotix.presence.metadata.domain.model.DeviceKeyBinding
import com.dranotix.presence.metadata.domain.model.RetMetadata
import com.dranotix.presence.totp.TOTP
import org.koin.core.annotation.Factory

@Factory
internal class CreateRetMetadataUseCase {

    /**
     * hexToByteArray is experimental standard-library API, hence the opt-in.
     */
    @OptIn(ExperimentalStdlibApi::class)
    operator fun invoke(timestamp: Int,
                        eventKey: String,
                        deviceKeyBindingData: DeviceKeyBindingData
    ) = RetMetadata(
        timestamp = timestamp,
        retFormat = RET_FORMAT,
        eventTOTP = TOTP(eventKey.hexToByteArray()).generate(timestamp.toLong(), false).toInt(),
        deviceKeyBinding = DeviceKeyBinding(
            timestamp = timestamp,
            devicePublicKey = deviceKeyBindingData.publicKey,
            devicePublicKeySignature = deviceKeyBindingData.publicKeySignature,
            deviceSignature = deviceKeyBindingData.assertion,
            format = deviceKeyBindingData.format
        )
    )

    internal data class DeviceKeyBindingData(
        val publicKey: ByteArray,
        val publicKeySignature: ByteArray,
        val assertion: ByteArray?,
        val format: Byte = ASSERTION_FORMAT
    ) {
        // Arrays are compared by content, not by reference
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as DeviceKeyBindingData

            if (!publicKey.contentEquals(other.publicKey)) return false
            if (!publicKeySignature.contentEquals(other.publicKeySignature)) return false
            // A null assertion equals only another null assertion, while two non-null ones must
            // match byte for byte.
            if (assertion != null) {
                if (other.assertion == null) return false
                if (!assertion.contentEquals(other.assertion)) return false
            } else if (other.assertion != null) return false
            if (format != other.format) return false

            return true
        }

        override fun hashCode(): Int {
            var result = publicKey.contentHashCode()
            result = 31 * result + publicKeySignature.contentHashCode()
            // A null assertion contributes 0, keeping hashCode consistent with equals treating two
            // nulls as equal.
            result = 31 * result + (assertion?.contentHashCode() ?: 0)
            result = 31 * result + format
            return result
        }

        private companion object {
            @Deprecated("Use PBAssertion.Format.B4A_048B_SHA256_SIG_EC_DIGPRX3072 from tm-commons-tokens")
            const val ASSERTION_FORMAT: Byte = 1
        }
    }

    private companion object {
        private const val RET_FORMAT: Byte = 2
    }
}
