/*
 * Stores session tokens in a private SharedPreferences file under keys that begin with the API
 * key, so several API keys share one file. Each backend source gets three entries named by
 * AuthType: saveAuthToken writes them together and getAuthData reads them one at a time. The
 * device-verified MFA token has a single entry per API key, and clear removes every entry of an
 * API key at once.
 */
package com.dranotix.authenticationsdk.internal.login.data

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken

/**
 * The tokens of a signed-in session, per API key and backend.
 */
internal interface AuthRepository {
    /**
     * Names the three entries kept per API key and source; each key is the API key, the source and
     * the type joined by underscores.
     */
    enum class AuthType { ACCESS_TOKEN, EXPIRES_AT, ID_TOKEN }

    fun getAuthData(apiKey: String, source: AuthSource, type: AuthType): String?

    fun saveAuthToken(apiKey: String, source: AuthSource, token: AuthToken)

    fun getDeviceVerifiedMFAToken(apiKey: String): String?

    fun saveDeviceVerifiedMFAToken(apiKey: String, token: String?)

    fun clear(apiKey: String)

    class AuthRepositoryImpl(context: Context, sharedPrefFileName: String) : AuthRepository {
        private val prefs = context.getSharedPreferences(sharedPrefFileName, Context.MODE_PRIVATE)

        override fun getAuthData(apiKey: String, source: AuthSource, type: AuthType): String? =
            prefs.getString("${apiKey}_${source}_$type", null)

        // EXPIRES_AT is stored as the decimal string of the expiry, so readers must parse it back.
        // The three entries go in one apply, which updates memory at once and writes to disk in
        // the background.
        override fun saveAuthToken(apiKey: String, source: AuthSource, token: AuthToken) {
            prefs.edit()
                .putString("${apiKey}_${source}_${AuthType.ACCESS_TOKEN}", token.accessToken)
                .putString("${apiKey}_${source}_${AuthType.EXPIRES_AT}", token.expiresAt.toString())
                .putString("${apiKey}_${source}_${AuthType.ID_TOKEN}", token.idToken)
                .apply()
        }

        override fun getDeviceVerifiedMFAToken(apiKey: String): String? =
            prefs.getString("${apiKey}_DEVICE_VERIFIED_MFA_TOKEN", null)

        // A null token removes the entry, as putString with null does in SharedPreferences.
        override fun saveDeviceVerifiedMFAToken(apiKey: String, token: String?) {
            prefs.edit().putString("${apiKey}_DEVICE_VERIFIED_MFA_TOKEN", token).apply()
        }

        // Collects the matching keys from the current contents and removes them all in a single
        // edit.
        override fun clear(apiKey: String) {
            prefs.edit().apply { prefs.all.keys.filter { it.startsWith("${apiKey}_") }.forEach(::remove) }.apply()
        }
    }
}
