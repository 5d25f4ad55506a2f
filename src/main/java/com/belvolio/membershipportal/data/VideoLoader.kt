/*
 * Fetches the video entry for the stored id with links resolved two levels deep, then passes it to
 * parseEntry with VideoEntry.FACTORY.
 */
package com.belvolio.membershipportal.data

import com.belvolio.membershipportal.data.contentful.entries.VideoEntry
import com.belvolio.membershipportal.data.contentful.entries.parseEntry

class VideoLoader(
    private val repository: ContentfulRepository, private val contentId: String
) {

    suspend fun load() =
        repository.fetchEntry(contentId, "video", 2)
            .parseEntry(VideoEntry.FACTORY)
}
