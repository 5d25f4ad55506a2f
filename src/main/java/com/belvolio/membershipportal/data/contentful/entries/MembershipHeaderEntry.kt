/*
 * Holds the hero image, copy, colors, ticket deep link and benefits link for a portal header
 * section, and builds it from a Contentful entry. MembershipHeaderParser reads each value by its
 * Contentful field ID through the getField, imageUrl, colorField and parseField helpers.
 * EntryResolver uses the shared PARSER instance when a section's type ID equals CONTENT_TYPE.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAEntry
import com.contentful.java.cda.image.ImageOption

/**
 * Every field except id is nullable, and property names do not always match their source field IDs
 * (ticketCTADeepLink is read from ycDeeplinkUrlAndroid), so renaming either side means updating
 * the parser.
 */
data class MembershipHeaderEntry(
    val id: String,
    val heroImageUrl: String?,
    val cardCTACopy: String?,
    val cardCTACopyColor: ColorEntry?,
    val cardCTABackgroundColor: ColorEntry?,
    val ticketCTADeepLink: String?,
    val ticketCTACopy: String?,
    val ticketCTACopyColor: ColorEntry?,
    val ticketCTABackgroundColor: ColorEntry?,
    val greetingCopyColor: ColorEntry?,
    val nextGameCopyColor: ColorEntry?,
    val nextGameBackgroundColor: ColorEntry?,
    val cardBenefits: LinkEntry?
) : MembershipPortalEntry.PortalSection {

    companion object {
        /**
         * Must equal the Contentful content type ID, because ContentTypeFilter and EntryResolver
         * both match against this constant.
         */
        const val CONTENT_TYPE = "membershipHeader"
        val PARSER = MembershipHeaderParser()
    }

    class MembershipHeaderParser : EntryMapper<MembershipHeaderEntry> {
        override fun mapEntry(entry: CDAEntry): MembershipHeaderEntry {
            // The hero image URL is requested over HTTPS in WebP format through the two image
            // options, while cardBenefits is a linked entry mapped with LinkEntry.PARSER.
            return MembershipHeaderEntry(
                id = entry.id(),
                heroImageUrl = entry.imageUrl("heroImage", ImageOption.https(), ImageOption.formatOf(ImageOption.Format.webp)),
                cardCTACopy = entry.getField("cardCtaCopy"),
                cardCTACopyColor = entry.colorField("cardCtaCopyColor"),
                cardCTABackgroundColor = entry.colorField("cardCtaBackgroundColor"),
                ticketCTADeepLink = entry.getField("ycDeeplinkUrlAndroid"),
                ticketCTACopy = entry.getField("ticketCtaCopy"),
                ticketCTACopyColor = entry.colorField("ticketCtaCopyColor"),
                ticketCTABackgroundColor = entry.colorField("ticketCtaBackgroundColor"),
                greetingCopyColor = entry.colorField("greetingCopyColor"),
                nextGameCopyColor = entry.colorField("nextGameCopyColor"),
                nextGameBackgroundColor = entry.colorField("nextGameBackgroundColor"),
                cardBenefits = entry.parseField("cardBenefits", LinkEntry.PARSER)
            )
        }
    }
}
