/*
 * Exposes SafetixSystemKeyStoreProvider through Koin as a single created by
 * SafetixDeviceLocalKeyStoreModule, reachable through an extension property on that class. Each
 * read of either property builds a new Module and a new module-class instance.
 */
package org.koin.ksp.generated

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixDeviceLocalKeyStoreModule
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val com_dranotix_authenticationsdk_internal_newarchitecture_safetix_device_local_keystore_SafetixDeviceLocalKeyStoreModule : Module
get() {
    return module {
            
            val safetixDeviceLocalKeyStoreModule = SafetixDeviceLocalKeyStoreModule()
            // One provider is kept per Koin application; false for createdAtStart means it is
            // built on the first get, not at startup.
            single(null, false) { 
                safetixDeviceLocalKeyStoreModule.safetixSystemKeyStoreProvider(
                    )
                 }.bind(SafetixSystemKeyStoreProvider::class)
}
}

val SafetixDeviceLocalKeyStoreModule.module : Module
get() {
    return com_dranotix_authenticationsdk_internal_newarchitecture_safetix_device_local_keystore_SafetixDeviceLocalKeyStoreModule
}
