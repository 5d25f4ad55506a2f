/*
 * Builds the top-level portal model from a root entry: its ID, linked team info through
 * TeamInfoEntry.FACTORY, and sections that ContentTypeFilter filters and EntryResolver then maps.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAEntry

data class MembershipPortalEntry(
    val id: String,
    val teamInfo: TeamInfoEntry?,
    val sections: List<PortalSection>
) {

    /**
     * Marker with no members that each section model implements, so one list can hold mixed
     * section types.
     */
    interface PortalSection

    companion object {
        const val CONTENT_TYPE = "membershipPortal"
        val PARSER = MembershipPortalParser()
    }

    class MembershipPortalParser : EntryMapper<MembershipPortalEntry> {
        override fun mapEntry(entry: CDAEntry): MembershipPortalEntry {

            return MembershipPortalEntry(
                id = entry.id(),
                teamInfo = entry.parseField("teamInfo", TeamInfoEntry.FACTORY),
                sections = entry.filterAndMapList("sections", ContentTypeFilter, EntryResolver)
            )
        }
    }
}
