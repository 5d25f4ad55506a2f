package com.belvolio.membershipportal.ui.components.membershipcard.models

/** The front face of a reward card: its images and colours. */
data class MembershipCardFrontStyle(
    val backgroundUrl: String,
    val logoUrl: String,
    val rewardBalanceImageUrl: String,
    val membershipLabelUrl: String,
    val errorIconUrl: String,
    val accentColor: Int,
    val tintColor: Int,
    val textColor: Int
)
