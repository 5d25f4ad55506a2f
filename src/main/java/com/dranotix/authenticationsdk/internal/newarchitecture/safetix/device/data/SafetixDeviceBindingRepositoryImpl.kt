/*
 * Produces a device key's signature. The key's id is turned back into its key store alias, the
 * private key is fetched, and the challenge is signed with the key's own algorithm. Every failure
 * becomes a result rather than an exception.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider
import java.security.PrivateKey
import java.security.Signature
import java.util.Base64
import org.koin.core.annotation.Factory

/**
 * Signs a key's challenge with its private key in the key store.
 */
@Factory
internal class SafetixDeviceBindingRepositoryImpl(
    private val keyStoreProvider: SafetixSystemKeyStoreProvider
) : SafetixDeviceBindingRepository {
    override fun signDeviceKey(key: AttestedDeviceKey): BaseResult<SignedDeviceKey, DeviceBindingError> = try {
        // The alias is the unpadded Base64 of the id bytes, which is the same string the key
        // repository used as the alias when it generated the key.
        val alias = Base64.getEncoder().withoutPadding().encodeToString(key.id)
        // A missing alias gives null and the specific error below; an entry of another type fails
        // the cast and ends in GenericError.
        val privateKey = keyStoreProvider.getKeyStore().getKey(alias, null) as PrivateKey?
        if (privateKey == null) {
            BaseResult.SpecificError(DeviceBindingError.DeviceKeyNotAvailable("No private key for the device key"))
        } else {
            val signature = Signature.getInstance(key.signatureAlgorithmName).apply {
                initSign(privateKey)
                update(key.challenge)
            }.sign()
            BaseResult.Success(SignedDeviceKey(key, signature))
        }
    } catch (e: Exception) {
        BaseResult.GenericError(e.message, e)
    }
}
