/*
 * Availability for one shift: its category, persistent id, closed flag, and the time slots Gson
 * parses from "times".
 */
package com.belvolio.membershipportal.data.restaurantreservation.models

import com.google.gson.annotations.SerializedName

data class VenueAvailability(
    @SerializedName("shift_category")
    val shiftCategory: ShiftCategory,

    @SerializedName("shift_persistent_id")
    val shiftPersistentId: String,

    @SerializedName("is_closed")
    val isClosed: Boolean,

    @SerializedName("times")
    val times: List<TimeAvailability>
)
