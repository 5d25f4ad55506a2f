/*
 * Registers the device-key and device-binding classes with Koin as factories, so every request
 * builds a new instance with its constructor arguments resolved by type from the container. The
 * two repository implementations are also bound to their interfaces, which is how the use cases
 * and the key repository find them. DataStore, Moshi, the remote binding data source and the
 * system keystore provider are not declared here. Another loaded module has to supply them, or
 * resolving a class that needs them fails at the moment it is requested.
 */
package org.koin.ksp.generated

import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceBindingRepositoryImpl
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.SafetixDeviceKeyRepositoryImpl
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.remote.SafetixDeviceBindingRemoteDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceBindingRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.SafetixDeviceKeyRepository
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager.SafetixDeviceKeyDataStore
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.SafetixSystemKeyStoreProvider
import androidx.datastore.core.DataStore
import com.squareup.moshi.Moshi
import org.koin.core.annotation.Definition
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The authentication SDK's default module (its @Factory classes outside any @Module). Its name
 * differs from the presence SDK's defaultModule, as both are built in one compilation here.
 */
internal val authenticationSdkDefaultModule : Module
get() {
    // A getter, so every read builds a new Module. With createdAtStart false, nothing is created
    // when the module loads, only when something asks for it, so the order of these calls does not
    // matter.
    return module(createdAtStart = false) {
            defineSafetixDeviceKeyDataStore()
            defineSafetixDeviceKeyRepositoryImpl()
            defineSafetixDeviceBindingRepositoryImpl()
            defineRecoverDeviceKeyUseCase()
            defineSignDeviceUseCase()
        }
}

@Definition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager")
internal fun Module.defineSafetixDeviceKeyDataStore(): KoinDefinition<*> {
    // Bound as SafetixDeviceKeyLocalDataSource, the type the key repository asks for. DataStore is
    // looked up by its class alone, with no qualifier.
    return factory(null) { 
        SafetixDeviceKeyDataStore(
            prefsDataStore = get(DataStore::class, null, null), 
            moshi = get(Moshi::class, null, null)
            )
        }.bind(SafetixDeviceKeyLocalDataSource::class)
}

@Definition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data")
internal fun Module.defineSafetixDeviceKeyRepositoryImpl(): KoinDefinition<*> {
    return factory(null) { 
        // Needs the local data source bound above, the remote data source and the keystore
        // provider. It is bound as SafetixDeviceKeyRepository for RecoverDeviceKeyUseCase.
        SafetixDeviceKeyRepositoryImpl(
            localDataSource = get(SafetixDeviceKeyLocalDataSource::class, null, null), 
            remoteDataSource = get(SafetixDeviceBindingRemoteDataSource::class, null, null), 
            keyStoreProvider = get(SafetixSystemKeyStoreProvider::class, null, null)
            )
        }.bind(SafetixDeviceKeyRepository::class)
}

@Definition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data")
internal fun Module.defineSafetixDeviceBindingRepositoryImpl(): KoinDefinition<*> {
    return factory(null) { 
        // Needs only the keystore provider; it is bound as SafetixDeviceBindingRepository for
        // SignDeviceUseCase.
        SafetixDeviceBindingRepositoryImpl(
            keyStoreProvider = get(SafetixSystemKeyStoreProvider::class, null, null)
            )
        }.bind(SafetixDeviceBindingRepository::class)
}

@Definition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey")
internal fun Module.defineRecoverDeviceKeyUseCase(): KoinDefinition<*> {
    return factory(null) { 
        // Not bound to any other type, so it is resolved by its own class, and each resolution
        // also gets a new key repository.
        RecoverDeviceKeyUseCase(
            deviceKeyRepository = get(SafetixDeviceKeyRepository::class, null, null)
            )
        }
}

@Definition("com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign")
internal fun Module.defineSignDeviceUseCase(): KoinDefinition<*> {
    return factory(null) { 
        SignDeviceUseCase(
            bindingRepository = get(SafetixDeviceBindingRepository::class, null, null)
            )
        }
}
