/*
 * A predicate that selects stories that are already marked as read.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel

internal object StoryModelSelector : (StoryModel) -> Boolean {
    override fun invoke(story: StoryModel): Boolean {
        return story.isRead
    }
}
