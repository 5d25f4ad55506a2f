/*
 * Keeps the transfer dialog's state between steps (chosen tickets and group, recipient name, one
 * contact channel, country and note) and tells the view which step to show. The view feeds each
 * step's input in through the setters. onTransferClicked then builds the JSON body from that
 * state, posts it, and suspends until the request's callback answers. A success dismisses the
 * dialog and passes the parsed answer to the listener; any other status shows an error with the
 * code and body.
 */
package com.dranotix.tickets.transfer

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.source
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Leads a transfer from seat selection to the recipient and sends it to the transfers service. */
class TmxTransferDialogPresenter(
    private val context: Context,
    private val view: TmxTransferDialogContract.View,
    private val tickets: List<TmxEventTicketsResponseBody.EventTicket>,
) : TmxTransferDialogContract.Presenter {
    /**
     * Empty until the seat step reports a choice; sendToTapped and onTransferClicked both stop
     * while it is empty.
     */
    private var selectedTickets: List<TmxEventTicketsResponseBody.EventTicket> = emptyList()
    private var selectedGroupKey: String? = null
    private var firstName: String? = null
    private var lastName: String? = null
    private var email: String? = null
    private var phone: String? = null
    private var countryOption: CountryOption? = null
    private var note: String = ""

    override fun start() = view.showSeatSelectionFragment(tickets)

    /**
     * The group key goes back as an empty string when none was chosen.
     */
    override fun backToSeatsTapped() =
        view.showSeatSelectionFragmentWithPreselectedSeats(tickets, selectedTickets, selectedGroupKey.orEmpty())

    override fun sendToTapped() {
        if (selectedTickets.isNotEmpty()) view.showSendToFragment()
    }

    override fun enterRecipientTapped() = view.showSendTicketsFragment(
        firstName.orEmpty(), lastName.orEmpty(), email.orEmpty(), phone.orEmpty(), selectedTickets
    )

    override fun setCountryCode(countryOption: CountryOption?) {
        this.countryOption = countryOption
    }

    /**
     * Phone and email exclude each other, since setting one clears the other; e.g. setting an
     * email and then a phone leaves only the phone in the body.
     */
    override fun setContactPhone(phone: String?) {
        this.phone = phone
        email = null
    }

    override fun setContactEmail(email: String?) {
        this.email = email
        phone = null
    }

    override fun setContactName(firstName: String?, lastName: String?) {
        this.firstName = firstName
        this.lastName = lastName
    }

    override fun setSelectedTickets(mSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        selectedTickets = mSelectedTickets
    }

    override fun setSelectedGroupKey(groupKey: String?) {
        selectedGroupKey = groupKey
    }

    override fun setNote(note: String) {
        this.note = note
    }

    /**
     * Country and note survive a reset; only the name and the contact channel are cleared.
     */
    override fun resetContactDetails() {
        firstName = null
        lastName = null
        email = null
        phone = null
    }

    override suspend fun onTransferClicked(
        isOnline: Boolean,
        isFormInputValid: Boolean,
        tmxInitiateTransferListener: TmxInitiateTransferListener?,
    ) {
        // Connectivity is checked before form validity, so an offline tap shows the offline error
        // even when the form is invalid.
        if (!isOnline) return view.showOfflineError()
        // An invalid form or an empty selection returns silently; this check also ensures send()
        // has a first ticket to read.
        if (!isFormInputValid || selectedTickets.isEmpty()) return
        view.showProgress(true)
        // Progress shows for the whole round trip, and the view disables next meanwhile, so a
        // second tap cannot send twice.
        val (status, body) = send()
        view.showProgress(false)
        // send() reports every success as 200, while an error carries the service's code; e.g. a
        // 400 goes to showError(TmxTransferError(400, body)).
        if (status in 200..299) {
            // The dialog is dismissed before the listener hears. State loss is allowed because
            // this coroutine can finish after the fragment's state was saved.
            view.dismissWithStateLoss()
            tmxInitiateTransferListener?.onTransferInitiated(Gson().fromJson(body, TmxInitiateTransferResponseBody::class.java))
        } else {
            view.showError(TmxTransferError(status, body))
        }
    }

    /** Posts the transfer of the selected tickets to the recipient; answers the status code and the body. */
    private suspend fun send(): Pair<Int, String?> = suspendCancellableCoroutine { continuation ->
        val recipient = JsonObject().apply {
            addProperty("first_name", firstName)
            addProperty("last_name", lastName)
            // A blank email or phone is left out of the recipient entirely.
            email?.takeIf { it.isNotEmpty() }?.let { addProperty("email", it) }
            phone?.takeIf { it.isNotEmpty() }?.let { addProperty("phone", it) }
            // The country goes only with a non-null phone, sent as the option's iso code, so an
            // email recipient never carries one.
            countryOption?.takeIf { phone != null }?.let { addProperty("country", it.iso) }
        }
        val body = JsonObject().apply {
            // Ticket ids go in selection order, and Gson's JsonArray adds a null id as JSON null.
            add("ticket_ids", JsonArray().apply { selectedTickets.forEach { add(it.mTicketId) } })
            add("recipient", recipient)
            addProperty("note", note)
        }
        // The first ticket's source picks the backend for the whole batch; onTransferClicked's
        // empty check keeps first() from throwing.
        val source = selectedTickets.first().source
        val request = InitiateTransferNetworkRequest(
            "${TmxGlobalConstants.TMX_BASE_URL}${TmxGlobalConstants.TMX_URL_CONFIG}/transfers.json", body.toString(),
            object : TmxNetworkRequestListener {
                override fun onResponse(response: String?) = continuation.resume(200 to response)
                override fun onError(statusCode: Int, error: String?) = continuation.resume(statusCode to error)
            },
            context, false, null, UserInfoManager.getInstance(context)
        )
        // Exactly one backend flag is set: Archtics only for an Archtics source, host otherwise.
        request.enableArchticsRequest(source == EventSource.ARCHTICS)
        request.enableHostRequest(source != EventSource.ARCHTICS)
        TmxNetworkRequestQueue.getInstance(context).addNewRequest(request)
    }
}
