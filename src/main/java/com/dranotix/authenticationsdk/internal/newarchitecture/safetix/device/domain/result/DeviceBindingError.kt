/*
 * Device binding's specific failures; a missing private key is the only one.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result

sealed class DeviceBindingError {
    data class DeviceKeyNotAvailable(val message: String? = null) : DeviceBindingError()
}
