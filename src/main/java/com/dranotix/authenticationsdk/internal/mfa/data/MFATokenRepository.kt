/*
 * Holds the Retrofit service of the MFA server and builds the bearer header from the stored Host
 * access token. fetchToken asks for the client token that starts the MFA widget.
 * MFAVerificationRepository reuses the same service and bearer for its verify call.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.squareup.moshi.JsonClass
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Fetches the client token the MFA widget starts with, for the signed-in Host member.
 */
class MFATokenRepository internal constructor(
    internal val service: Service,
    private val authRepository: AuthRepository,
    private val apiKey: String
) {
    /**
     * Moshi gets a generated adapter for this response.
     */
    @JsonClass(generateAdapter = true)
    data class MFATokenResponse(val clientToken: String)

    internal data class MFATokenRequest(val language: String, val memberId: String)

    internal data class MFAVerificationRequest(val apiKey: String, val deviceVerifiedToken: String, val memberId: String)

    internal interface Service {
        @POST("mfa/token")
        suspend fun fetchToken(@Header("Authorization") bearer: String, @Body body: MFATokenRequest): Response<MFATokenResponse>

        @POST("mfa/verify")
        suspend fun verify(@Header("Authorization") bearer: String, @Body body: MFAVerificationRequest): Response<Unit>
    }

    /**
     * Reads the Host access token on every call, so a token saved after construction is the one
     * sent.
     */
    internal fun bearer(): String =
        "Bearer " + authRepository.getAuthData(apiKey, AuthSource.HOST, AuthRepository.AuthType.ACCESS_TOKEN)

    /**
     * Gives null when the response has no body, as Retrofit does for an unsuccessful status;
     * network failures throw to the caller.
     */
    suspend fun fetchToken(language: String, memberId: String): String? =
        service.fetchToken(bearer(), MFATokenRequest(language, memberId)).body()?.clientToken
}
