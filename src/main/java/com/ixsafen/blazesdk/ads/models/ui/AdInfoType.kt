package com.ixsafen.blazesdk.ads.models.ui

/**
 * How an ad is served: the wire values GOOGLE_AD_MANAGER and TAG, and the kinds the players show them as.
 */
enum class AdInfoType { GOOGLE_AD_MANAGER, TAG, IMA, CUSTOM_NATIVE }
