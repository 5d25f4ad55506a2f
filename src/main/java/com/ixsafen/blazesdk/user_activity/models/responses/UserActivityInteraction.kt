package com.ixsafen.blazesdk.user_activity.models.responses

import com.google.gson.annotations.SerializedName

/**
 * A class that represents a user activity interaction with [interactionId] and [responseId] id
 */
data class UserActivityInteraction(

    /** The unique ID for this interaction */
    @SerializedName("interactionId")
    public val interactionId: String,

    /** The unique ID for this interaction's response */
    @SerializedName("responseId")
    public val responseId: String,
)
