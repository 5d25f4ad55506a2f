package com.ixsafen.blazesdk.ads.custom_native.models

import com.ixsafen.blazesdk.ads.models.ui.BlazeAdInfoModel

/**
 * What the app's custom native ads handler needs to load one ad.
 */
data class BlazeAdRequestData(val adInfo: BlazeAdInfoModel?)
