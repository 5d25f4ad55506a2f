/*
 * Builds a Base64 string of a protobuf payload that holds a decoded token plus timestamped
 * metadata, and republishes a fresh one on a fixed interval through LiveData. startPollingRet
 * chooses the builder by RetPollingData variant: Signed goes to createSignedRet, which signs the
 * current second and falls back to createEncryptedRet on failure. Default and Encrypted go
 * straight to createEncryptedRet. The two builders differ only in whether signing output is
 * attached to the metadata.
 */
package com.dranotix.presence

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.protobuf.ByteString
import com.dranotix.presence.base.BaseResult
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase
import com.dranotix.presence.protobuf.PBRetPayload
import com.dranotix.presence.signing.domain.SignDeviceKeyUseCase
import com.dranotix.presence.signing.domain.SigningDeviceKey
import com.dranotix.presence.util.fromBase64
import com.dranotix.presence.util.toBase64
import com.dranotix.presence.util.toByteArray

import java.util.Calendar

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.core.annotation.Factory

/**
 * Koin creates a new instance for each injection, so each instance has its own stream.
 */
@Factory
internal class SecureEntryViewModel(
    private val signDeviceKeyUseCase: SignDeviceKeyUseCase,
    private val createRetMetadataUseCase: CreateRetMetadataUseCase,
    private val convertRetMetadataToProtobufUseCase: ConvertRetMetadataToProtobufUseCase
) {

    companion object {
        private const val MILLIS_IN_SECS = 1000
        /**
         * The first payload is emitted at once, then one every 15 seconds.
         */
        private const val RET_POLLING_INTERVAL_MILLIS = 15_000L
    }

    /**
     * Written only through postValue in startPollingRet; observers get it through the read-only
     * retStream.
     */
    private val _retStream = MutableLiveData<String>()
    val retStream: LiveData<String> = _retStream

    /**
     * Every call launches a separate collector in the given scope, and each collector posts to the
     * same stream; polling stops only when that scope is cancelled.
     */
    fun startPollingRet(
        data: RetPollingData,
        coroutineScope: CoroutineScope
    ) {
            flow {
                while (true) {
                    // Default sends empty arrays for the device key and its signature. Signed
                    // copies the id and algorithm name into a SigningDeviceKey.
                    emit(
                        when (data) {
                            is RetPollingData.Default ->
                                createEncryptedRet(
                                    token = data.token,
                                    eventKey = data.eventKey,
                                    devicePublicKey = byteArrayOf(),
                                    devicePublicKeySignature = byteArrayOf(),
                                )

                            is RetPollingData.Signed ->
                                createSignedRet(
                                    token = data.token,
                                    eventKey = data.eventKey,
                                    devicePublicKey = data.devicePublicKey,
                                    devicePublicKeySignature = data.devicePublicKeySignature,
                                    key = SigningDeviceKey(
                                        data.deviceKey.id,
                                        data.deviceKey.signatureAlgorithmName
                                    )
                                )

                            is RetPollingData.Encrypted ->
                                createEncryptedRet(
                                    token = data.token,
                                    eventKey = data.eventKey,
                                    devicePublicKey = data.devicePublicKey,
                                    devicePublicKeySignature = data.devicePublicKeySignature,
                                )

                        }
                    )
                    // delay suspends cancellably, so cancelling the scope ends this otherwise
                    // endless loop here.
                    delay(RET_POLLING_INTERVAL_MILLIS)
                }
            }.onEach {
                // postValue may be called from any thread; values posted before the main thread
                // dispatches them collapse to the latest one.
                _retStream.postValue(it)
            }.launchIn(coroutineScope)
    }

    internal fun createSignedRet(
        token: String,
        eventKey: String,
        devicePublicKey: ByteArray,
        devicePublicKeySignature: ByteArray,
        key: SigningDeviceKey,
    ): String {
        // Example: 1_700_000_123_456 ms divided by 1000 gives 1_700_000_123 s. The same value is
        // both signed and stored as the metadata timestamp.
        val inSecs = (Calendar.getInstance().timeInMillis / MILLIS_IN_SECS).toInt()
        val signResult = signDeviceKeyUseCase(key, inSecs.toByteArray())
        // Any non-Success result, whether GenericError, NetworkError or SpecificError, drops the
        // signature and yields the unsigned payload instead of failing.
        if (signResult !is BaseResult.Success)
            return createEncryptedRet(
                token, eventKey, devicePublicKey, devicePublicKeySignature
            )

        val retMetadata = createRetMetadataUseCase(
            timestamp = inSecs,
            eventKey = eventKey,
            deviceKeyBindingData = CreateRetMetadataUseCase.DeviceKeyBindingData(
                devicePublicKey,
                devicePublicKeySignature,
                signResult.value
            )
        )

        // The token is decoded from Base64 into raw bytes and the metadata is converted to its
        // protobuf form. The serialized message is then Base64-encoded for the string stream.
        return PBRetPayload.newBuilder()
            .setSecureToken(ByteString.copyFrom(token.fromBase64()))
            .setMetadata(convertRetMetadataToProtobufUseCase(retMetadata))
            .build()
            .toByteArray()
            .toBase64()
    }

    internal fun createEncryptedRet(
        token: String,
        eventKey: String,
        devicePublicKey: ByteArray,
        devicePublicKeySignature: ByteArray,
    ): String {
        val inSecs = (Calendar.getInstance().timeInMillis / MILLIS_IN_SECS).toInt()
        // Passes null where createSignedRet passes the signing output; every other step matches
        // that method.
        val retMetadata = createRetMetadataUseCase(
            timestamp = inSecs,
            eventKey = eventKey,
            deviceKeyBindingData = CreateRetMetadataUseCase.DeviceKeyBindingData(
                devicePublicKey,
                devicePublicKeySignature,
                null
            )
        )

        return PBRetPayload.newBuilder()
            .setSecureToken(ByteString.copyFrom(token.fromBase64()))
            .setMetadata(convertRetMetadataToProtobufUseCase(retMetadata))
            .build()
            .toByteArray()
            .toBase64()
    }
}
