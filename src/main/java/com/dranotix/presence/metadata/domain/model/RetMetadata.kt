/*
 * Bundles a timestamp, its event TOTP, format byte and device binding.
 */
package com.dranotix.presence.metadata.domain.model

internal data class RetMetadata(
    val timestamp: Int,
    val eventTOTP: Int,
    val retFormat: Byte,
    val deviceKeyBinding: DeviceKeyBinding
)
