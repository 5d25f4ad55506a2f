/*
 * Local record of one story page, its story id and whether it was read.
 */
package com.ixsafen.blazesdk.features.stories.models.local

internal data class PageLocal(
    val id: String,
    val is_read: Boolean,
    val storyId: String,
)
