/*
 * Supplies a device key bound to the account. A locally recorded key whose alias is still in the
 * Android key store is reused. Otherwise a new EC key pair is generated, its public key is sent to
 * the binding server, and the server's signature of it is stored with the key. The stored id
 * doubles as the key store alias, and a refused binding removes the new key and stores the empty
 * marker.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.remote.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model.DbDeviceKey
import com.google.gson.Gson
import java.util.Base64
import java.util.UUID
import org.koin.core.annotation.Factory

@Factory
internal class SafetixDeviceKeyRepositoryImpl(
    private val localDataSource: SafetixDeviceKeyLocalDataSource,
    private val remoteDataSource: SafetixDeviceBindingRemoteDataSource,
    private val keyStoreProvider: SafetixSystemKeyStoreProvider
) : SafetixDeviceKeyRepository {

    override suspend fun recoverValidDeviceKey(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<AttestedDeviceKey, DeviceBindingError> {
        // A read error is treated like an absent key and leads to a new binding.
        val stored = localDataSource.getDeviceKeyData()
        if (stored is BaseResult.Success) {
            val data = stored.value
            // Both checks are needed: the record can outlive its key store entry, and in that case
            // a new key is bound.
            if (data is DbStoredDeviceKeyData.Exists && keyStoreProvider.getKeyStore().containsAlias(data.dbDeviceKey.id)) {
                return BaseResult.Success(data.dbDeviceKey.toAttested())
            }
        }
        // Exceptions from key generation, the request or Base64 decoding become GenericError; a
        // refused response returns its own NetworkError instead.
        return try {
            bindNewKey(authToken, appId, appName, apiKey, source)
        } catch (e: Exception) {
            BaseResult.GenericError(e.message, e)
        }
    }

    private suspend fun bindNewKey(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<AttestedDeviceKey, DeviceBindingError> {
        // A random UUID string is 36 ASCII bytes, so the id is 48 Base64 characters with no
        // padding to drop; this string is also the key store alias.
        val id = base64(UUID.randomUUID().toString().toByteArray())
        val publicKey = base64(keyStoreProvider.generateKey(id).public.encoded)
        val response = remoteDataSource.bind(
            "Bearer $authToken", apiKey,
            SafetixDeviceBindingRemoteDataSource.BindRequest(
                publicKey, SafetixSystemKeyStoreProvider.SIGNATURE_ALGORITHM, appId, appName, source.name
            )
        )
        val signature = response.body()?.publicKeySignature
        if (!response.isSuccessful || signature == null) {
            // A refused binding, or a success without a signature, deletes the fresh key so no
            // unbound key stays in the key store.
            keyStoreProvider.getKeyStore().deleteEntry(id)
            localDataSource.storeDeviceKeyData(DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt)
            val error = response.errorBody()?.string()
            // The error body is read once. If it parses as BindResponse JSON its message is used,
            // otherwise the HTTP reason phrase.
            val message = error?.let { runCatching { Gson().fromJson(it, SafetixDeviceBindingRemoteDataSource.BindResponse::class.java).message }.getOrNull() }
            return BaseResult.NetworkError(response.code(), error, message ?: response.message())
        }
        val dbDeviceKey = DbDeviceKey(id, SafetixSystemKeyStoreProvider.SIGNATURE_ALGORITHM, publicKey, signature)
        localDataSource.storeDeviceKeyData(DbStoredDeviceKeyData.Exists(dbDeviceKey))
        return BaseResult.Success(dbDeviceKey.toAttested())
    }

    /**
     * Decodes the Base64 fields back to bytes; the challenge keeps its empty default.
     */
    private fun DbDeviceKey.toAttested() = AttestedDeviceKey(
        Base64.getDecoder().decode(id), signatureAlgorithmName,
        Base64.getDecoder().decode(publicKey), Base64.getDecoder().decode(publicKeySignature)
    )

    private fun base64(bytes: ByteArray) = Base64.getEncoder().withoutPadding().encodeToString(bytes)
}
