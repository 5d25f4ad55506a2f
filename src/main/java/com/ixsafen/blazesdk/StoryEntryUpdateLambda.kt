/*
 * When the played item's type is FillAspect, sets the story's last seen page to the position of
 * its playable among the pages. It then saves the story through the repository, together with the
 * current story index and the entry id. Other item types do nothing.
 */
package com.ixsafen.blazesdk

class StoryEntryUpdateLambda(val event: BlazePlayableItem, val viewModel: StoriesViewModel) {
    suspend operator fun invoke() {
        val type = event.type
        if (type is FillAspect) {
            type.story.let { story ->
                type.playable.let {
                    // indexOf yields -1 when the playable is not among the story's pages.
                    story.lastSeenPage = story.pages.indexOf(type.playable)
                    viewModel.storiesRepository.updateStory(
                        story = story,
                        playableId = it.id,
                        sendFailedEvent = false,
                        currentStoryIndex = viewModel.getCurrentStoryIndex(),
                        storyEntryId = viewModel.getStoryEntryId()
                    )
                }
            }
        }
    }
}
