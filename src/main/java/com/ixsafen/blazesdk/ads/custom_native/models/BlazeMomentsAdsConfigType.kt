/*
 * The ways the moments player can place custom native ads, or none.
 */
package com.ixsafen.blazesdk.ads.custom_native.models

enum class BlazeMomentsAdsConfigType { FIRST_AVAILABLE_ADS_CONFIG, EVERY_X_MOMENTS, NONE }
