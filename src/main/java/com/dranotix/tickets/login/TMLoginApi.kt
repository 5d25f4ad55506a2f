/*
 * Singleton entry to the login state. A backend counts as logged in exactly when TokenManager
 * holds a non-empty token for it. Logout wipes both the token store and the member info store.
 */
package com.dranotix.tickets.login

import android.content.Context

class TMLoginApi private constructor(private val context: Context) {

    enum class BackendName { HOST, ARCHTICS, MICROFLEX }

    enum class LoginMethod { PASSWORD, QUICK_LOGIN }

    fun isLoggedIn(backendName: BackendName) =
        TokenManager.getInstance(context).getAccessToken(backendName).isNotEmpty()

    fun logout() {
        TokenManager.getInstance(context).clear()
        UserInfoManager.getInstance(context).clear()
    }

    companion object {
        private var instance: TMLoginApi? = null

        /**
         * Gives null when no instance exists yet and context is null; once created, later calls
         * ignore their context.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): TMLoginApi? =
            instance ?: context?.let { TMLoginApi(it.applicationContext).also { api -> instance = api } }
    }
}
