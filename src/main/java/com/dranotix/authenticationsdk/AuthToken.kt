/*
 * Holds one backend's token and its expiry, and turns the external token exchange's answer into a
 * list of per-backend tokens. The list always has two entries, HOST first and then ARCHTICS, and
 * never MFX.
 */
package com.dranotix.authenticationsdk

import com.dranotix.authenticationsdk.internal.external.data.remote.response.ExternalExchangeResponse

/**
 * A backend's token with its expiry in epoch milliseconds.
 */
data class AuthToken(
    val accessToken: String,
    val expiresAt: Long,
    val idToken: String? = null,
    val isExternal: Boolean = false
) {
    internal companion object {
        /**
         * A backend the exchange answered without an access token gets a null token.
         */
        fun fromExternalAuthToken(
            response: ExternalExchangeResponse,
            isExternal: Boolean
        ): List<Pair<AuthSource, AuthToken?>> = listOf(
            AuthSource.HOST to response.host.accessToken?.let {
                AuthToken(it, response.host.expiresAt, null, isExternal)
            },
            AuthSource.ARCHTICS to response.archtics.accessToken?.let {
                // Only the Archtics answer carries an idToken; the host entry always gets null
                // there.
                AuthToken(it, response.archtics.expiresAt, response.archtics.idToken, isExternal)
            }
        )
    }
}
