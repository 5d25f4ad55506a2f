/*
 * Formats a story as its id in double quotes, so id abc becomes "abc". Quotes inside the id are
 * not escaped.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel

internal object StoryIdQuoter : Function1<StoryModel, CharSequence> {
    override fun invoke(story: StoryModel): CharSequence {
        return buildString {
            append('"')
            append(story.id)
            append('"')
        }
    }
}
