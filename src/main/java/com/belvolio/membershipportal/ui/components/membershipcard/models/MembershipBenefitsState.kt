package com.belvolio.membershipportal.ui.components.membershipcard.models

/** The screen's style, the benefits the member may see, and whether the reward cards show. */
data class MembershipBenefitsState(
    val showCards: Boolean,
    val benefitStyle: MembershipBenefitStyle,
    val membershipBenefits: List<MemberBenefit>
)
