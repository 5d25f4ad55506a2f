package com.ixsafen.blazesdk.user_management.models.requests

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the request structure for user management with refresh tokens
 */
internal data class UserManagementRefreshTokenRequestNew(
    @SerializedName("tokenData")
    val tokenData: TokenData,
    @SerializedName("externalId")
    val externalUserId: String?
)
