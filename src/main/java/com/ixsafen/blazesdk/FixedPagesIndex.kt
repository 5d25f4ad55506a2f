/*
 * A data class that wraps a list of page indexes and can only be constructed internally.
 */
package com.ixsafen.blazesdk

data class FixedPagesIndex internal constructor(val pageIndexes: List<Int>) : SdkMarker
