/*
 * One time slot kept as a raw string, tagged as either bookable or request-only.
 */
package com.belvolio.membershipportal.data.restaurantreservation.models

import com.google.gson.annotations.SerializedName

data class TimeAvailability(
    @SerializedName("time")
    val time: String,

    @SerializedName("type")
    val type: AvailabilityType
)
