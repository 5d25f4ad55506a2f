/*
 * Persists one access token per backend in a private shared preferences file, keyed by the
 * backend's enum name, as a lazily made singleton.
 */
package com.dranotix.tickets.login

import android.content.Context

class TokenManager private constructor(context: Context) {
    private val preferences = context.getSharedPreferences("tickets_tokens", Context.MODE_PRIVATE)

    /**
     * A missing token reads as an empty string, never null, which is what isLoggedIn and the
     * request headers test.
     */
    fun getAccessToken(backendName: TMLoginApi.BackendName): String =
        preferences.getString(backendName.name, null) ?: ""

    fun setAccessToken(backendName: TMLoginApi.BackendName, token: String?) {
        // A null token removes the key, so it reads back as empty; apply writes asynchronously.
        preferences.edit().putString(backendName.name, token).apply()
    }

    fun clear() {
        preferences.edit().clear().apply()
    }

    companion object {
        private var instance: TokenManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TokenManager =
            instance ?: TokenManager(context.applicationContext).also { instance = it }
    }
}
