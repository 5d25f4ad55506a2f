/*
 * Returns the marker of moment and fill-aspect items, and null for ad and placeholder items.
 */
package com.ixsafen.blazesdk

internal fun BlazePlayableItem.extractData(): BlazeSdkMarker? = when (this.type) {
    is BlazePlayableType.AdContent -> null
    is BlazePlayableType.FillAspect -> this.type.marker
    is BlazePlayableType.MomentItem -> this.type.marker
    is BlazePlayableType.PlaceholderContent -> null
}
