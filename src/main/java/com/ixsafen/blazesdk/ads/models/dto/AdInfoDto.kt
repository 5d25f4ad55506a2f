/*
 * Carries one ad entry's identifiers, type, string context map, tag and ads configuration; every
 * field is nullable, so callers must handle absent values.
 */
package com.ixsafen.blazesdk.ads.models.dto

import com.ixsafen.blazesdk.app_configurations.models.AdsConfigurationsDto
import com.ixsafen.blazesdk.ads.models.ui.AdInfoType

internal data class AdInfoDto(
    val googleAdManagerId: String?,
    val adUnitId: String?,
    val formatId: String?,
    val type: AdInfoType?,
    val context: Map<String, String>?,
    val tag: String?,
    val configuration: AdsConfigurationsDto?,
)
