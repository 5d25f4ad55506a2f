/*
 * Exchanges an external token for this SDK's auth tokens through the remote API. It builds request
 * headers from the caller's backend, language and client identifiers, then sends them with the API
 * key and a body that wraps the token. A successful reply that has a body is converted by
 * AuthToken.fromExternalAuthToken into a list of auth sources with their tokens. Any other reply
 * is read as a server error and turned into NewUserException or ServerException.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.external.NewUserException
import com.dranotix.authenticationsdk.internal.external.ServerErrorResponse
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.data.datasources.ExternalDataSource
import com.dranotix.authenticationsdk.internal.external.data.remote.api.ExternalAPI
import com.dranotix.authenticationsdk.internal.external.data.remote.request.ExternalExchangeRequest
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder

internal class ExternalNetworkDataSource(
    private val externalAPI: ExternalAPI,
    private val apiKey: String,
    private val headerBuilder: HeadersBuilder
) : ExternalDataSource {

    override suspend fun loginWithExternalToken(
        backendType: String,
        language: String,
        clientId: String,
        placementId: String,
        integratorId: String,
        externalToken: String,
        createExternalGuestUser: Boolean
    ): List<Pair<AuthSource, AuthToken?>> {
        val headers = headerBuilder.build(
            backendType,
            language,
            clientId,
            placementId,
            integratorId,
            "ExternalNetworkDataSource"
        )
        val response = externalAPI.externalExchange(
            headers, apiKey, ExternalExchangeRequest(externalToken)
        )
        val result = response.body()
        if (response.isSuccessful && result != null) {
            return AuthToken.fromExternalAuthToken(result, true)
        } else {
            // The error body is parsed with a reflection-based Moshi adapter that is built anew on
            // each failure. A missing error body leaves error null, so the HTTP fallback below is
            // used.
            val serverErrorAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(ServerErrorResponse::class.java)
            val error = response.errorBody()?.let {
                serverErrorAdapter.fromJson(it.string())
            }
            if (error != null) {
                // A 404 whose message is exactly "The user is not found" marks an unknown user. It
                // becomes NewUserException only when guest creation was not requested; otherwise
                // it falls through to ServerException.
                if (error.responseCode == 404 &&
                    error.message.equals("The user is not found") && !createExternalGuestUser
                ) {
                    throw NewUserException
                }
                throw ServerException(error.responseCode, error.message)
            } else {
                // When no error body was parsed, the HTTP status code and reason phrase are used
                // instead.
                throw ServerException(response.code(), response.message())
            }
        }
    }
}
