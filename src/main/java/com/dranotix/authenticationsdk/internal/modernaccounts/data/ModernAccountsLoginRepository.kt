/*
 * Wraps the accounts server's Retrofit service. The three token calls end in toAuthToken: exchange
 * by authorization code, exchange by code plus verifier, and exchange of one system's token for
 * another's. toAuthToken turns a successful response into an AuthToken with an absolute expiry, or
 * gives null. memberInfo fetches member details only for the tokens it is given, and logout
 * returns the server's reply body.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMMemberInfo
import com.squareup.moshi.JsonClass
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Talks to the accounts server: code and system exchanges, member details and logout.
 */
internal class ModernAccountsLoginRepository(private val service: Service) {

    /**
     * Request and response shapes of the accounts server; the classes marked JsonClass get
     * generated Moshi adapters.
     */
    interface Service {
        @JsonClass(generateAdapter = true)
        data class Exchange(val authorizationCode: String, val redirectUri: String)

        @JsonClass(generateAdapter = true)
        data class SystemExchange(
            val sourceToken: String,
            val sourceClientId: String,
            val destinationClientId: String,
            val destinationSystem: String,
            val sourceSystem: String
        )

        data class VerifierExchange(
            val clientId: String,
            val authorizationCode: String,
            val redirectUri: String,
            val codeVerifier: String
        )

        /**
         * expiresIn is read as seconds, since toAuthToken multiplies it by 1000 to get
         * milliseconds.
         */
        data class TokenResponse(val accessToken: String?, val expiresIn: Long, val idToken: String?)

        @POST("oauth/token")
        suspend fun exchange(@Header("X-Client-Id") clientId: String, @Body body: Exchange): Response<TokenResponse>

        @POST("oauth/system-exchange")
        suspend fun systemExchange(@Body body: SystemExchange): Response<TokenResponse>

        @POST("sportxr/token")
        suspend fun verifierExchange(@Body body: VerifierExchange): Response<TokenResponse>

        @GET("member/archtics")
        suspend fun archticsMember(@Header("Authorization") bearer: String): Response<TMMemberInfo.ArchticsMember>

        @GET("member/host")
        suspend fun hostMember(@Header("Authorization") bearer: String): Response<TMMemberInfo.HostMember>

        @POST("oauth/logout")
        suspend fun logout(@Header("Authorization") bearer: String): Response<LogoutResponse>
    }

    suspend fun exchange(clientId: String, code: String, redirectUri: String): AuthToken? =
        service.exchange(clientId, Service.Exchange(code, redirectUri)).toAuthToken()

    suspend fun exchangeWithVerifier(clientId: String, code: String, redirectUri: String, codeVerifier: String): AuthToken? =
        service.verifierExchange(Service.VerifierExchange(clientId, code, redirectUri, codeVerifier)).toAuthToken()

    /**
     * The backends are sent by their enum names. SystemExchange takes the destination client id
     * and system before the source system, so the arguments are reordered here.
     */
    suspend fun systemExchange(
        sourceToken: String,
        source: AuthSource,
        sourceClientId: String,
        destination: AuthSource,
        destinationClientId: String
    ): AuthToken? = service.systemExchange(
        Service.SystemExchange(sourceToken, sourceClientId, destinationClientId, destination.name, source.name)
    ).toAuthToken()

    /**
     * Each member call runs only when its token is non-null. A missing token or an unsuccessful
     * response leaves that side null, while a network failure throws.
     */
    suspend fun memberInfo(archticsToken: String?, hostToken: String?): TMMemberInfo = TMMemberInfo(
        archticsToken?.let { service.archticsMember("Bearer $it").body() },
        hostToken?.let { service.hostMember("Bearer $it").body() }
    )

    /**
     * Gives null when the response has no body.
     */
    suspend fun logout(token: String) = service.logout("Bearer $token").body()

    /**
     * Null for an unsuccessful status, an absent body or a null access token. For example,
     * expiresIn 3600 at current time T milliseconds gives an expiry of T + 3,600,000.
     */
    private fun Response<Service.TokenResponse>.toAuthToken(): AuthToken? = body()?.accessToken
        ?.takeIf { isSuccessful }
        ?.let { AuthToken(it, System.currentTimeMillis() + body()!!.expiresIn * 1000, body()!!.idToken) }
}
