/*
 * Carries a representative card's texts and already-parsed color ints from the content entry to
 * the code that renders it.
 */
package com.belvolio.membershipportal.ui.components.rep

data class MembershipRep(
    val header: String?,
    val repPhotoUrl: String?,
    val repName: String?,
    val repEmail: String?,
    val repPhone: String?,
    val repPhoneExt: String?,
    val backgroundColor: Int,
    val headerCopyColor: Int,
    val copyColor: Int
)
