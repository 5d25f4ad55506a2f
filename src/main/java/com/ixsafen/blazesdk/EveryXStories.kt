/*
 * A data class holding one interval count; two instances are equal when their intervals match.
 */
package com.ixsafen.blazesdk

data class EveryXStories(val interval: Int) : SdkMarker
