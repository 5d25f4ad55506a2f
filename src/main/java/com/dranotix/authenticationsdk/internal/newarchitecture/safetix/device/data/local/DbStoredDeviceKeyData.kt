/*
 * What the local store can hold: a bound key, or the marker written after the server refused a new
 * binding.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model.DbDeviceKey

internal sealed class DbStoredDeviceKeyData {
    data class Exists(val dbDeviceKey: DbDeviceKey) : DbStoredDeviceKeyData()
    object EmptyAfterRecoveryAttempt : DbStoredDeviceKeyData()
}
