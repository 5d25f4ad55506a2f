/*
 * Fetches the discountCode entry for the stored id through ContentfulRepository, with two levels
 * of linked entries resolved, then parses it with DiscountCodeEntry.PARSER.
 */
package com.belvolio.membershipportal.data

import com.belvolio.membershipportal.data.contentful.entries.DiscountCodeEntry
import com.belvolio.membershipportal.data.contentful.entries.parseEntry

class DiscountCodeLoader(
    private val repository: ContentfulRepository,
    private val contentId: String
) {

    suspend fun load() =
        repository.fetchEntry(contentId, "discountCode", 2)
            .parseEntry(DiscountCodeEntry.PARSER)
}
