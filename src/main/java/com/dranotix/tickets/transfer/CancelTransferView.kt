/*
 * Shows a confirmation dialog for cancelling a ticket transfer and hands the decision to
 * CancelTransferPresenter. Transfer, order and event identifiers come from the argument bundle
 * supplied through newInstance, and the dialog reads each one lazily when it is first used. The
 * listener must be set before onCreate, because onCreate passes the current listener to the
 * presenter. Later calls to setListener only update the local field. The cancel button clears the
 * presenter's state, while the confirm button passes every identifier to cancelTransfer.
 * sendTransferCancelAnalyticEvent reports the transfer and order ids as a transfer-cancelled
 * analytics action.
 */
package com.dranotix.tickets.transfer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.databinding.TicketsFragmentCancelDialogBinding
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.EventSource

class CancelTransferView : DialogFragment() {

    private var _binding: TicketsFragmentCancelDialogBinding? = null

    /**
     * Throws if used before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private var listener: TmxCancelTransferListener? = null

    /**
     * Each lazy value is null when the arguments are missing or lack the key.
     */
    private val transferId: String? by lazy {
        arguments?.getString("transfer_id")
    }
    private val orderId: String? by lazy {
        arguments?.getString("order_id")
    }
    private val source: EventSource? by lazy {
        // The safe cast also yields null when the stored value is not an EventSource.
        arguments?.getSerializable("event_source") as? EventSource
    }
    private val isStreamingEvent: Boolean by lazy {
        // Defaults to false both when the key is absent and when there is no argument bundle.
        arguments?.getBoolean("is_streaming_event", false) ?: false
    }
    private val eventId: String? by lazy {
        arguments?.getString("event_id")
    }
    private val eventCode: String? by lazy {
        arguments?.getString("event_code")
    }
    private val encodedOrderId: String? by lazy {
        arguments?.getString("encode_order_id")
    }

    /**
     * The presenter gets this fragment and the whole argument bundle, and it is created on first
     * access in onCreate.
     */
    private val presenter by lazy {
        CancelTransferPresenter(this, arguments)
    }

    companion object {

        @JvmStatic
        fun newInstance(args: Bundle): CancelTransferView {
            return CancelTransferView().apply {
                arguments = args
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This passes the listener held at this moment, so a listener set after onCreate never
        // reaches the presenter.
        presenter.setListener(listener)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TicketsFragmentCancelDialogBinding.inflate(inflater, container, false)
        binding.ticketsBtnCancel.setOnClickListener {
            // Clears the presenter's state so that nothing pending from this dialog remains before
            // it closes.
            presenter.clearState()
            dismiss()
        }
        binding.ticketsBtnOkay.setOnClickListener {
            // The dialog closes first, and the presenter then receives all seven values, any of
            // which except isStreamingEvent may be null.
            dismiss()
            presenter.cancelTransfer(
                transferId,
                orderId,
                source,
                isStreamingEvent,
                eventId,
                eventCode,
                encodedOrderId
            )
        }
        return binding.root

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the dialog's title bar so only the inflated layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    fun setListener(listener: TmxCancelTransferListener?) {
        this.listener = listener
    }

    /**
     * Null ids are stored as null entries in the analytics bundle instead of being omitted.
     */
    fun sendTransferCancelAnalyticEvent() {
        // Send user analytics event
        val analyticsActionData = Bundle()
        analyticsActionData.putString(
            UserAnalyticsActions.ActionData.CANCEL_TRANSFER_ID.getActionDataName(),
            transferId
        )
        analyticsActionData.putString(
            UserAnalyticsActions.ActionData.CANCEL_TRANSFER_ORDER_ID.getActionDataName(),
            orderId
        )
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_TRANSFERCANCELLED.getActionName(),
                analyticsActionData
            )
        )
    }

}
