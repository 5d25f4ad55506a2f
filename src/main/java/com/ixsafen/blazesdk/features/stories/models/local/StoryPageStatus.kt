/*
 * Pairs a page id with its story id and a mutable isSynced flag required by Syncable.
 */
package com.ixsafen.blazesdk.features.stories.models.local

import com.ixsafen.blazesdk.Syncable

internal data class StoryPageStatus(
    val pageId: String,
    var storyId: String,
    override var isSynced: Boolean
) : Syncable
