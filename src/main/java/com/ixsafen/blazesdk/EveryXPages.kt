/*
 * Marks a repeating interval counted in pages, compared by its value as a data class.
 */
package com.ixsafen.blazesdk

internal data class EveryXPages(val interval: Int) : SdkMarker
