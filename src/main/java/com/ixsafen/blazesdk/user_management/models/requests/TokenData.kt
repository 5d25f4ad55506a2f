package com.ixsafen.blazesdk.user_management.models.requests

import com.google.gson.annotations.SerializedName

/**
 * Data class representing token information
 */
internal data class TokenData(
    @SerializedName("accessToken")
    val accessToken: String,
    @SerializedName("refreshToken")
    val refreshToken: String,
    @SerializedName("userId")
    val userId: String?
)
