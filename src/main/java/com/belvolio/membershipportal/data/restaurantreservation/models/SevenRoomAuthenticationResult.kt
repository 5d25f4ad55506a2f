/*
 * Holds the token string that Gson reads from the "token" JSON field.
 */
package com.belvolio.membershipportal.data.restaurantreservation.models

import com.google.gson.annotations.SerializedName

data class SevenRoomAuthenticationResult(
    @SerializedName("token")
    val token: String
)
