/*
 * Groups the local device-storage modules so that one Koin module pulls in both the DataStore and
 * keystore definitions.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceLocalDataManagerModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceLocalKeyStoreModule

import org.koin.core.annotation.Module

@Module(
    includes = [
        SafetixDeviceLocalDataManagerModule::class,
        SafetixDeviceLocalKeyStoreModule::class,
    ]
)
/**
 * Declares no definitions itself and serves only as the include point.
 */
class SafetixDeviceLocalModule
