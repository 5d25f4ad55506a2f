/*
 * Declares one Retrofit call that posts a DiscountCodeRequest to the sfdiscount path, sending the
 * subscription key as a header.
 */
package com.belvolio.membershipportal.data.discountcodes.api

import com.belvolio.membershipportal.data.discountcodes.models.DiscountCodeRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface DiscountCodeApi {
    /**
     * Because the result is wrapped in Response, HTTP error statuses come back to the caller
     * instead of being thrown.
     */
    @POST("sfdiscount")
    suspend fun submitDiscountCode(
        @Header("Ocp-Apim-Subscription-Key") apiKey: String,
        @Body request: DiscountCodeRequest
    ): Response<ResponseBody>
}
