/*
 * Exposes device-key recovery as a callable use case: invoking it forwards the auth token, app
 * identity, API key and source unchanged to the repository.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository

import org.koin.core.annotation.Factory

@Factory
internal class RecoverDeviceKeyUseCase(
    private val deviceKeyRepository: SafetixDeviceKeyRepository
) {
    /**
     * Suspending, so callers need a coroutine; the return type is inferred from
     * recoverValidDeviceKey.
     */
    suspend operator fun invoke(
        authToken: String,
        appId: String,
        appName: String,
        apiKey: String,
        source: AuthSource
    ) = deviceKeyRepository.recoverValidDeviceKey(
        authToken,
        appId,
        appName,
        apiKey,
        source
    )
}
