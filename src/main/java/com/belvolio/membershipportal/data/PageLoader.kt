/*
 * Fetches the page entry for the stored id with links resolved two levels deep and parses it with
 * PageEntry.PARSER.
 */
package com.belvolio.membershipportal.data

import com.belvolio.membershipportal.data.contentful.entries.PageEntry
import com.belvolio.membershipportal.data.contentful.entries.parseEntry

class PageLoader(private val repository: ContentfulRepository, private val contentId: String) {

    suspend fun load() = repository.fetchEntry(contentId, "page", 2).parseEntry(PageEntry.PARSER)
}
