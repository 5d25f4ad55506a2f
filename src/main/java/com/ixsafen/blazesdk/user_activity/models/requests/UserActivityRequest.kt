package com.ixsafen.blazesdk.user_activity.models.requests

import com.google.gson.annotations.SerializedName

/**
 * Request model for posting user activity
 */
data class UserActivityRequest(
    /** List of moments viewed by the user. */
    @SerializedName("viewedMoments")
    val viewedMoments: List<String> = emptyList(),

    /** List of pages viewed by the user. */
    @SerializedName("viewedPages")
    val viewedPages: List<String> = emptyList(),

    /** The user's answers to interactions. */
    @SerializedName("interactions")
    val interactions: List<UserActivityType> = emptyList(),
)
