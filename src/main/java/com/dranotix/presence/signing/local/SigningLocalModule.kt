/*
 * Koin module supplying SystemKeyStoreProvider; each injection gets a new provider, and each
 * getKeyStore call asks for an AndroidKeyStore instance.
 */
package com.dranotix.presence.signing.local

import java.security.KeyStore
import org.koin.core.annotation.Factory
import org.koin.core.annotation.Module

@Module
class SigningLocalModule {
    @Factory
    fun systemKeyStoreProvider(): SystemKeyStoreProvider = object : SystemKeyStoreProvider {
        override fun getKeyStore(): KeyStore = KeyStore.getInstance("AndroidKeyStore")
    }
}
