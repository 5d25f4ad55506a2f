/*
 * Lunch or dinner; with no SerializedName, Gson matches the constant names exactly.
 */
package com.belvolio.membershipportal.data.restaurantreservation.models

enum class ShiftCategory {
    LUNCH, DINNER
}
