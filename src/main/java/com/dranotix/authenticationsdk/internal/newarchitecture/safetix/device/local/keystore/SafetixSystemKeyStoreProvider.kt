/*
 * Wraps the Android key store for device keys: it opens the store and generates signing key pairs
 * inside it.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore

/**
 * The device keys in the Android KeyStore: EC P-256 keys that sign with SHA256withECDSA.
 */
class SafetixSystemKeyStoreProvider {
    /**
     * Each call returns a freshly loaded instance; load(null) must run before the store can be
     * read.
     */
    fun getKeyStore(): KeyStore = KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }

    fun generateKey(alias: String): KeyPair = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, ANDROID_KEY_STORE)
        .apply {
            // The key is restricted to signing with SHA-256, which matches SIGNATURE_ALGORITHM,
            // and the alias names the entry.
            initialize(
                KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .build()
            )
        }.generateKeyPair()

    internal companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        const val SIGNATURE_ALGORITHM = "SHA256withECDSA"
    }
}
