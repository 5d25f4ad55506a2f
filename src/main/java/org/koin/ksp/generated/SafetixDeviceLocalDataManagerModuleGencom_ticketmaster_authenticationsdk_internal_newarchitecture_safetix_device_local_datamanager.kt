/*
 * Registers the device-key DataStore with Koin as a single, so one store built by
 * deviceKeyDataStore on first request serves that Koin application. Each read of either property
 * builds a new Module with its own SafetixDeviceLocalDataManagerModule.
 */
package org.koin.ksp.generated

import androidx.datastore.core.DataStore
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceLocalDataManagerModule
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val com_dranotix_authenticationsdk_internal_newarchitecture_safetix_device_local_datamanager_SafetixDeviceLocalDataManagerModule : Module
get() {
    return module {
            
            val safetixDeviceLocalDataManagerModule = SafetixDeviceLocalDataManagerModule()
            single(null, false) { 
                safetixDeviceLocalDataManagerModule.deviceKeyDataStore(
                    context = get()
                    )
                 }.bind(DataStore::class)
}
}

val SafetixDeviceLocalDataManagerModule.module : Module
get() {
    return com_dranotix_authenticationsdk_internal_newarchitecture_safetix_device_local_datamanager_SafetixDeviceLocalDataManagerModule
}
