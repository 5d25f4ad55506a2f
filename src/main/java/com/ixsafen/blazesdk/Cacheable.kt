/*
 * A URL to cache, with optional bit rate and file size.
 */
package com.ixsafen.blazesdk

internal data class Cacheable(
    val url: String,
    val bitRate: Float? = null,
    val fileSize: Float? = null
)
