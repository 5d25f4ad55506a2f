package com.belvolio.membershipportal.data

import com.belvolio.membershipportal.data.contentful.entries.MembershipCardBenefitsEntry
import com.belvolio.membershipportal.data.contentful.entries.parseEntry

class MembershipCardBenefitsLoader(
    private val repository: ContentfulRepository,
    private val contentId: String
) {

    /**
     * Fetches the "membershipCardBenefits" entry with two link levels and parses it with PARSER.
     */
    suspend fun load() =
        repository.fetchEntry(contentId, "membershipCardBenefits", 2)
            .parseEntry(MembershipCardBenefitsEntry.PARSER)

}
