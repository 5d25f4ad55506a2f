/*
 * Maps a DeviceKeyBinding onto its protobuf message, nesting the format byte and device signature
 * in a PBAssertion; ConvertRetMetadataToProtobufUseCase calls it for the metadata's binding.
 */
package com.dranotix.presence.metadata.domain

import com.google.protobuf.ByteString
import com.dranotix.presence.metadata.domain.model.DeviceKeyBinding
import com.dranotix.presence.protobuf.PBAssertion
import com.dranotix.presence.protobuf.PBDeviceKeyBinding
import org.koin.core.annotation.Factory

@Factory
internal class ConvertDeviceKeyBindingToProtobufUseCase {
    operator fun invoke(deviceKeyBinding: DeviceKeyBinding): PBDeviceKeyBinding {
        return PBDeviceKeyBinding.newBuilder()
            .setTimestamp(deviceKeyBinding.timestamp)
            .setDevicePublicKey(ByteString.copyFrom(deviceKeyBinding.devicePublicKey))
            .setDevicePublicKeySignature(ByteString.copyFrom(deviceKeyBinding.devicePublicKeySignature))
            .setAssertion(
                PBAssertion.newBuilder()
                    .setFormat(ByteString.copyFrom(byteArrayOf(deviceKeyBinding.format)))
                    .setSignature(ByteString.copyFrom(deviceKeyBinding.deviceSignature ?: byteArrayOf()))
                    .build()
            )
            .build()
    }
}
