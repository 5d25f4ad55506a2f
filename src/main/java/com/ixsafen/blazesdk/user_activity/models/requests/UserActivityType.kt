package com.ixsafen.blazesdk.user_activity.models.requests

import com.google.gson.annotations.SerializedName

/**
 * One interaction answer posted with the user's activity.
 */
data class UserActivityType(
    @SerializedName("type") val type: String,
    @SerializedName("id") val id: String,
    @SerializedName("contentId") val contentId: String,
)
