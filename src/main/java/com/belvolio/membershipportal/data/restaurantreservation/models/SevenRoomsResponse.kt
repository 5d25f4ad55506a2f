/*
 * Generic envelope that pairs a numeric status and message with a data payload of type T, all
 * parsed by Gson.
 */
package com.belvolio.membershipportal.data.restaurantreservation.models

import com.google.gson.annotations.SerializedName

data class SevenRoomsResponse<out T>(
    @SerializedName("status")
    val status: Int,

    @SerializedName("msg")
    val message: String,

    @SerializedName("data")
    val data: T
)
