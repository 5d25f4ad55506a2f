/*
 * Serves as the mapping step that MembershipPortalEntry pairs with ContentTypeFilter when building
 * its sections list, and each branch hands the entry to that type's companion mapper.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAEntry

/** Maps a section entry to its typed model based on its content type. */
object EntryResolver : (CDAEntry) -> MembershipPortalEntry.PortalSection {
    override fun invoke(entry: CDAEntry): MembershipPortalEntry.PortalSection {
        // An ID outside these five makes error() throw IllegalStateException, so a type added to
        // ContentTypeFilter needs a matching branch here.
        return when (val contentType = entry.contentType().id()) {
            MembershipHeaderEntry.CONTENT_TYPE -> MembershipHeaderEntry.PARSER.mapEntry(entry)
            MembershipRepEntry.CONTENT_TYPE -> MembershipRepEntry.PARSER.mapEntry(entry)
            "carousel" -> CarouselEntry.PARSER.mapEntry(entry)
            "video" -> VideoEntry.FACTORY.mapEntry(entry)
            "callToAction" -> CallToActionEntry.PARSER.mapEntry(entry)
            else -> error("Unsupported content type: $contentType")
        }
    }
}
