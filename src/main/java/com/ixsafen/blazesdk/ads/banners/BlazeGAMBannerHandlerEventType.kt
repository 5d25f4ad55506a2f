/*
 * Maps each banner event to the analytics action it is reported as; loads and impressions both
 * count as ad views.
 */
package com.ixsafen.blazesdk.ads.banners

import com.ixsafen.blazesdk.analytics.enums.EventActionName

enum class BlazeGAMBannerHandlerEventType(private val actionName: EventActionName) {
    AD_LOADED(EventActionName.AD_VIEW),
    AD_IMPRESSION(EventActionName.AD_VIEW),
    AD_CLICKED(EventActionName.AD_CLICK),
    ;

    internal fun toAnalyticEventActionName() = actionName
}
