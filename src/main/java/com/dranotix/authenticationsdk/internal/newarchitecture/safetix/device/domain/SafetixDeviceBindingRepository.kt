/*
 * Domain contract for signing with a bound device key.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

internal interface SafetixDeviceBindingRepository {
    /**
     * Yields the signature over the key's challenge, DeviceKeyNotAvailable when its private key is
     * gone, or GenericError on any other failure.
     */
    fun signDeviceKey(key: AttestedDeviceKey): BaseResult<SignedDeviceKey, DeviceBindingError>
}
