/*
 * Holds one moments response: the moment items, their total count, a shared assets expiry time and
 * default ad info, all of which may be null.
 */
package com.ixsafen.blazesdk.features.moments.models.responses

import com.ixsafen.blazesdk.ads.models.dto.AdInfoDto
import com.ixsafen.blazesdk.features.moments.models.dto.MomentsDto
import java.util.Date

internal data class MomentsResponse(
    val assetsExpiryTime: Date?,
    val totalItems: Int?,
    val defaultAdsInfo: AdInfoDto?,
    val result: List<MomentsDto>?)
