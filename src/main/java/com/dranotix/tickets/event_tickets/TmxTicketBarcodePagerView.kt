/*
 * Shows an event's tickets as swipeable barcode pages and keeps them current while the screen is
 * resumed. The ticket list is read from a file named in the fragment arguments, sorted, and
 * wrapped in a lazily built model that the presenter owns. The presenter drives this view back
 * through displayTickets, displayBackgroundImage and showTOTPModal. A local broadcast can name a
 * new ticket file, whose tickets are then swapped in at the current page. Background changes go to
 * the host only when it implements the listener.
 */
package com.dranotix.tickets.event_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.R
import com.dranotix.tickets.customui.dialog.AuroraDialog
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsBarcodesBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.util.PresenceSdkFileUtils

internal class TmxTicketBarcodePagerView : Fragment(), TmxTicketBarcodePagerContract.View, TmxTicketAccessPagerView.PagerFragment, ViewPager.OnPageChangeListener {
    private var _binding: TicketsActivityEventTicketsBarcodesBinding? = null
    /**
     * The !! throws if this is read before onCreateView has inflated the layout.
     */
    private val binding get() = _binding!!

    /**
     * Stays null when the host context does not implement the listener, and background updates are
     * then dropped.
     */
    private var mOnBackgroundChangeListener: TmxTicketBarcodePagerContract.BackgroundChangeListener? = null

    /**
     * Built on first access, which happens when onCreateView creates the presenter.
     * requireArguments throws here if newInstance was given a null or empty file name, since no
     * arguments are set then.
     */
    private val model: TmxTicketBarcodePagerModel by lazy {
        val eventTicketsFile = requireArguments().getString("event_tickets", "")
        val availableTickets = PresenceSdkFileUtils.retrieveTicketList(context, eventTicketsFile)
        // ticket_position indexes the list in file order. The position passed to the model is
        // looked up again after sorting, and indexOf yields -1 when the sorted list holds no equal
        // ticket.
        val selectedTicket = availableTickets[requireArguments().getInt("ticket_position")]
        val sharedPreferences = requireContext().getSharedPreferences(TIME_CHANGED_FILENAME, Context.MODE_PRIVATE)
        val availableTicketsSorted = sort(availableTickets)
        TmxTicketBarcodePagerModel(availableTicketsSorted, availableTicketsSorted.indexOf(selectedTicket), sharedPreferences)
    }

    private val presenter: TmxTicketBarcodePagerPresenter by lazy { TmxTicketBarcodePagerPresenter(model) }

    /**
     * Acts only on the update action with an extras bundle carrying a non-empty event_tickets
     * name, and an empty resulting list leaves the shown tickets as they are. The pager's current
     * page goes along to swapTickets. Reading binding here relies on the receiver being registered
     * only between onResume and onPause.
     */
    private val ticketsUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS") {
                val extras = intent.getBundleExtra("extras")
                if (extras != null) {
                    val eventTicketsFile = extras.getString("event_tickets")
                    if (eventTicketsFile != null && eventTicketsFile.isNotEmpty()) {
                        val ticketList = PresenceSdkFileUtils.retrieveTicketList(this@TmxTicketBarcodePagerView.context, eventTicketsFile)
                        if (ticketList.isNotEmpty()) presenter.swapTickets(ticketList, binding.ticketsVpEventTicketsBarcode.currentItem)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement the listener, the field stays null instead of attach
            // failing.
            mOnBackgroundChangeListener = context as TmxTicketBarcodePagerContract.BackgroundChangeListener
        } catch (ignored: ClassCastException) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = TicketsActivityEventTicketsBarcodesBinding.inflate(inflater, container, false)
        // The presenter gets its view here, before start is called in onViewCreated.
        presenter.setView(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ticketsVpEventTicketsBarcode.addOnPageChangeListener(this)
        presenter.start()
    }

    override fun onResume() {
        super.onResume()
        val filter = IntentFilter()
        filter.addAction("com.dranotix.presence.action.UPDATE_AVAILABLE_TICKETS")
        // Registration lasts only while resumed and is removed in onPause, so updates sent while
        // the fragment is paused never reach it.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(ticketsUpdateReceiver, filter)
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(ticketsUpdateReceiver)
    }

    override fun displayTickets(availableTickets: List<EventTicket>, currentPosition: Int) {
        // Each call builds a new adapter instead of updating the old one. Setting currentItem
        // after the adapter makes the given ticket the visible page. childFragmentManager ties the
        // page fragments to this fragment.
        val pagerAdapter = BarcodeTicketPager(childFragmentManager, availableTickets)
        binding.ticketsVpEventTicketsBarcode.adapter = pagerAdapter
        binding.ticketsVpEventTicketsBarcode.currentItem = currentPosition
    }

    override fun displayBackgroundImage(imageUrl: String?, vipColor: Int) {
        // The pager's current page index is passed along with the image URL and color.
        if (mOnBackgroundChangeListener != null) mOnBackgroundChangeListener!!.onBackgroundChanged(imageUrl, vipColor, getViewPager().currentItem)
    }

    override fun showTOTPModal() {
        // Nothing is shown once the fragment is detached and context is null.
        val context = context ?: return
        val modal = AuroraDialog(context)
        modal.setTitle(R.string.tickets_update_time_title)
        modal.setText(context.resources.getString(R.string.tickets_update_time_message))
        modal.addButton(context.resources.getString(R.string.tickets_okay), AuroraDialog.ButtonStyle.COLOR)
        modal.show()
    }

    override fun getCurrentPagerIndexPosition(): Int {
        // Converts the pager's visible page into the presenter's ticket index.
        return presenter.getCurrentTicketIndex(getViewPager().currentItem)
    }

    override fun getViewPager(): ViewPager {
        return binding.ticketsVpEventTicketsBarcode
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        // Moves accessibility focus to the pager after each page change.
        binding.ticketsVpEventTicketsBarcode.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    private inner class BarcodeTicketPager(fm: FragmentManager, private val availableTickets: List<EventTicket>) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            return availableTickets.size
        }

        /**
         * Creates a new page fragment for each position, carrying its ticket as a Serializable
         * argument under ticket_info_object_key.
         */
        override fun getItem(position: Int): Fragment {
            val args = Bundle()
            args.putSerializable("ticket_info_object_key", availableTickets[position])
            return TmxTicketBarcodeView.newInstance(args)
        }

        /**
         * ViewPager calls this for each live page fragment when the adapter reports a data change.
         * Each such fragment receives the ticket at the pager's current page. The inherited result
         * tells ViewPager to keep the fragments in place rather than recreate them.
         */
        override fun getItemPosition(view: Any): Int {
            val ticketView = view as TmxTicketBarcodeView
            ticketView.updateTickets(availableTickets[binding.ticketsVpEventTicketsBarcode.currentItem])
            return super.getItemPosition(view)
        }
    }

    companion object {
        /**
         * Arguments are attached only for a non-empty file name; without them the fragment fails
         * when its model is first built.
         */
        fun newInstance(eventTicketsFile: String?, ticketPosition: Int): TmxTicketBarcodePagerView {
            val fragment = TmxTicketBarcodePagerView()
            if (eventTicketsFile != null && eventTicketsFile.isNotEmpty()) {
                val args = Bundle()
                args.putString("event_tickets", eventTicketsFile)
                args.putInt("ticket_position", ticketPosition)
                fragment.arguments = args
            }
            return fragment
        }

        internal const val TIME_CHANGED_PREF = "time_changed_pref"
        internal const val TIME_CHANGED_FILENAME = "time_changed"
        internal const val NTP_POPUP_TIME = "ntp_popup_time"
        /**
         * 60.toLong() makes the product a Long: 30 * 1000 * 60 = 1,800,000 ms, or 30 minutes.
         */
        const val NTP_POPUP_DELAY = 30 * 1000 * 60.toLong()
    }
}
