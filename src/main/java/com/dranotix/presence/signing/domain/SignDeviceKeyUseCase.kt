/*
 * Callers sign with useCase(key, data); the operator forwards both to the repository and returns
 * its result unchanged, success or error.
 */
package com.dranotix.presence.signing.domain

import com.dranotix.presence.base.BaseResult
import com.dranotix.presence.signing.local.result.DeviceSigningError
import org.koin.core.annotation.Factory

@Factory
internal class SignDeviceKeyUseCase(private val repository: DeviceSigningRepository) {
    operator fun invoke(key: SigningDeviceKey, data: ByteArray): BaseResult<ByteArray, DeviceSigningError> =
        repository.sign(key, data)
}
