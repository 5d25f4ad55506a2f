/*
 * The ways the stories player can place custom native ads, or none.
 */
package com.ixsafen.blazesdk.ads.custom_native.models

enum class BlazeStoriesAdsConfigType { FIRST_AVAILABLE_ADS_CONFIG, EVERY_X_STORIES, FIXED_PAGES_INDEX, NONE }
