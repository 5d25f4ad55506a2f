/*
 * Domain contract for signing: SignDeviceKeyUseCase calls it and DeviceSigningRepositoryImpl
 * implements it over the local data source.
 */
package com.dranotix.presence.signing.domain

import com.dranotix.presence.base.BaseResult
import com.dranotix.presence.signing.local.result.DeviceSigningError

internal interface DeviceSigningRepository {
    /**
     * The signature of the data by the device key's private key.
     */
    fun sign(key: SigningDeviceKey, data: ByteArray): BaseResult<ByteArray, DeviceSigningError>
}
