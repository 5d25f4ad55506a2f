/*
 * Declares the Koin bindings for secure entry and bundles them into one module. Every definition
 * is a factory, so each resolution builds a fresh object and nothing is shared. Resolving
 * SecureEntryViewModel walks SignDeviceKeyUseCase, then DeviceSigningRepository (served by
 * DeviceSigningRepositoryImpl), then DeviceSigningLocalDataSource (served by
 * DeviceBindingKeyStore), and finally SystemKeyStoreProvider, which the running graph must already
 * provide.
 */
package org.koin.ksp.generated

import com.dranotix.presence.SecureEntryViewModel
import com.dranotix.presence.metadata.domain.ConvertDeviceKeyBindingToProtobufUseCase
import com.dranotix.presence.metadata.domain.ConvertRetMetadataToProtobufUseCase
import com.dranotix.presence.metadata.domain.CreateRetMetadataUseCase
import com.dranotix.presence.signing.data.DeviceSigningRepositoryImpl
import com.dranotix.presence.signing.data.model.local.DeviceSigningLocalDataSource
import com.dranotix.presence.signing.domain.DeviceSigningRepository
import com.dranotix.presence.signing.domain.SignDeviceKeyUseCase
import com.dranotix.presence.signing.local.DeviceBindingKeyStore
import com.dranotix.presence.signing.local.SystemKeyStoreProvider
import org.koin.core.KoinApplication
import org.koin.core.annotation.Definition
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Binding to DeviceSigningRepository means a request for the interface creates a new
 * DeviceSigningRepositoryImpl each time; the null qualifier matches only an unqualified
 * DeviceSigningLocalDataSource.
 */
@Definition("com.dranotix.presence.signing.data")
fun Module.defineDeviceSigningRepositoryImpl(): KoinDefinition<*> {
    return factory(null) { 
        DeviceSigningRepositoryImpl(
            deviceSigningLocalDataSource = get(DeviceSigningLocalDataSource::class, null, null)
            )
        }.bind(DeviceSigningRepository::class)
}

/**
 * Exposed under DeviceSigningLocalDataSource, the type the repository asks for.
 */
@Definition("com.dranotix.presence.signing.local")
fun Module.defineDeviceBindingKeyStore(): KoinDefinition<*> {
    return factory(null) { 
        DeviceBindingKeyStore(
            keyStoreProvider = get(SystemKeyStoreProvider::class, null, null)
            )
        }.bind(DeviceSigningLocalDataSource::class)
}

/**
 * A getter, so each read builds a new Module; order inside the block is irrelevant because
 * factories resolve dependencies lazily, and createdAtStart = false builds nothing at startup.
 */
val _defaultModule : Module
get() {
    return module(createdAtStart = false) {
            defineSecureEntryViewModel()
            defineConvertDeviceKeyBindingToProtobufUseCase()
            defineConvertRetMetadataToProtobufUseCase()
            defineCreateRetMetadataUseCase()
            defineDeviceSigningRepositoryImpl()
            defineSignDeviceKeyUseCase()
            defineDeviceBindingKeyStore()
        }
}

val defaultModule : Module
get() {
    return _defaultModule
}

/**
 * Returns the application so calls can be chained.
 */
fun KoinApplication.defaultModule(): KoinApplication {
    return modules(defaultModule)
}

/**
 * Bound to no extra type, so only a request for SecureEntryViewModel finds it.
 */
@Definition("com.dranotix.presence")
fun Module.defineSecureEntryViewModel(): KoinDefinition<*> {
    return factory(null) { 
        SecureEntryViewModel(
            signDeviceKeyUseCase = get(SignDeviceKeyUseCase::class, null, null), 
            createRetMetadataUseCase = get(CreateRetMetadataUseCase::class, null, null), 
            convertRetMetadataToProtobufUseCase = get(ConvertRetMetadataToProtobufUseCase::class, null, null)
            )
        }
}

@Definition("com.dranotix.presence.metadata.domain")
fun Module.defineConvertDeviceKeyBindingToProtobufUseCase(): KoinDefinition<*> {
    return factory(null) { 
        ConvertDeviceKeyBindingToProtobufUseCase(
            )
        }
}

@Definition("com.dranotix.presence.metadata.domain")
fun Module.defineConvertRetMetadataToProtobufUseCase(): KoinDefinition<*> {
    return factory(null) { 
        ConvertRetMetadataToProtobufUseCase(
            convertDeviceKeyBindingToProtobufUseCase = get(ConvertDeviceKeyBindingToProtobufUseCase::class, null, null)
            )
        }
}

@Definition("com.dranotix.presence.metadata.domain")
fun Module.defineCreateRetMetadataUseCase(): KoinDefinition<*> {
    return factory(null) { 
        CreateRetMetadataUseCase(
            )
        }
}

@Definition("com.dranotix.presence.signing.domain")
fun Module.defineSignDeviceKeyUseCase(): KoinDefinition<*> {
    return factory(null) { 
        SignDeviceKeyUseCase(
            repository = get(DeviceSigningRepository::class, null, null)
            )
        }
}
