/*
 * Retrofit call of the exchange endpoint, resolved against its Retrofit's base URL.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.api

import com.dranotix.authenticationsdk.internal.external.data.remote.request.ExternalExchangeRequest
import com.dranotix.authenticationsdk.internal.external.data.remote.response.ExternalExchangeResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST

internal interface ExternalAPI {
    /**
     * Returns the raw Response so the caller can read the status and error body. Extra headers
     * arrive as a map, and the API key goes in its own X-API-Key header.
     */
    @POST("external/exchange")
    suspend fun externalExchange(
        @HeaderMap headers: Map<String, String>,
        @Header("X-API-Key") apiKey: String,
        @Body request: ExternalExchangeRequest
    ): Response<ExternalExchangeResponse>
}
