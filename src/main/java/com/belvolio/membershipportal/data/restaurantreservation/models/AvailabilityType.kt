/*
 * Gson maps the JSON strings "request" and "book" onto these two constants.
 */
package com.belvolio.membershipportal.data.restaurantreservation.models

import com.google.gson.annotations.SerializedName

enum class AvailabilityType {
    @SerializedName("request")
    REQUEST,

    @SerializedName("book")
    BOOK,
}
