/*
 * Supplies the KeyStore; SigningLocalModule binds it to the AndroidKeyStore type.
 */
package com.dranotix.presence.signing.local

import java.security.KeyStore

/**
 * The system's key store, where the device keys live.
 */
interface SystemKeyStoreProvider {
    fun getKeyStore(): KeyStore
}
