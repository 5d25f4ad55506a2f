/*
 * Carries the request identifier that Gson reads from the "request_id" field.
 */
package com.belvolio.membershipportal.data.restaurantreservation.models

import com.google.gson.annotations.SerializedName

data class ReservationRequestResult(
    @SerializedName("request_id")
    val requestId: String
)
