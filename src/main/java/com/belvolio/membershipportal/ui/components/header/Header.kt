/*
 * Display model for the portal header, with copy, image URL, resolved colour ints, optional
 * navigation actions and the time-of-day greeting.
 */
package com.belvolio.membershipportal.ui.components.header

data class Header(
    val userName: String,
    val heroImageUrl: String,
    val cardCTACopy: String,
    val cardCTACopyColor: Int,
    val cardCTABackgroundColor: Int,
    val cardCTAAction: String?,

    val ticketCTACopy: String,
    val ticketCTACopyColor: Int,
    val ticketCTABackgroundColor: Int,
    val greetingCopyColor: Int,
    val nextGameCopyColor: Int,
    val nextGameBackgroundColor: Int,

    val ticketCTAAction: String?,

    val greeting: Greeting,
) {
    /**
     * Chosen from the hour of day in HeaderViewModel.loadHeader.
     */
    enum class Greeting {
        MORNING,
        AFTERNOON,
        EVENING
    }
}
