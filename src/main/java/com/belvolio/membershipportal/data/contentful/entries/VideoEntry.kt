/*
 * Holds one video read from a Contentful entry; it can act as a portal section and as a carousel
 * card, and it carries member segments. The nested mapper fills it from a CDAEntry, and the
 * companion exposes the content type id and a shared mapper.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAEntry

data class VideoEntry(
    override val id: String,
    override val contentType: String,
    override val header: String?,
    override val featuredImageUrl: String?,
    val url: String?,
    override val memberSegmentation: List<MemberSegmentsEntry>
) : MembershipPortalEntry.PortalSection, CarouselEntry.CarouselCard, MembershipSegmented {

    class VideoEntryMapper : EntryMapper<VideoEntry> {
        override fun mapEntry(sourceEntry: CDAEntry): VideoEntry {
            val entryId = sourceEntry.id()
            val entryContentType = sourceEntry.contentType().id()
            // The field ids differ from the link card's: the header comes from "title", the image
            // from "cardImage" and the segments from "segments".
            val entryHeader = sourceEntry.getField<String?>("title")
            val entryFeaturedImageUrl = sourceEntry.imageUrl("cardImage")
            val entryUrl = sourceEntry.getField<String?>("url")
            val entryMemberSegmentation = sourceEntry.parseList("segments", MemberSegmentsEntry.PARSER)
            return VideoEntry(entryId, entryContentType, entryHeader, entryFeaturedImageUrl, entryUrl, entryMemberSegmentation)
        }
    }

    companion object {
        const val CONTENT_TYPE = "video"
        val FACTORY = VideoEntryMapper()
    }
}
