/*
 * Local persistence of the device key record. The key repository reads it before deciding to bind
 * and writes it after each binding attempt.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

internal interface SafetixDeviceKeyLocalDataSource {
    suspend fun getDeviceKeyData(): BaseResult<DbStoredDeviceKeyData, DeviceBindingError>
    suspend fun storeDeviceKeyData(data: DbStoredDeviceKeyData)
}
