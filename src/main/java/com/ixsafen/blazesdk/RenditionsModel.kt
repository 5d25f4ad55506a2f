/*
 * Holds a rendition's URL with an optional bit rate and file size.
 */
package com.ixsafen.blazesdk

internal data class RenditionsModel(
    val url: String,
    val bitRate: Float?,
    val fileSize: Float?
)
