/*
 * Builds in code a scrolling page. Its top is a ViewPager2 of TmxSingleTicketView cards, one per
 * ticket read from the file named in the arguments. Below it come Transfer, Assign and Sell
 * buttons and a container for extra modules. The lists for the pager, for Sell and for Transfer
 * are each read from their own argument key, and a button hides when its list is empty. Results
 * from launched web pages come back through webPageLauncher, which asks a RequestTickets parent to
 * reload. Cancel results go to the parent through EventTicketsInterface, and their errors show as
 * toasts.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.TicketUI
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.resale.TmxCancelResaleListener
import com.dranotix.tickets.transfer.TmxCancelTransferListener
import com.dranotix.tickets.transfer.TmxCancelTransferResponseBody
import com.dranotix.tickets.transfer.TmxInitiateTransferListener
import com.dranotix.tickets.transfer.TmxInitiateTransferResponseBody
import com.dranotix.tickets.transfer.TmxTransferDialogView
import com.dranotix.tickets.util.PresenceSdkFileUtils

/**
 * Pages through the cards of an event's tickets, read from the file named by "event_tickets"; below them, Transfer
 * sends some of "transferrable_tickets" and Sell lists the tickets of "resellable_tickets" on the resale pages, and
 * the event page's modules follow.
 */
class TmxTicketsPagerView : Fragment(), TmxCancelTransferListener, TmxCancelResaleListener, TmxInitiateTransferListener {

    /** The screen that loaded the tickets, asked to load them again after a change. */
    interface RequestTickets {
        /**
         * Called when a web page launched from here returns and when a transfer starts, so the
         * parent reloads its tickets.
         */
        fun refreshTicketsView()
        fun onTicketsChanged(curPostion: Int, hasLoaded: Boolean)
    }

    /**
     * Kept so navigateTo can move the pager later; it is null until onCreateView has run.
     */
    private var pager: ViewPager2? = null
    /**
     * Null when the parent fragment does not implement EventTicketsInterface; cancel responses
     * then go nowhere.
     */
    private val host get() = parentFragment as? EventTicketsInterface
    /**
     * Registered while the fragment is being constructed, as the activity result API requires this
     * before the fragment is created. Any result, whatever its code, asks the parent to refresh.
     */
    private val webPageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        (parentFragment as? RequestTickets)?.refreshTicketsView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        // requireArguments throws when the fragment has no arguments; newInstance is what supplies
        // them.
        val tickets = PresenceSdkFileUtils.retrieveTicketList(requireContext(), args.getString("event_tickets"))
        val event = args.getParcelable<Parcelable>("selected_event")
        // The view tree has no layout file, so each child gets its id here; a view without an id
        // does not save its state.
        val pager = ViewPager2(requireContext()).apply { id = R.id.tickets_vp_tickets }
        // The adapter is tied to this fragment, so the ticket pages are its child fragments and
        // follow its lifecycle.
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tickets.size

            // Each page gets its position, its own ticket and the shared event, with is_loading
            // always false.
            override fun createFragment(position: Int) = TmxSingleTicketView.newInstance(Bundle().apply {
                putInt("page_position", position)
                putBoolean("is_loading", false)
                putSerializable("ticket_info_object_key", tickets[position])
                putParcelable("selected_event", event)
            })
        }
        val selected = args.getSerializable("ticket_to_select") as? TmxEventTicketsResponseBody.EventTicket
        // The pager opens on the ticket whose id matches ticket_to_select. When none matches,
        // indexOfFirst gives -1, which is dropped, and the pager stays on page 0. A missing
        // selection compares against a null id, so it matches the first ticket whose id is null.
        tickets.indexOfFirst { it.mTicketId == selected?.mTicketId }.takeIf { it >= 0 }?.let { pager.setCurrentItem(it, false) }
        this.pager = pager
        // Sell uses this list only for its visibility and for the resale flow; the page's tickets
        // go along too, because that flow works by orders.
        val resellable = PresenceSdkFileUtils.retrieveTicketList(requireContext(), args.getString("resellable_tickets"))
        val sell = Button(requireContext()).apply {
            id = R.id.tickets_btn_sell
            setText(R.string.tickets_sell)
            visibility = if (resellable.isEmpty()) View.GONE else View.VISIBLE
            setOnClickListener { startResale(event as? TmxEventListModel.EventInfo, tickets, resellable) }
        }
        val transferable = PresenceSdkFileUtils.retrieveTicketList(requireContext(), args.getString("transferrable_tickets"))
        val transfer = Button(requireContext()).apply {
            id = R.id.tickets_btn_transfer
            setText(R.string.tickets_transfer)
            visibility = if (transferable.isEmpty()) View.GONE else View.VISIBLE
            setOnClickListener {
                // The dialog gets the name of the transferable tickets file, not the list itself.
                // It reports back to this fragment through the listener.
                TmxTransferDialogView.newInstance(args.getString("transferrable_tickets")).apply {
                    setListener(this@TmxTicketsPagerView)
                }.show(childFragmentManager, "TmxTransferDialogView")
            }
        }
        val assign = Button(requireContext()).apply {
            setText(R.string.tickets_assign_transfer_tickets)
            // Assign shows only when there are transferable tickets and the assign bridge exists
            // with its flow enabled. A missing bridge gives null, which is not true, so the button
            // stays hidden.
            visibility = if (transferable.isEmpty() || AssignInjector.getPSDKBridge()?.assignFlowEnabled != true) View.GONE else View.VISIBLE
            // Every ticket of the page is passed on; the transferable list only marks which ones
            // may be assigned.
            setOnClickListener { startAssign(eventUI(event as? TmxEventListModel.EventInfo, tickets, transferable)) }
        }
        val modules = LinearLayout(requireContext()).apply {
            id = R.id.tickets_tickets_external_module_container
            orientation = LinearLayout.VERTICAL
        }
        // The invoice module sets its margins from the container, so the modules are built once it is on screen.
        modules.post { addModules(modules, event as? TmxEventListModel.EventInfo, orders(tickets)) }
        // The page scrolls: on a short screen the card keeps its own height and the buttons and modules follow it.
        return ScrollView(requireContext()).apply { isFillViewport = true; addView(LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Zero height with weight 1 gives the pager whatever height the buttons and modules
            // leave, and isFillViewport makes the column at least as tall as the screen.
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(transfer, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(assign, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(sell, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            addView(modules, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        }) }
    }

    /**
     * Groups the tickets that have an order id by that id, in first-seen order. The order's
     * encoded id is the first non-null one among its tickets. For example order ids A, B, A give
     * two orders: A with two tickets and B with one. Tickets without an order id are left out.
     */
    private fun orders(tickets: List<TmxEventTicketsResponseBody.EventTicket>) =
        tickets.filter { it.mOrderId != null }.groupBy { it.mOrderId }.map { (orderId, orderTickets) ->
            OrderData(Order(orderId, orderId, orderTickets.firstNotNullOfOrNull { it.mEncodedOrderId }, null), orderTickets)
        }

    /** The SDK's own modules of a host event: its invoice, and the seat upgrades of the orders with upgradable tickets. */
    private fun addModules(container: LinearLayout, event: TmxEventListModel.EventInfo?, orders: List<OrderData>) {
        // Checked again because the posted call runs later, when the fragment may already be
        // detached. A null event and non-host events get no modules.
        if (!isAdded || event?.mSource != EventSource.HOST) return
        container.addView(InvoiceModule().build(this, webPageLauncher, EventSource.HOST))
        // The upgrades module gets the first order's encoded id, or an empty string when there are
        // no orders.
        val upgrades = HostSeatUpgradesModule(requireContext(),
            EDPWebPageSettings(requireContext(), EventSource.HOST, ConfigManager.getInstance(requireContext())),
            eventId = event.mEventId.orEmpty(), orderId = orders.firstOrNull()?.order?.encodedOrderId.orEmpty())
        // The upgrades view is added only when filterOrders keeps at least one order, and it is
        // given just those orders.
        val upgradable = upgrades.filterOrders(orders)
        if (upgradable.isNotEmpty()) container.addView(upgrades.build().apply { this.orders = upgradable })
    }

    /** Sells from one of the event's orders (asked when it has several), or opens the account's orders. */
    private fun startResale(event: TmxEventListModel.EventInfo?, tickets: List<TmxEventTicketsResponseBody.EventTicket>,
                            resellable: List<TmxEventTicketsResponseBody.EventTicket>) {
        // The trailing () invokes the built manager at once. A missing event gives an empty event
        // id and the HOST source.
        ResellUSModuleManager(requireContext(), childFragmentManager, orders(tickets), ConfigManager.getInstance(requireContext()),
            LocaleHelper.getLocaleForWeb(requireContext()), event?.mEventId.orEmpty(), webPageLauncher,
            event?.mSource ?: EventSource.HOST, resellable, false)()
    }

    /** The event as the assign sheet takes it: each ticket with its seat, assignable when it can be transferred. */
    private fun eventUI(event: TmxEventListModel.EventInfo?, tickets: List<TmxEventTicketsResponseBody.EventTicket>,
                        transferable: List<TmxEventTicketsResponseBody.EventTicket>) =
        EventUI(event?.mEventId.orEmpty(), event?.mEventName.orEmpty(), tickets.map { ticket ->
            val status = if (transferable.any { it.mTicketId == ticket.mTicketId }) TicketUI.Status.AVAILABLE else TicketUI.Status.INELIGIBLE
            // A ticket is AVAILABLE when its id is among the transferable tickets and INELIGIBLE
            // otherwise. Its label is the seat string formatted from the section, row and seat
            // labels.
            TicketUI(ticket.mTicketId.orEmpty(), getString(R.string.tickets_transfer_seat_item, ticket.mSectionLabel, ticket.mRowLabel,
                ticket.mSeatLabel), status, status, isArchtics = ticket.source == EventSource.ARCHTICS)
        })

    fun startAssign(event: EventUI?) {
        // A null event returns before any activity starts.
        startActivity(AssignSenderActivity.newAssign(requireContext(), event ?: return))
    }

    /**
     * Any transfer start, even one with a null response, asks the parent to reload.
     */
    override fun onTransferInitiated(response: TmxInitiateTransferResponseBody?) {
        (parentFragment as? RequestTickets)?.refreshTicketsView()
    }

    fun navigateTo(index: Int) {
        // Does nothing before the view exists, because pager is null until then.
        pager?.currentItem = index
    }

    /** Opens the barcodes of the event's tickets at the tapped one. */
    fun barcodeSelected(position: Int, superBowlOnly: Boolean, eventTicket: TmxEventTicketsResponseBody.EventTicket?) {
        // The barcode screen is named by its class string and is given the same tickets file this
        // page was built from. It starts from the parent fragment when there is one, so the
        // parent's result handling sees REQUEST_VIEW_BARCODES.
        val intent = Intent().setClassName(requireContext(), "com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView")
            .putExtra("ticket_position", position)
            .putExtra("filter_for_superbowl_only", superBowlOnly)
            .putExtra("event_tickets", requireArguments().getString("event_tickets"))
        (parentFragment ?: this).startActivityForResult(intent, EventTicketsListView.REQUEST_VIEW_BARCODES)
    }

    override fun onTransferCancelError() {
        Toast.makeText(requireContext(), R.string.tickets_cancel_transfer_error, Toast.LENGTH_LONG).show()
    }

    override fun onTransferCancelResponse(tmxCancelTransferResponseBody: TmxCancelTransferResponseBody?, eventSource: EventSource?) {
        // A null source is passed on as HOST.
        host?.onCancelTransferStarted(tmxCancelTransferResponseBody, eventSource ?: EventSource.HOST)
    }

    override fun showCancelWebPage(eventId: String?, eventSource: EventSource?, forcedHostEvent: Boolean) {
        // The cancel page is transfers/<eventId>/cancel under the basePath of the settings for the
        // given source, opened with cookies.
        startActivity(NAMWebPageSettings(requireContext(), eventSource).run {
            openWebWithCookie("${basePath}transfers/$eventId/cancel", null)
        })
    }

    override fun onCancelResaleResponse(postingId: String?) {
        host?.onCancelPostingStarted(postingId)
    }

    override fun onCancelResaleError() {
        Toast.makeText(requireContext(), R.string.tickets_cancel_listing_error, Toast.LENGTH_LONG).show()
    }

    companion object {
        @JvmStatic
        fun newInstance(args: Bundle) = TmxTicketsPagerView().apply { arguments = args }
    }
}
