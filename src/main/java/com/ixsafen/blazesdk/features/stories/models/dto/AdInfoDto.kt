package com.ixsafen.blazesdk.features.stories.models.dto

import com.ixsafen.blazesdk.features.appconfiguration.AdsConfigurationsDto
import com.ixsafen.blazesdk.features.stories.models.shared.AdInfoType

/**
 * Every field is nullable, so a payload missing any key still parses and readers must handle null.
 */
public data class AdInfoDto(
    val googleAdManagerId: String?,
    val adUnitId: String?,
    val formatId: String?,
    val type: AdInfoType?,
    val context: Map<String, String>?,
    val tag: String?,
    val configuration: AdsConfigurationsDto?,
)
