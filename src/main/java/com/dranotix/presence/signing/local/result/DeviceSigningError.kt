/*
 * Closed set of signing failures; KeyNotFound is its only case.
 */
package com.dranotix.presence.signing.local.result

sealed class DeviceSigningError {
    /**
     * The key store holds no private key under the device key's alias.
     */
    object KeyNotFound : DeviceSigningError()
}
