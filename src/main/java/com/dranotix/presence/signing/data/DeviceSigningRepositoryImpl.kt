/*
 * Implements the domain signing repository over the local data source. It turns the domain key
 * into a DbDeviceKey with the same id and algorithm name, and hands back only the signature bytes
 * of a success. Koin's @Factory builds a new instance for each injection.
 */
package com.dranotix.presence.signing.data

import com.dranotix.presence.base.BaseResult
import com.dranotix.presence.base.mapSuccess
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource
import com.dranotix.presence.signing.domain.DeviceSigningRepository
import com.dranotix.presence.signing.domain.SigningDeviceKey
import com.dranotix.presence.signing.local.model.DbDeviceKey
import com.dranotix.presence.signing.local.result.DeviceSigningError
import org.koin.core.annotation.Factory

@Factory
internal class DeviceSigningRepositoryImpl(
    private val deviceSigningLocalDataSource: DeviceSigningLocalDataSource
) : DeviceSigningRepository {
    /**
     * mapSuccess changes only the success type, from DbKeyStoreSignature to its signature bytes;
     * the error type stays DeviceSigningError on both sides.
     */
    override fun sign(key: SigningDeviceKey, data: ByteArray): BaseResult<ByteArray, DeviceSigningError> =
        deviceSigningLocalDataSource.sign(DbDeviceKey(key.id, key.signatureAlgorithmName), data)
            .mapSuccess { it.signature }
}
