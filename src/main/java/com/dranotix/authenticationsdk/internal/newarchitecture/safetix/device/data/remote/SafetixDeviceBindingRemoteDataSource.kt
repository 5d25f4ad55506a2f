/*
 * Retrofit declaration of the binding call: a JSON POST to device-keys under the base URL, with
 * bearer and API key headers. Returning Response keeps error statuses from throwing, so the caller
 * can read the error body.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.remote

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The device-binding server: binds a device public key to the signed-in account.
 */
internal interface SafetixDeviceBindingRemoteDataSource {
    data class BindRequest(val publicKey: String, val signatureAlgorithmName: String, val appId: String, val appName: String, val source: String)

    data class BindResponse(val publicKeySignature: String?, val message: String?)

    @POST("device-keys")
    suspend fun bind(
        @Header("Authorization") bearer: String,
        @Header("X-API-Key") apiKey: String,
        @Body body: BindRequest
    ): Response<BindResponse>
}
