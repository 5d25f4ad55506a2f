/*
 * Groups one locally stored story with its list of local pages.
 */
package com.ixsafen.blazesdk.features.stories.models.local

internal data class StoryWithPages(
    val story: StoryLocal,
    val pages: List<PageLocal>
)
