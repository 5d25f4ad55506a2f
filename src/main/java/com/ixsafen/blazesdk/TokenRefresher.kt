/*
 * Refreshes the token for the key and returns the pair's second element.
 */
package com.ixsafen.blazesdk

internal class TokenRefresher(
    private val tokenKey: String,
) {
    suspend fun refresh() = AuthSessionStore.refreshTokenAndLock(
        tokenKey
    ).second
}
