/*
 * A sealed set of ad placement rules for the moments feed; EveryXMoments carries its interval.
 */
package com.ixsafen.blazesdk

/**
 * Where ads go in the moments feed.
 */
internal sealed class MomentsAdsType {
    data class EveryXMoments(val interval: Int) : MomentsAdsType()
}
