/*
 * Fetches the carousel entry with the stored id through ContentfulRepository, resolving linked
 * entries two levels deep, then parses it with CarouselEntry.PARSER.
 */
package com.belvolio.membershipportal.data

import com.belvolio.membershipportal.data.contentful.entries.CarouselEntry
import com.belvolio.membershipportal.data.contentful.entries.parseEntry

class CarouselLoader(
    private val repository: ContentfulRepository,
    private val contentId: String
) {

    suspend fun load() =
        repository.fetchEntry(contentId, "carousel", 2)
            .parseEntry(CarouselEntry.PARSER)
}
