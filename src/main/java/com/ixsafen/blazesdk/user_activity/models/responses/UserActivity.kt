package com.ixsafen.blazesdk.user_activity.models.responses

import com.google.gson.annotations.SerializedName

/**
 * What the user has seen, liked and answered, as the activity service keeps it.
 */
data class UserActivity(
    @SerializedName("viewedStoryPages") val viewedStoryPages: List<String> = emptyList(),
    @SerializedName("viewedMoments") val viewedMoments: List<String> = emptyList(),
    @SerializedName("likedMoments") val likedMoments: List<String> = emptyList(),
    @SerializedName("interactionResponses") val interactionResponses: List<UserActivityInteraction> = emptyList(),
)
