/*
 * Posts the email and password together with one client's key and secret, and turns the token
 * answer into an AuthToken.
 */
package com.dranotix.authenticationsdk.internal.federated.data

import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.Federated
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Signs in with email and password to one backend's OAuth client.
 */
internal class FederatedLoginRepository(private val service: Service) {
    data class PasswordLogin(
        val clientId: String,
        val clientSecret: String,
        val username: String,
        val password: String
    )

    interface Service {
        @POST("oauth/password")
        suspend fun login(@Body body: PasswordLogin): Response<ModernAccountsLoginRepository.Service.TokenResponse>
    }

    /**
     * Returns null on a non-success status, a missing body or a missing access token. Exceptions
     * from the call are not caught here.
     */
    suspend fun login(client: Federated.Client, email: String, password: String): AuthToken? {
        val response = service.login(
            PasswordLogin(client.consumerKey.orEmpty(), client.consumerSecret.orEmpty(), email, password)
        )
        val body = response.body()?.takeIf { response.isSuccessful } ?: return null
        // expiresIn is taken as seconds and turned into an absolute epoch-millisecond time. With
        // now at 1,000,000 and expiresIn 3600, expiresAt is 4,600,000.
        return body.accessToken?.let { AuthToken(it, System.currentTimeMillis() + body.expiresIn * 1000, body.idToken) }
    }
}
