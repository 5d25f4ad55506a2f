/*
 * Describes one media rendition by URL, bit rate and file size, all nullable.
 */
package com.ixsafen.blazesdk.features.shared.models.shared_models

public data class RenditionsDto(
    val url: String?,
    val bitRate: Float?,
    val fileSize: Float?,
)
