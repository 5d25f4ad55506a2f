package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.resale.TmxCancelResaleListener
import com.dranotix.tickets.transfer.TmxCancelTransferListener
import com.dranotix.tickets.transfer.TmxCancelTransferResponseBody
import com.dranotix.tickets.util.PresenceSdkFileUtils

/** Pages through the cards of an event's tickets, read from the file named by "event_tickets". */
class TmxTicketsPagerView : Fragment(), TmxCancelTransferListener, TmxCancelResaleListener {

    /** The screen that loaded the tickets, asked to load them again after a change. */
    interface RequestTickets {
        fun refreshTicketsView()
        fun onTicketsChanged(curPostion: Int, hasLoaded: Boolean)
    }

    private var pager: ViewPager2? = null
    private val host get() = parentFragment as? EventTicketsInterface

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val tickets = PresenceSdkFileUtils.retrieveTicketList(requireContext(), args.getString("event_tickets"))
        val event = args.getParcelable<Parcelable>("selected_event")
        val pager = ViewPager2(requireContext()).apply { id = R.id.tickets_vp_tickets }
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = tickets.size

            override fun createFragment(position: Int) = TmxSingleTicketView.newInstance(Bundle().apply {
                putInt("page_position", position)
                putBoolean("is_loading", false)
                putSerializable("ticket_info_object_key", tickets[position])
                putParcelable("selected_event", event)
            })
        }
        val selected = args.getSerializable("ticket_to_select") as? TmxEventTicketsResponseBody.EventTicket
        tickets.indexOfFirst { it.mTicketId == selected?.mTicketId }.takeIf { it >= 0 }?.let { pager.setCurrentItem(it, false) }
        this.pager = pager
        return pager
    }

    fun navigateTo(index: Int) {
        pager?.currentItem = index
    }

    /** Opens the barcodes of the event's tickets at the tapped one. */
    fun barcodeSelected(position: Int, superBowlOnly: Boolean, eventTicket: TmxEventTicketsResponseBody.EventTicket?) {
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
        host?.onCancelTransferStarted(tmxCancelTransferResponseBody, eventSource ?: EventSource.HOST)
    }

    override fun showCancelWebPage(eventId: String?, eventSource: EventSource?, forcedHostEvent: Boolean) {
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
