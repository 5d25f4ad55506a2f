/*
 * Data-layer contract for signing bytes with a stored device key; DeviceSigningRepositoryImpl
 * calls it and exposes only the signature.
 */
package com.dranotix.presence.signing.data.model.local

import com.dranotix.presence.base.BaseResult
import com.dranotix.presence.signing.local.model.DbDeviceKey
import com.dranotix.presence.signing.local.result.DeviceSigningError

internal interface DeviceSigningLocalDataSource {
    fun sign(key: DbDeviceKey, data: ByteArray): BaseResult<DbKeyStoreSignature, DeviceSigningError>
}
