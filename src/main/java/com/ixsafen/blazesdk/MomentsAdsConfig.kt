/*
 * Immutable moments ad settings: ad type, start and end time, preload item distance.
 */
package com.ixsafen.blazesdk

import java.util.Date

internal data class MomentsAdsConfig(
    val type: MomentsAdsType,
    val startTime: Date,
    val endTime: Date,
    val preloadItemsDistance: Int,
)
