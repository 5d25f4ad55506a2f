/*
 * Builds the authorize URL from one backend's client id and redirect URI, the code response type
 * and the locale.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import android.net.Uri
import com.dranotix.authenticationsdk.ModernAccountsData

/**
 * The authorize URL of the accounts server for one backend's OAuth client.
 */
internal class UrlBuilder(private val serverUrl: String) {
    /**
     * serverUrl is joined to the path by plain concatenation, so it must end with a slash.
     * Uri.Builder encodes the query values.
     */
    fun build(data: ModernAccountsData, locale: String): String = Uri.parse(serverUrl + "oauth/authorize")
        .buildUpon()
        .appendQueryParameter("client_id", data.consumerKey)
        .appendQueryParameter("redirect_uri", data.redirectUri)
        .appendQueryParameter("response_type", "code")
        .appendQueryParameter("lang", locale)
        .build()
        .toString()
}
