/*
 * Every value except all_ads_completed equals an EventActionName value.
 */
package com.ixsafen.blazesdk.ads.ima

enum class BlazeIMAHandlerEventType(val value: String) {
    AD_STARTED("ad_view"),
    AD_CLICKED("ad_click"),
    AD_PAUSED("ad_playback_pause"),
    AD_RESUMED("ad_playback_play"),
    AD_SKIPPED("ad_exit"),
    ALL_ADS_COMPLETED("all_ads_completed"),
}
