/*
 * Builds the PBMetadata protobuf from RetMetadata: the format byte becomes a one-byte ByteString,
 * the binding is converted by the injected use case, and the event TOTP and timestamp go into a
 * nested PBTotp.
 */
package com.dranotix.presence.metadata.domain

import com.google.protobuf.ByteString
import com.dranotix.presence.metadata.domain.model.RetMetadata
import com.dranotix.presence.protobuf.PBMetadata
import com.dranotix.presence.protobuf.PBTotp
import org.koin.core.annotation.Factory

@Factory
internal class ConvertRetMetadataToProtobufUseCase(
    private val convertDeviceKeyBindingToProtobufUseCase: ConvertDeviceKeyBindingToProtobufUseCase
) {

    operator fun invoke(metadata: RetMetadata): PBMetadata {
        return PBMetadata.newBuilder()
            .setRetFormat(ByteString.copyFrom(byteArrayOf(metadata.retFormat)))
            .setDeviceKeyBinding(convertDeviceKeyBindingToProtobufUseCase(metadata.deviceKeyBinding))
            .setTotp(
                PBTotp.newBuilder()
                    .setEventTotp(metadata.eventTOTP)
                    .setTimestamp(metadata.timestamp)
                    .build()
            )
            .build()
    }

}
