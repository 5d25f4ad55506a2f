/*
 * Wraps a story's id in double quotes, so an id of 42 becomes "42".
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel

private val StoryIdQuoter = { storyModel: StoryModel -> "\"${storyModel.id}\"" }
