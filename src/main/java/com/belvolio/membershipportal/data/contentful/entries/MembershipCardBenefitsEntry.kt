/*
 * Maps a membership card entry from Contentful into one value holding its benefit list, its
 * background and coming-soon image URLs, its colour settings, and its front and back card styles.
 * Each colour comes from a linked colour entry through colorField. Each nested entry comes through
 * parseField or parseList with the parser or factory of its type, so an unset optional field
 * becomes null and an unset benefit list becomes empty.
 */
package com.belvolio.membershipportal.data.contentful.entries

import com.contentful.java.cda.CDAEntry
import com.contentful.java.cda.image.ImageOption

data class MembershipCardBenefitsEntry(
    val id: String,
    val memberBenefits: List<MemberBenefitsEntry>,
    val backgroundImageUrl: String?,
    val cardComingSoonImageUrl: String?,
    val useComingSoonImage: Boolean,
    val cardTopColor: ColorEntry?,
    val cardBottomColor: ColorEntry?,
    val availableCreditCopyColor: ColorEntry?,
    val creditCopyColor: ColorEntry?,
    val cardBenefitsColor: ColorEntry?,
    val iconColor: ColorEntry?,
    val benefitCardColor: ColorEntry?,
    val benefitCopyColor: ColorEntry?,
    val rewardCardFront: CardStyleEntry?,
    val rewardCardBack: RewardCardBack?
) {
    class MembershipCardBenefitsEntryParser : EntryMapper<MembershipCardBenefitsEntry> {
        override fun mapEntry(entry: CDAEntry): MembershipCardBenefitsEntry {
            val id = entry.id()
            // Benefits keep their Contentful order and are not filtered by membership at this
            // step.
            val memberBenifits = entry.parseList("memberBenefits", MemberBenefitsEntry.PARSER)
            val backgroundImageUrl =
                entry.imageUrl("backgroundImage", ImageOption.formatOf(ImageOption.Format.jpg))
            val cardComingSoonImageUrl =
                entry.imageUrl("cardComingSoon", ImageOption.formatOf(ImageOption.Format.png))
            val useCardComingSoonImage: Boolean = entry.getField("useComingSoonImage")
            val cardTopColor = entry.colorField("cardTopColor")
            val cardBottomColor = entry.colorField("cardBottomColor")
            val availableCreditCopyColor = entry.colorField("availableCreditCopyColor")
            val creditCopyColor = entry.colorField("creditCopyColor")
            // The Contentful key is cardBenefitsCopyColor, and its value is stored as
            // cardBenefitsColor.
            val cardBenefitsColor = entry.colorField("cardBenefitsCopyColor")
            // Read from the plural key iconColors into the singular iconColor property.
            val iconColor = entry.colorField("iconColors")
            val benefitCardColor = entry.colorField("benefitCardColor")
            val benefitCopyColor = entry.colorField("benefitCopyColor")
            // The front and back card styles use the FACTORY mappers of their types and are null
            // when no entry is linked.
            val rewardCardFront = entry.parseField("rewardCardFront", CardStyleEntry.FACTORY)
            val rewardCardBack = entry.parseField("rewardCardBack", RewardCardBack.FACTORY)

            return MembershipCardBenefitsEntry(
                id,
                memberBenifits,
                backgroundImageUrl,
                cardComingSoonImageUrl,
                useCardComingSoonImage,
                cardTopColor,
                cardBottomColor,
                availableCreditCopyColor,
                creditCopyColor,
                cardBenefitsColor,
                iconColor,
                benefitCardColor,
                benefitCopyColor,
                rewardCardFront,
                rewardCardBack
            )
        }
    }

    companion object {
        const val CONTENT_TYPE = "membershipCardBenefits"

        @JvmField
        val PARSER = MembershipCardBenefitsEntryParser()
    }
}
