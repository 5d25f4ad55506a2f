/*
 * Turns a Contentful card-style entry into image URLs and optional colors. The nested factory can
 * be reached from Java as the static FACTORY field. It asks for PNG format on every image except
 * the background, turns a null URL into an empty string so the URL properties are never null, and
 * passes each color field through as a nullable ColorEntry.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAEntry
import com.contentful.java.cda.image.ImageOption.Format.png
import com.contentful.java.cda.image.ImageOption.formatOf

class CardStyleEntry(
    val backgroundImageUrl: String,
    val teamLogoImageUrl: String,
    val rewardTextImageUrl: String,
    val membershipLabelImageUrl: String,
    val clickToReloadImageUrl: String,
    val shadowColor: ColorEntry?,
    val availableCreditColor: ColorEntry?,
    val accountIdCopyColor: ColorEntry?
) {

    companion object {
        @JvmField
        val FACTORY = CardStyleEntryFactory()
    }

    class CardStyleEntryFactory : EntryMapper<CardStyleEntry> {
        override fun mapEntry(entry: CDAEntry) = CardStyleEntry(
            entry.imageUrl("backgroundImage").orEmpty(),
            entry.imageUrl("teamLogoImage", formatOf(png)).orEmpty(),
            entry.imageUrl("rewardTextImage", formatOf(png)).orEmpty(),
            entry.imageUrl("membershipLabelImage", formatOf(png)).orEmpty(),
            entry.imageUrl("clickToReloadImage", formatOf(png)).orEmpty(),
            entry.colorField("shadowColor"),
            entry.colorField("availableCreditColor"),
            entry.colorField("accountIdCopyColor")
        )
    }
}
