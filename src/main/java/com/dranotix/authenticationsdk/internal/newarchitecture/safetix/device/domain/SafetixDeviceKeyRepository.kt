/*
 * Domain contract for obtaining a usable device key. The arguments are used only when a new key
 * must be bound: the token as the bearer credential, the API key as a header, and the app id, app
 * name and source name in the request body.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

internal interface SafetixDeviceKeyRepository {
    /**
     * The stored device key while its private key is still in the key store; otherwise a new key,
     * bound to the account on the binding server.
     */
    suspend fun recoverValidDeviceKey(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ): BaseResult<AttestedDeviceKey, DeviceBindingError>
}
