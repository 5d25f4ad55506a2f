/*
 * Reads the stored host access token for the injected consumer key and writes it to the https
 * origin of the given host as a cookie, along with a second cookie carrying the injected unique
 * id.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.webkit.CookieManager
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import javax.inject.Inject
import timber.log.Timber

internal class CookieResolver @Inject constructor(
    @Qualifiers.ApiKey private val consumerKey: String,
    @Qualifiers.UniqueId private val uniqueId: String,
    private val authRepository: AuthRepository,
    private val cookieManager: CookieManager
) {
    fun setCookies(host: String) {
        val hostToken = authRepository
            .getAuthData(consumerKey, AuthSource.HOST, AuthRepository.AuthType.ACCESS_TOKEN)

        // With no token, neither cookie is written, so the unique id cookie is skipped too.
        if (hostToken == null) {
            Timber.w("Null host token")
            return
        }

        cookieManager.setCookie("https://$host", "SOTC=$hostToken")
        cookieManager.setCookie("https://$host", "ma.did=$uniqueId")
    }
}
