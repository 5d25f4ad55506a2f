/*
 * Inflates the ticket action buttons and their progress bars into the given container. It wires
 * every tap to the presenter held by the fragment and exposes setters for visibility and enabled
 * state. The presenter decides the states: showActions sets the view and save buttons, and the
 * toggle methods set the rest. Edit listing and view ticket each have two writers of isEnabled,
 * and the last call wins.
 */
package com.dranotix.tickets.event_tickets

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.dranotix.tickets.R
import com.dranotix.tickets.eventanalytic.AnalyticsConstants

/** The action buttons under a ticket card: view the ticket, save it to the phone, and change a listing or a transfer. */
class TmxSingleTicketVariantView(private val fragment: TmxSingleTicketView, container: FrameLayout) {
    /**
     * With attachToRoot true, inflate returns the container itself, so the lookups below search
     * the container's whole tree.
     */
    private val root: View = LayoutInflater.from(container.context).inflate(R.layout.tickets_view_ticket_actions, container, true)
    /**
     * requireViewById throws IllegalArgumentException when an id is missing from the layout, so a
     * renamed id fails at construction time.
     */
    private val viewTicket = root.requireViewById<Button>(R.id.tickets_btn_view_ticket)
    private val saveToPhone = root.requireViewById<Button>(R.id.tickets_btn_save_to_phone)
    private val editListing = root.requireViewById<Button>(R.id.tickets_btn_edit_listing)
    private val cancelListing = root.requireViewById<Button>(R.id.tickets_btn_cancel_listing)
    private val manageListings = root.requireViewById<Button>(R.id.tickets_btn_manage_listings)
    private val cancelTransfer = root.requireViewById<Button>(R.id.tickets_btn_cancel_transfer)
    private val viewTicketProgress = root.requireViewById<ProgressBar>(R.id.tickets_pb_view_ticket)
    private val editListingProgress = root.requireViewById<ProgressBar>(R.id.tickets_pb_edit_listing)
    private val pdfProgress = root.requireViewById<ProgressBar>(R.id.tickets_pb_pdf_download)

    /**
     * Each listener looks up fragment.mPresenter when it fires, not when it is set. Calling
     * showActions again only replaces the listeners.
     */
    fun showActions(ticket: TmxEventTicketsResponseBody.EventTicket, canSaveToPhone: Boolean) {
        viewTicket.setOnClickListener { fragment.mPresenter.viewTicketTapped() }
        saveToPhone.visibility = if (canSaveToPhone) View.VISIBLE else View.GONE
        saveToPhone.setOnClickListener { fragment.mPresenter.saveToPhoneTapped() }
        editListing.setOnClickListener { fragment.mPresenter.editPostingTapped() }
        cancelListing.setOnClickListener { fragment.mPresenter.cancelPostingTapped() }
        manageListings.setOnClickListener { fragment.mPresenter.managePostingTapped() }
        cancelTransfer.setOnClickListener { fragment.mPresenter.cancelTransferTapped() }
        // Voided orders cannot open their ticket, so the view button is hidden.
        viewTicket.visibility = if (ticket.isVoidedOrder) View.GONE else View.VISIBLE
    }

    /**
     * Returns SECURE_ENTRY for any rotating segment type, NFC included, and null for all other
     * tickets.
     */
    fun getEntryType(): AnalyticsConstants.EntryType? =
        if (fragment.model.ticketInfo.mDelivery?.segmentType?.contains("ROTATING_SYMBOLOGY", true) == true)
            AnalyticsConstants.EntryType.SECURE_ENTRY else null

    /**
     * Disables the button while its spinner shows, so the edit cannot be started twice.
     */
    fun toggleProgressBarOnEditListingBtn(show: Boolean) {
        editListingProgress.visibility = if (show) View.VISIBLE else View.GONE
        // toggleEditPostingAvailability also writes isEnabled, so whichever call runs later
        // decides.
        editListing.isEnabled = !show
    }

    /**
     * Same as toggleEditPostingVisibility.
     */
    fun toggleEditPostingButton(show: Boolean) = toggleEditPostingVisibility(show)

    fun toggleEditPostingVisibility(isVisible: Boolean) = show(editListing, isVisible)

    fun toggleEditPostingAvailability(isEnabled: Boolean) {
        editListing.isEnabled = isEnabled
    }

    fun toggleCancelPostingVisibility(isVisible: Boolean) = show(cancelListing, isVisible)

    fun toggleCancelPostingAvailability(isEnabled: Boolean) {
        cancelListing.isEnabled = isEnabled
    }

    fun toggleManagePostingVisibility(isVisible: Boolean) = show(manageListings, isVisible)

    fun toggleManagePostingAvailability(isEnabled: Boolean) {
        manageListings.isEnabled = isEnabled
    }

    fun toggleCancelTransferVisibility(isVisible: Boolean) = show(cancelTransfer, isVisible)

    fun toggleCancelTransferAvailability(isEnabled: Boolean) {
        cancelTransfer.isEnabled = isEnabled
    }

    fun showViewTicketLoadingProgressBar(isLoading: Boolean) {
        viewTicketProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
        // Also overrides any earlier enabled state of the view button.
        viewTicket.isEnabled = !isLoading
    }

    fun showPdfDownloadingProgress(enable: Boolean) {
        pdfProgress.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * showActions does not re-enable the save button, so it stays disabled for this view.
     */
    fun onAndroidPayPresenceError() {
        saveToPhone.isEnabled = false
    }

    fun showDeviceLimitBottomSheetError(ticketId: String) {
        // The positive button has no listener, so tapping it only dismisses the dialog.
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(R.string.tickets_device_limit_title)
            .setMessage(R.string.tickets_device_limit_message)
            .setPositiveButton(R.string.tickets_okay, null)
            .show()
    }

    /**
     * GONE rather than INVISIBLE, so hidden buttons take no space in the layout.
     */
    private fun show(view: View, isVisible: Boolean) {
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
