/*
 * Reads the annotation from the Invocation tag that Retrofit attaches, so requests not made
 * through Retrofit pass through untouched.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.user_management.annotations.AuthNeeded
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

/**
 * Adds the user's access token to the calls marked [AuthNeeded].
 */
internal class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val needsAuth = request.tag(Invocation::class.java)?.method()?.isAnnotationPresent(AuthNeeded::class.java) == true
        val token = if (needsAuth) AuthSessionStore.getAccessToken() else null
        // A null or blank token sends the request unchanged, without an Authorization header.
        return chain.proceed(
            if (token.isNullOrBlank()) request else request.newBuilder().header("Authorization", "Bearer $token").build(),
        )
    }
}
