/*
 * Holds two text values, one for a story and one for a moment.
 */
package com.ixsafen.blazesdk

data class SharingCopy(val story: String, val moment: String)
