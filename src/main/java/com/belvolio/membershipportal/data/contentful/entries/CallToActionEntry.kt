/*
 * A portal section shown as a call-to-action button, mapped from a Contentful entry. Its colours,
 * link and member segments are parsed by their own mappers.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAEntry

/** A button with a header and sub-header that opens its link. */
data class CallToActionEntry(
    val id: String,
    val header: String?,
    val subHeader: String?,
    val textAlignment: TextAlignment?,
    val buttonType: ButtonType?,
    val textColor: ColorEntry?,
    val backgroundColor: ColorEntry?,
    val link: LinkEntry?,
    override val memberSegmentation: List<MemberSegmentsEntry>
) : MembershipPortalEntry.PortalSection, MembershipSegmented {

    enum class TextAlignment { CENTRE, RIGHT, LEFT }

    enum class ButtonType { PRIMARY, SECONDARY }

    class CallToActionParser : EntryMapper<CallToActionEntry> {
        /**
         * Enum fields are uppercased before valueOf, so "centre" maps to CENTRE. A missing field
         * gives null, and any other text throws IllegalArgumentException, which fails the whole
         * mapping.
         */
        override fun mapEntry(entry: CDAEntry) = CallToActionEntry(
            id = entry.id(),
            header = entry.getField("header"),
            subHeader = entry.getField("subHeader"),
            textAlignment = entry.getField<String>("textAlignment")?.let { TextAlignment.valueOf(it.uppercase()) },
            buttonType = entry.getField<String>("buttonType")?.let { ButtonType.valueOf(it.uppercase()) },
            textColor = entry.colorField("textColor"),
            backgroundColor = entry.colorField("backgroundColor"),
            link = entry.parseField("link", LinkEntry.PARSER),
            memberSegmentation = entry.parseList("memberSegmentation", MemberSegmentsEntry.PARSER)
        )
    }

    companion object {
        /**
         * Contentful content type id matched against this entry.
         */
        const val CONTENT_TYPE = "callToAction"

        /**
         * JvmField exposes the parser to Java as a plain static field.
         */
        @JvmField
        val PARSER = CallToActionParser()
    }
}
