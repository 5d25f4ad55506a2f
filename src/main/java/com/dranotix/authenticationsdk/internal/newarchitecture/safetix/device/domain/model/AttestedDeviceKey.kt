package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model

/**
 * A device key the binding server has attested: its public key carries the server's signature.
 * The challenge is the data a signature with the key is asked for.
 */
internal class AttestedDeviceKey(
    val id: ByteArray,
    val signatureAlgorithmName: String,
    val publicKey: ByteArray,
    val publicKeySignature: ByteArray,
    val challenge: ByteArray = byteArrayOf()
)
