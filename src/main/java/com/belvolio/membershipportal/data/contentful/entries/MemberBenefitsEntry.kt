/*
 * Maps a Contentful member benefit entry into a value holding its header, its PNG icon URL, an
 * optional button link and its segment list. As a MembershipSegmented, it can be hidden by
 * filterVisible from members outside its segments.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAEntry
import com.contentful.java.cda.image.ImageOption

data class MemberBenefitsEntry(
    val id: String,
    val header: String?,
    val iconUrl: String?,
    val buttonLink: LinkEntry?,
    override val memberSegmentation: List<MemberSegmentsEntry>
) : MembershipSegmented {

    class MemberBenefitsEntryParser : EntryMapper<MemberBenefitsEntry> {
        override fun mapEntry(entry: CDAEntry): MemberBenefitsEntry {
            val id = entry.id()
            val header: String? = entry.getField("header")
            val iconUrl = entry.imageUrl(
                "icon",
                ImageOption.https(),
                ImageOption.formatOf(ImageOption.Format.png)
            )
            // A missing memberSegmentation field gives an empty list.
            val memberSegmentation =
                entry.parseList("memberSegmentation", MemberSegmentsEntry.PARSER)
            // The button link is read from the clickLink field and is null when that field is not
            // set.
            val buttonLink = entry.parseField("clickLink", LinkEntry.PARSER)

            return MemberBenefitsEntry(
                id,
                header,
                iconUrl,
                buttonLink,
                memberSegmentation
            )
        }
    }

    companion object {
        const val CONTENT_TYPE = "memberBenefits"

        @JvmField
        val PARSER = MemberBenefitsEntryParser()
    }
}
