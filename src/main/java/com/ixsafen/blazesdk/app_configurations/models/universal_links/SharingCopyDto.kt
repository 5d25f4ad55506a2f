package com.ixsafen.blazesdk.app_configurations.models.universal_links

import com.google.gson.annotations.SerializedName

/**
 * [SharingCopyDto] is a data class used to define the sharing copy for different share types
 *
 * @param story the share copy for sharing a story category
 * @param moment the share copy for sharing a moment
 * */
data class SharingCopyDto(
    @SerializedName(value = "story")
    val story: String?,
    @SerializedName(value = "moment")
    val moment: String?,
)
