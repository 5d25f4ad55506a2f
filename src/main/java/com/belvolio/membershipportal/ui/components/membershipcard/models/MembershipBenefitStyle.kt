package com.belvolio.membershipportal.ui.components.membershipcard.models

/** Images and parsed colours of the membership card screen. */
data class MembershipBenefitStyle(
    val backgroundImageUrl: String,
    val cardComingSoonImageUrl: String,
    val cardTopColor: Int,
    val cardBottomColor: Int,
    val availableCreditCopyColor: Int,
    val creditCopyColor: Int,
    val cardBenefitsColor: Int,
    val iconColor: Int,
    val benefitCardColor: Int,
    val benefitCopyColor: Int
)
