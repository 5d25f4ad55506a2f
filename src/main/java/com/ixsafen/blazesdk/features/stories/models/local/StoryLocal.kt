/*
 * Local record of a stored story, identified only by its id.
 */
package com.ixsafen.blazesdk.features.stories.models.local

internal data class StoryLocal(
    val id: String,
)
