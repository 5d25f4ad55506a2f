/*
 * Data class that pairs a story string with a moment string and compares them by value.
 */
package com.ixsafen.blazesdk

internal data class SharingPath(
    val story: String,
    val moment: String,
)
