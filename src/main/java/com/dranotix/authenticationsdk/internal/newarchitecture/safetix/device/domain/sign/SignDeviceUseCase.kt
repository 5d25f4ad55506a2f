/*
 * Exposes device-key signing as a callable use case: invoking it with an attested key hands it to
 * the binding repository and returns that result, either a signed key or a device-binding error.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign

import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.SignedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError

import org.koin.core.annotation.Factory

/**
 * As a Koin factory binding, a new instance is created on each request.
 */
@Factory
internal class SignDeviceUseCase(private val bindingRepository: SafetixDeviceBindingRepository) {
    operator fun invoke(
        key: AttestedDeviceKey
    ): BaseResult<SignedDeviceKey, DeviceBindingError> {
        return bindingRepository.signDeviceKey(key)
    }
}
