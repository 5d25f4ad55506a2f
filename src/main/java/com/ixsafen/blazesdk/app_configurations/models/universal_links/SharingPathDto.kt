package com.ixsafen.blazesdk.app_configurations.models.universal_links

/**
 * [SharingPathDto] is a data class used to define the sharing paths for different share types
 *
 * @param story the share path for sharing a story category
 * @param moment the share path for sharing a moment
 * */
data class SharingPathDto(
    val story: String?,
    val moment: String?,
)
