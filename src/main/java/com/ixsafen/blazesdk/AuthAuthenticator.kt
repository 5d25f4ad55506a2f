package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.user_management.annotations.AuthNeeded
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.Invocation

/**
 * On a 401 for a call marked [AuthNeeded], refreshes the user's tokens once and retries with the new token.
 */
internal class AuthAuthenticator : Authenticator {
    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        // The Invocation tag that Retrofit attaches names the called interface method; requests
        // without that tag never count as needing auth.
        val needsAuth = request.tag(Invocation::class.java)?.method()?.isAnnotationPresent(AuthNeeded::class.java) == true
        // A prior response means this request is already a retry, so it gives up; returning null
        // hands the 401 back to OkHttp's caller.
        if (!needsAuth || response.priorResponse != null) return null
        // Also gives up when the refresh yields no token.
        val token = AuthSessionStore.refreshTokenAndLock(preferRetryOnFailure = true).first ?: return null
        return request.newBuilder().header("Authorization", "Bearer $token").build()
    }
}
