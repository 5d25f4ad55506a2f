package com.belvolio.membershipportal.ui.components.membershipcard.models

/** The back face of a reward card. */
data class MembershipCardBackStyle(val backgroundUrl: String)
