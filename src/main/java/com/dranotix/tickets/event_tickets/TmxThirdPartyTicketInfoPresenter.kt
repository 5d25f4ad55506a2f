/*
 * Asks the view to build the third-party ticket notice from its intent extras, using a fixed key.
 */
package com.dranotix.tickets.event_tickets

/** Shows the third-party ticket's notice that the card passed in the screen's extras. */
class TmxThirdPartyTicketInfoPresenter(private val view: TmxThirdPartyTicketInfoView) {
    fun refreshView() {
        view.loadThirdPartyTicketInfoView(view.intent.extras, "ThirdPartyTicketInfo")
    }
}
