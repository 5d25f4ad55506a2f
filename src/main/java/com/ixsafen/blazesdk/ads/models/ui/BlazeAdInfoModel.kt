/*
 * Only SDK code can build this model, through the internal constructor, and the ads configuration
 * is internal too.
 */
package com.ixsafen.blazesdk.ads.models.ui

import com.ixsafen.blazesdk.AdsConfigurations

/**
 * Where a story's or moment's ads come from: a Google Ad Manager custom native format or an IMA ad tag.
 */
data class BlazeAdInfoModel internal constructor(
    val type: AdInfoType,
    val googleAdManagerId: String? = null,
    val adUnitId: String? = null,
    val formatId: String? = null,
    val context: Map<String, String> = emptyMap(),
    val tag: String? = null,
    internal val adsConfig: AdsConfigurations? = null,
) {
    /**
     * The tag when set, else the ad unit id, and null when both are missing.
     */
    val id: String? get() = tag ?: adUnitId
}
