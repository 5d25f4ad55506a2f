/*
 * Shows one transfer invite as an alert whose title names the sender and whose message starts as
 * the note, then becomes the note, event name, date and venue once the event loads. onCreateDialog
 * builds both view models scoped to this fragment and hands them to EventDetailsScreen, which
 * calls back through the UI and flow interfaces. Loading disables the accept button, an error
 * shows a toast, and acceptance dismisses the dialog. Every input arrives in the arguments that
 * newInstance writes.
 */
package com.dranotix.tickets.transfer.inapp.details.ui

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.details.data.repository.EventDetailsRepositoryImpl
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.details.remote.EventDetailsApi
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsFlowActions
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsUIActions
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.dranotix.tickets.util.DateUtil

/** An invite's sender, note and event, with the button that accepts its tickets. */
class InviteDetailsDialog : DialogFragment(), EventDetailsUIActions, EventDetailsFlowActions {
    /**
     * Read from the arguments each time, so values survive recreation; requireArguments throws if
     * the dialog was built without newInstance.
     */
    private val args get() = requireArguments()
    private lateinit var screen: EventDetailsScreen

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val queue = TmxNetworkRequestQueue.getInstance(context)
        // Created first because both AcceptTicket and EventDetailsScreen take it;
        // ViewModelProvider(this) keeps both models across rotation and clears them with the
        // dialog.
        val pollingModel = ViewModelProvider(this, AcceptTransferPollingViewModel.Factory(
            TransferPollingRepository(TransferPollingApiImpl(context, queue))))[AcceptTransferPollingViewModel::class.java]
        val viewModel = ViewModelProvider(this, EventDetailsViewModel.Factory(
            GetEventDetails(EventDetailsRepositoryImpl(EventDetailsApi(context, queue))),
            AcceptTicket(AcceptTicketRepositoryImpl(AcceptTicketApiImpl(context, queue), InvitesCacheImpl()), pollingModel)
        ))[EventDetailsViewModel::class.java]
        screen = EventDetailsScreen(this, viewModel, pollingModel, this, this)
        // Names join without nulls, so a first name of Ana with no last name gives "Ana". The note
        // defaults to an empty string so the alert has a message to replace later. Both buttons
        // start with null listeners.
        val dialog = AlertDialog.Builder(context, R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(getString(R.string.tickets_invite_title, listOfNotNull(args.getString(SENDER_NAME),
                args.getString(SENDER_LAST_NAME)).joinToString(" ")))
            .setMessage(args.getString(NOTE).orEmpty())
            .setPositiveButton(R.string.tickets_assign_accept, null)
            .setNegativeButton(R.string.tickets_assign_not_now, null)
            .create()
        // Buttons exist only once the dialog shows. Setting the click here bypasses the alert's
        // auto-dismiss, so the dialog stays open until onTicketAccepted.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Both ids are non-null because newInstance stores them from non-null fields;
                // source is read back as the EventSource it was stored as.
                screen.acceptTicket(args.getString(INVITE_ID)!!, args.getString(EVENT_ID)!!, args.getString(ORDER_ID),
                    args.getSerializable(SOURCE) as EventSource)
            }
        }
        // Null events are skipped; otherwise null parts drop out and the rest go one per line.
        viewModel.event.observe(this) { event ->
            event ?: return@observe
            dialog.setMessage(listOfNotNull(args.getString(NOTE), event.mEventName,
                DateUtil.getFormattedDate(event.mEventDate), event.mVenueName).joinToString("\n"))
        }
        viewModel.loadEvent(args.getString(EVENT_ID)!!)
        screen.listenInvite()
        screen.observePolling()
        return dialog
    }

    /**
     * The cast and ?. make these do nothing when no alert exists.
     */
    override fun showLoading() {
        (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = false
    }

    override fun showNormalState() {
        (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = true
    }

    override fun showError(errorMsg: String) {
        Toast.makeText(requireContext(), getString(R.string.tickets_assign_something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    override fun onTicketAccepted() {
        // Allows state loss because acceptance may arrive after the fragment's state is saved.
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * InvitesDIFactory finds an open dialog by this tag to keep only one.
         */
        const val TAG = "InviteDetailsDialog"
        private const val SENDER_NAME = "sender_name"
        private const val SENDER_LAST_NAME = "sender_last_name"
        private const val NOTE = "note"
        private const val EVENT_ID = "event_id"
        private const val INVITE_ID = "invite_id"
        private const val ORDER_ID = "order_id"
        private const val SOURCE = "source"

        fun newInstance(details: InvitesEvents.ViewInviteDetails) = InviteDetailsDialog().apply {
            arguments = bundleOf(
                SENDER_NAME to details.senderName, SENDER_LAST_NAME to details.senderLastName, NOTE to details.note,
                EVENT_ID to details.eventId, INVITE_ID to details.inviteId, ORDER_ID to details.orderId,
                SOURCE to details.source
            )
        }
    }
}
