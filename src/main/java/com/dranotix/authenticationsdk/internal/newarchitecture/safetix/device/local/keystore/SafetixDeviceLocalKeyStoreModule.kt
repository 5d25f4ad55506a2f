/*
 * Koin module that provides one shared key store provider for the whole container.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

@Module
class SafetixDeviceLocalKeyStoreModule {
    @Single
    fun safetixSystemKeyStoreProvider(): SafetixSystemKeyStoreProvider = SafetixSystemKeyStoreProvider()
}
