/*
 * Declares the Retrofit call that posts a QueryRequest to the givex path with a key header.
 */
package com.belvolio.membershipportal.data.memberrewards.api

import com.belvolio.membershipportal.data.memberrewards.models.QueryRequest
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface MemberRewardsApi {
    /**
     * A plain ResponseBody result makes non-2xx responses throw.
     */
    @POST("givex")
    suspend fun queryBalance(
        @Header("Ocp-Apim-API-Key") apiKey: String,
        @Body request: QueryRequest
    ): ResponseBody
}
