package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model

/**
 * The stored device key: its id (whose Base64 form is the key store alias), signature algorithm,
 * public key and the binding server's signature of it, all binary values in Base64.
 */
internal data class DbDeviceKey(
    val id: String,
    val signatureAlgorithmName: String,
    val publicKey: String,
    val publicKeySignature: String
)
