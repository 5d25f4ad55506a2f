/*
 * Holds the per-shift availability entries that Gson reads from the "availability" JSON field.
 */
package com.belvolio.membershipportal.data.restaurantreservation.models

import com.google.gson.annotations.SerializedName

data class CheckAvailabilityResult(
    @SerializedName("availability")
    val availability: List<VenueAvailability>
)
