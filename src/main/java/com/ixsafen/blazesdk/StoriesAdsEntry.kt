package com.ixsafen.blazesdk

/**
 * One ads placement rule of the stories player: every X stories or pages, or fixed page indexes.
 */
internal data class StoriesAdsEntry(val placement: SdkMarker)
