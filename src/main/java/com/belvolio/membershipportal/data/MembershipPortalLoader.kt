/*
 * Loads a team's membershipPortal entry from ContentfulRepository, using the team's bundleId as
 * the entry id, resolving links two levels deep and parsing with MembershipPortalEntry.PARSER.
 */
package com.belvolio.membershipportal.data

import com.belvolio.membershipportal.data.contentful.entries.MembershipPortalEntry
import com.belvolio.membershipportal.data.contentful.entries.parseEntry
import com.belvolio.membershipportal.domain.model.Team

class MembershipPortalLoader(
    private val repository: ContentfulRepository,
    private val team: Team
) {

    suspend fun load() =
        repository.fetchEntry(team.bundleId, "membershipPortal", 2)
            .parseEntry(MembershipPortalEntry.PARSER)
}
