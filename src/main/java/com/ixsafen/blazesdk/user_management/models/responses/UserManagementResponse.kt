package com.ixsafen.blazesdk.user_management.models.responses

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the response structure from user management API
 */
internal data class UserManagementResponse(
    @SerializedName("accessToken")
    val accessToken: String?,
    @SerializedName("refreshToken")
    val refreshToken: String?,
    @SerializedName("userId")
    val userId: String?
)
