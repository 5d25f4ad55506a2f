/*
 * Turns a player entry's stories into playlists and thins out runs of ad placeholders. The
 * playlists are rebuilt from each new stories list. mergeAdPlaceHolders keeps only the first
 * placeholder of each run, comparing against the unfiltered list, so pages [A, P, P, P, B] become
 * [A, P, B].
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/**
 * The stories a player entry plays, as playlists of pages.
 */
internal class StoriesPlayerContent(val entityId: String?, val itemGroups: List<BlazePlaylist>?)

/**
 * Each new list of the stories held for the player entry [entryId] (the widget or the entry point
 * that opened the player).
 */
internal fun StoriesRepositoryImpl.playerStoriesFlow(entryId: String): Flow<StoriesPlayerContent?> = channelFlow {
    /**
     * Each emitted stories list is converted story by story with toStoryGroup and sent with the
     * entry id.
     */
    collectStories(entryId, collectLatest = true) { stories ->
        trySend(StoriesPlayerContent(entryId, stories.map { it.toStoryGroup() }))
    }
}

/** Placeholder pages next to each other load one ad, so only the first of them is kept. */
internal fun List<BlazePlaylist>.mergeAdPlaceHolders(): List<BlazePlaylist> = map { playlist ->
    playlist.copy(
        playables = playlist.playables.filterIndexed { index, playable ->
            !(playable.type is PlaceholderContent && playlist.playables.getOrNull(index - 1)?.type is PlaceholderContent)
        },
    )
}
