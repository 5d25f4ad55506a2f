package com.belvolio.membershipportal.ui.components.membershipcard.models

/** One benefit row: its text, icon and the link its tap opens. */
data class MemberBenefit(
    val id: String,
    val header: String?,
    val iconUrl: String?,
    val buttonLink: String
)
