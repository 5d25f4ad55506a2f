/*
 * A full-screen dialog that walks the member through a ticket transfer, with its layout built in
 * code: a title, one container holding the current step fragment, a progress bar, and back and
 * next buttons. The presenter decides which step comes next and calls the show methods here. Each
 * of those swaps the container's fragment and relabels or hides next. The step fragments report
 * their input back through this class's setters and its TmxSendToView.Callback methods, which
 * forward everything to the presenter. Failures appear as simple alerts, and the listener set from
 * outside receives the started transfer.
 */
package com.dranotix.tickets.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.model.CountryOption
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.TmxToast
import kotlinx.coroutines.launch

/**
 * The transfer of an event's tickets, in three steps: the seats (TmxSpecificSeatSelectionView), how to pick the
 * recipient (TmxSendToView) and the recipient's details (TmxSendTicketsView), which sends.
 */
class TmxTransferDialogView : DialogFragment(), TmxTransferDialogContract.View, TmxSendToView.Callback {

    /**
     * Read only when next is tapped on the last step, so setting it at any time before then still
     * takes effect.
     */
    private var listener: TmxInitiateTransferListener? = null
    /**
     * Built in onViewCreated; the child steps' calls into the setters below must come after that,
     * or the lateinit access throws.
     */
    private lateinit var presenter: TmxTransferDialogContract.Presenter
    private lateinit var next: Button
    private lateinit var progress: ProgressBar
    /**
     * The step fragment now shown; back and next branch on its type.
     */
    private var step: Fragment? = null

    fun setListener(listener: TmxInitiateTransferListener?) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.TicketsWebViewTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        next = Button(context).apply { id = R.id.tickets_btn_transfer_next }
        progress = ProgressBar(context).apply { visibility = View.GONE }
        val back = Button(context).apply {
            id = R.id.tickets_btn_transfer_back
            setText(R.string.tickets_transfer_back)
            setOnClickListener { backTapped() }
        }
        next.setOnClickListener { nextTapped() }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { setText(R.string.tickets_transfer_title); textSize = 20f; setPadding(32, 32, 32, 16) })
            // Zero height with weight 1 lets the step fill whatever space the title, progress bar
            // and buttons leave.
            addView(FrameLayout(context).apply { id = R.id.tickets_transfer_container }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(progress)
            addView(LinearLayout(context).apply {
                addView(back, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                addView(next, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The tickets come from the file whose name newInstance put in the arguments;
        // requireArguments throws if the dialog was built without them.
        val tickets = PresenceSdkFileUtils.retrieveTicketList(requireContext(), requireArguments().getString(TRANSFERABLE_TICKETS))
        // The presenter gets the application context, so it does not hold onto the activity.
        presenter = TmxTransferDialogPresenter(requireContext().applicationContext, this, tickets)
        presenter.start()
    }

    /**
     * Next is hidden on the send-to step, so a tap here comes from either the seat step or the
     * send form.
     */
    private fun nextTapped() = when (val current = step) {
        is TmxSendTicketsView -> {
            // Launched in the view's lifecycle scope, so the send is cancelled if the dialog's
            // view goes away; connectivity and form validity are read at tap time.
            viewLifecycleOwner.lifecycleScope.launch {
                presenter.onTransferClicked(TmxNetworkUtil.isDeviceConnected(), current.isFormInputValid(), listener)
            }
            // Makes this branch Unit like the other one, instead of returning the launched Job.
            Unit
        }
        else -> presenter.sendToTapped()
    }

    /**
     * Back retraces the steps: the send form returns to send-to, and send-to returns to seats
     * through the presenter so the chosen seats come back preselected. On the seat step, back
     * closes the dialog.
     */
    private fun backTapped() = when (step) {
        is TmxSendTicketsView -> showSendToFragment()
        is TmxSendToView -> presenter.backToSeatsTapped()
        else -> dismiss()
    }

    private fun show(fragment: Fragment, nextText: Int?) {
        step = fragment
        // commitNow attaches the fragment before this method returns, so step and the shown
        // fragment agree when the next tap arrives.
        childFragmentManager.beginTransaction().replace(R.id.tickets_transfer_container, fragment).commitNow()
        // A null label hides next; the send-to step relies on this, since its own choices move the
        // flow on.
        next.visibility = if (nextText == null) View.GONE else View.VISIBLE
        nextText?.let { next.setText(it) }
    }

    override fun showSeatSelectionFragment(eventTickets: List<TmxEventTicketsResponseBody.EventTicket>) {
        // The seat step gets only this file name and reads its tickets from the file, so the list
        // is written first.
        PresenceSdkFileUtils.storeTicketList(requireContext(), eventTickets, SEAT_SELECTION_TICKETS)
        show(TmxSpecificSeatSelectionView.newInstanceWithoutPreselectedSeats(SEAT_SELECTION_TICKETS,
            TmxSpecificSeatSelectionView.TicketOperation.TRANSFER), R.string.tickets_transfer_next)
    }

    override fun showSeatSelectionFragmentWithPreselectedSeats(
        eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>, selectedGroupKey: String,
    ) {
        PresenceSdkFileUtils.storeTicketList(requireContext(), eventTickets, SEAT_SELECTION_TICKETS)
        // Preselection goes by ticket id, so tickets without an id are left out of it.
        show(TmxSpecificSeatSelectionView.newInstanceWithPreselectedSeats(SEAT_SELECTION_TICKETS,
            TmxSpecificSeatSelectionView.TicketOperation.TRANSFER, ArrayList(selectedTickets.mapNotNull { it.mTicketId }),
            selectedGroupKey), R.string.tickets_transfer_next)
    }

    override fun showSendToFragment() = show(TmxSendToView(), null)

    override fun showSendTicketsFragment(
        firstName: String, lastName: String, email: String, phone: String,
        selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    ) = show(TmxSendTicketsView.getInstance(firstName, lastName, email, phone, ArrayList(selectedTickets)), R.string.tickets_transfer_send)

    override fun showProgress(display: Boolean) {
        progress.visibility = if (display) View.VISIBLE else View.GONE
        next.isEnabled = !display
    }

    override fun dismissWithStateLoss() = dismissAllowingStateLoss()

    override fun showNeedDifferentRecipientDialog() = alert(R.string.tickets_transfer_different_recipient)

    override fun showInvalidNumberError() = alert(R.string.tickets_transfer_invalid_number)

    override fun showNumberParseError() = alert(R.string.tickets_transfer_invalid_number)

    override fun showError(error: TmxTransferError?) = alert(R.string.tickets_transfer_error)

    override fun showErrorMessageToRetry() = alert(R.string.tickets_transfer_error)

    override fun showOfflineError() = TmxToast.showLong(context, R.string.tickets_tmx_error_view_offline_error_single_line)

    /**
     * Every alert has this one form: a fixed message and an OK button that only closes it.
     */
    private fun alert(message: Int) {
        AlertDialog.Builder(requireContext()).setMessage(message).setPositiveButton(R.string.tickets_okay, null).show()
    }

    /** From the seat selection. */
    fun setSelectedTickets(tickets: List<TmxEventTicketsResponseBody.EventTicket>, groupKey: String?) {
        presenter.setSelectedTickets(tickets)
        presenter.setSelectedGroupKey(groupKey)
        // Next stays disabled while no seat is chosen, matching the presenter's own check in
        // sendToTapped.
        next.isEnabled = tickets.isNotEmpty()
    }

    /** The recipient form keeps its note field above the keyboard; the steps' own scroll views do the scrolling. */
    fun scrollToBottomWithKeyboardOn(keyboardOn: Boolean) {
        // Next is hidden while the keyboard is up and shown again once it closes.
        next.visibility = if (keyboardOn) View.GONE else View.VISIBLE
    }

    fun setNote(note: String) = presenter.setNote(note)

    override fun setContactName(firstName: String?, lastName: String?) = presenter.setContactName(firstName, lastName)

    override fun setContactEmailOrPhone(contactEmailOrPhone: String) =
        if ("@" in contactEmailOrPhone) presenter.setContactEmail(contactEmailOrPhone) else presenter.setContactPhone(contactEmailOrPhone)

    override fun setContactEmail(email: String?) = presenter.setContactEmail(email)

    override fun setContactPhone(phone: String?) = presenter.setContactPhone(phone)

    override fun setCountryCode(countryOption: CountryOption?) = presenter.setCountryCode(countryOption)

    override fun onEnterRecipientSelected() = presenter.enterRecipientTapped()

    override fun resetContactDetails() = presenter.resetContactDetails()

    companion object {
        private const val TRANSFERABLE_TICKETS = "transferrable_tickets"
        // One file name serves both seat-selection paths; the seat fragment is given this name and
        // reads the list from it.
        private const val SEAT_SELECTION_TICKETS = "presence_sdk_tickets_store_for_seat_selection.ser"

        /** [ticketsFile] names the stored tickets that can be sent. */
        fun newInstance(ticketsFile: String?) = TmxTransferDialogView().apply {
            // Only the file name travels in the arguments, not the tickets themselves;
            // onViewCreated reads them back.
            arguments = Bundle().apply { putString(TRANSFERABLE_TICKETS, ticketsFile) }
        }
    }
}
