/*
 * A member's reward card with its styles, balance and load state. Its identity is the account id
 * alone.
 */
package com.belvolio.membershipportal.ui.components.membershipcard.models

/** One reward card of the member; the same card (account id) whatever its state and balance. */
data class RewardCardView(
    val accountId: String,
    val barcode: String,
    val balance: Float?,
    val frontStyle: MembershipCardFrontStyle,
    val backStyle: MembershipCardBackStyle,
    val state: RewardCardState
) {
    enum class RewardCardState { IDLE, LOADING, LOADED, EMPTY, ERROR }

    /**
     * A LOADING copy and a LOADED copy of the same account compare equal. hashCode uses the same
     * key, so both agree in hashed collections.
     */
    override fun equals(other: Any?) = other is RewardCardView && other.accountId == accountId

    override fun hashCode() = accountId.hashCode()
}
