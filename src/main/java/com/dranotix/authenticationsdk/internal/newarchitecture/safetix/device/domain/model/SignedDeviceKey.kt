/*
 * Pairs an attested key with the signature made over its challenge.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model

internal class SignedDeviceKey(
    val key: AttestedDeviceKey,
    val signature: ByteArray
)
