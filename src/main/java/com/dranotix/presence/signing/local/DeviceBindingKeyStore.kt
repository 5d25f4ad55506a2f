/*
 * Signs data with a private key kept in the platform key store under the Base64 form of the device
 * key id. sign asks getPrivateKey for the key, which loads the store from the provider and reads
 * the entry. On success, sign runs the key's named algorithm over the data and wraps signature,
 * input and key in a DbKeyStoreSignature. The caught lookup and signing exceptions come back as
 * generic errors instead of being thrown.
 */
package com.dranotix.presence.signing.local

import com.dranotix.presence.base.BaseResult
import com.dranotix.presence.base.toGenericError
import com.dranotix.presence.base.toSuccessResult
import com.dranotix.presence.signing.data.model.local.DbKeyStoreSignature
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource
import com.dranotix.presence.signing.local.model.DbDeviceKey
import com.dranotix.presence.signing.local.result.DeviceSigningError
import com.dranotix.presence.util.toBase64

import java.io.IOException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.Signature
import java.security.SignatureException
import java.security.UnrecoverableEntryException
import java.security.cert.CertificateException

import org.koin.core.annotation.Factory

@Factory
internal class DeviceBindingKeyStore(
    /**
     * A programmatic method to obtain the key store.
     */
    private val keyStoreProvider: SystemKeyStoreProvider,
) : DeviceSigningLocalDataSource {

    override fun sign(key: DbDeviceKey, data: ByteArray): BaseResult<DbKeyStoreSignature, DeviceSigningError> {
        return try {
            // Lookup errors are returned as they are; only a successful lookup goes on to signing,
            // and its value is null when the alias has no entry.
            when (val privateKey = getPrivateKey(key.id)) {
                is BaseResult.Success -> {
                    // Throws IllegalArgumentException if the alias has no entry; it is caught below
                    // and returned as a generic error.
                    val privateKeyValue = requireNotNull(privateKey.value)
                    // An unknown algorithm name throws NoSuchAlgorithmException, and a key
                    // unsuited to the algorithm makes initSign throw InvalidKeyException; both
                    // become generic errors.
                    val signature = Signature.getInstance(key.signatureAlgorithmName)
                    signature.initSign(privateKeyValue)
                    // The whole input goes in one update, so the signature covers exactly data,
                    // which is also kept as signedData.
                    signature.update(data)
                    val signatureData = signature.sign()

                    val dbSignature = DbKeyStoreSignature(
                        signature = signatureData,
                        signedData = data,
                        key = key
                    )

                    BaseResult.Success(dbSignature)
                }

                is BaseResult.SpecificError,
                is BaseResult.GenericError,
                is BaseResult.NetworkError ->
                    @Suppress("UNCHECKED_CAST")
                    (privateKey as BaseResult<DbKeyStoreSignature, DeviceSigningError>)
            }
        } catch (e: NoSuchAlgorithmException) {
            e.toGenericError()
        } catch (e: InvalidKeyException) {
            e.toGenericError()
        } catch (e: SignatureException) {
            e.toGenericError()
        } catch (e: IllegalArgumentException) {
            e.toGenericError()
        }
    }

    /**
     * A missing alias gives Success with null rather than an error, so the caller must check for
     * null.
     */
    private fun getPrivateKey(deviceKeyId: ByteArray): BaseResult<PrivateKey?, DeviceSigningError> {
        return try {
            val key = keyStoreProvider.getKeyStore()
            // A key store must be loaded before use; null loads it with no stream or password, as
            // platform-backed stores allow.
            key.load(null)
            // No protection parameter is given; an entry that is not a private key entry fails the
            // cast and is caught below.
            val entry = key.getEntry(
                deviceKeyId.toBase64(),
                null
            ) as KeyStore.PrivateKeyEntry?

            entry?.privateKey.toSuccessResult()
        } catch (e: IOException) {
            e.toGenericError()
        } catch (e: NoSuchAlgorithmException) {
            e.toGenericError()
        } catch (e: CertificateException) {
            e.toGenericError()
        } catch (e: UnrecoverableEntryException) {
            e.toGenericError()
        } catch (e: KeyStoreException) {
            e.toGenericError()
        } catch (e: ClassCastException) {
            e.toGenericError()
        }
    }
}
