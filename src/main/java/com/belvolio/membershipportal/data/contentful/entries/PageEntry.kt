/*
 * Holds a page that can appear as a carousel card, with a header, featured image, colors, rich
 * text body, optional call to action, analytics tag and member segmentation. PageParser maps a
 * Contentful entry into it, and the CTA and segmentation list are parsed by their own mappers.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAEntry
import com.contentful.java.cda.rich.CDARichDocument
import com.belvolio.membershipportal.data.contentful.entries.CarouselEntry.CarouselCard

/**
 * contentType holds the entry's actual content type ID, read at parse time, rather than the
 * CONTENT_TYPE constant.
 */
data class PageEntry(
    override val id: String,
    override val header: String?,
    override val featuredImageUrl: String?,
    override val contentType: String,
    val headerColor: ColorEntry?,
    val backgroundColor: ColorEntry?,
    val copyColor: ColorEntry?,
    val body: CDARichDocument?,
    val cta: CallToActionEntry?,
    val analyticsTag: String,
    override val memberSegmentation: List<MemberSegmentsEntry>
) : CarouselCard, MembershipSegmented {

    companion object {
        const val CONTENT_TYPE = "page"
        val PARSER = PageParser()
    }

    class PageParser : EntryMapper<PageEntry> {
        override fun mapEntry(entry: CDAEntry): PageEntry {
            // analyticsTag falls back to an empty string when getField yields null, so unlike the
            // other optional fields it is never null.
            return PageEntry(
                id = entry.id(),
                contentType = entry.contentType().id(),
                header = entry.getField("header"),
                headerColor = entry.colorField("headerColor"),
                backgroundColor = entry.colorField("backgroundColor"),
                copyColor = entry.colorField("copyColor"),
                featuredImageUrl = entry.imageUrl("featuredImage"),
                body = entry.getField("body"),
                cta = entry.parseField("cta", CallToActionEntry.PARSER),
                analyticsTag = entry.getField<String>("analyticsTag") ?: "",
                memberSegmentation = entry.parseList("memberSegmentation", MemberSegmentsEntry.PARSER)
            )
        }
    }
}
