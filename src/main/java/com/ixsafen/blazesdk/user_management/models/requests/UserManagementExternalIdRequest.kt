package com.ixsafen.blazesdk.user_management.models.requests

import com.google.gson.annotations.SerializedName

/**
 * Data class representing the request structure for user management with external ID
 */
internal data class UserManagementExternalIdRequest(
    @SerializedName("externalId")
    val externalUserId: String?
)
