/*
 * Fetches the restaurant entry for the stored id with links resolved two levels deep, then passes
 * it to parseEntry with RestaurantEntry.FACTORY.
 */
package com.belvolio.membershipportal.data

import com.belvolio.membershipportal.data.contentful.entries.RestaurantEntry
import com.belvolio.membershipportal.data.contentful.entries.parseEntry

class RestaurantLoader(
    private val repository: ContentfulRepository,
    private val contentId: String
) {

    suspend fun load() =
        repository.fetchEntry(contentId, "restaurant", 2)
            .parseEntry(RestaurantEntry.FACTORY)
}
