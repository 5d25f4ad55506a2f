/*
 * Refreshes the token for a key and returns the second element of the resulting pair.
 */
package com.ixsafen.blazesdk

internal class RefreshTokenSuspendAction(
    private val key: String
) {
    internal suspend operator fun invoke(): String {
        return AuthSessionStore.refreshTokenAndLock(key).second
    }
}
