/*
 * Shows an event's tickets grouped by seat group so the user can pick seats to transfer or resell,
 * while the selection rules live in TmxSeatSelectionPresenter. The fragment arguments carry the
 * name of a stored ticket-list file, the operation, and optionally preselected ticket ids plus a
 * group key. onViewCreated works out the starting selection and passes everything to
 * presenter.start. The TmxSeatSelectionContract.View methods then draw the list, set the title,
 * apply selections or show dialogs. Selections are also forwarded to the parent when it is a
 * TmxTransferDialogView.
 */
package com.dranotix.tickets.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentSpecificSeatSelectionBinding
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.moreticketactions.getEventTicketsFromTicketIds
import com.dranotix.tickets.moreticketactions.subscribeMoreTicketActions
import com.dranotix.tickets.transfer.TmxTransferDialogView
import com.dranotix.tickets.util.PresenceSdkFileUtils

/** Fragment to show the specific seats that user can resell or transfer. */
class TmxSpecificSeatSelectionView : Fragment(), TmxSeatSelectionContract.View {

  enum class TicketOperation {
    TRANSFER,
    RESELL;
  }

  /**
   * Set in onCreateView and stays null unless the parent fragment is a TmxTransferDialogView, so
   * only that host is told about selections.
   */
  private var transferParentFragment: TmxTransferDialogView? = null

  private var _binding: TicketsFragmentSpecificSeatSelectionBinding? = null

  /**
   * This property is only valid between onCreateView and onDestroyView.
   */
  private val binding: TicketsFragmentSpecificSeatSelectionBinding
    get() = _binding!!

  /**
   * Created lazily because it needs an attached context. It lives on the fragment rather than the
   * view, so its selection survives onDestroyView and view recreation. Taps are routed to
   * onSeatGroupSelected.
   */
  private val adapter: TmxSpecificSeatGroupAdapter by lazy {
    TmxSpecificSeatGroupAdapter(
      requireContext(),
      ::onSeatGroupSelected
    )
  }

  /**
   * The safe cast gives null for a missing or differently typed argument instead of throwing.
   */
  private val ticketOperation by lazy {
    arguments?.getSerializable(TICKET_OPERATION) as? TicketOperation
  }

  /**
   * The argument is a file name, not the data itself. A missing or empty name yields null;
   * otherwise the list is read once through PresenceSdkFileUtils and cached for the fragment's
   * lifetime.
   */
  private val eventTickets by lazy {
    arguments?.getString(EVENT_TICKETS)?.run {
      if (isNotEmpty())
        PresenceSdkFileUtils.retrieveTicketList(context, this)
      else null
    }
  }
  private val presenter: TmxSeatSelectionPresenter by lazy {
    TmxSeatSelectionPresenter(
      TmxSeatSelectionModel(
        ConfigManager.getInstance(requireContext()),
        requireContext().resources
      )
    )
  }
  /**
   * Read live from the adapter on each access, so it always reflects the adapter's current state.
   */
  private val selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>
    get() = adapter.getSelectedTickets()
  private val selectedGroupId: String?
    get() = adapter.getSelectedGroupId()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    _binding = TicketsFragmentSpecificSeatSelectionBinding.inflate(inflater, container, false)
    transferParentFragment = parentFragment as? TmxTransferDialogView
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    presenter.setView(this)

    // Preselected ids count only when a group key comes with them. For example, ids ["a","b"] with
    // key "G1" are resolved against eventTickets. Ids ["a"] with no key, or no ids at all, fall
    // back to the adapter's existing group and tickets.
    val ticketIds = arguments?.getStringArrayList(SELECTED_TICKETS)
    var selectedGroupKey: String? = arguments?.getString(SELECTED_GROUP_KEYS)
    var selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>? = null
    if (!ticketIds.isNullOrEmpty()) {
      if (selectedGroupKey.isNullOrEmpty()) {
        selectedGroupKey = this@TmxSpecificSeatSelectionView.selectedGroupId
        selectedTickets = this@TmxSpecificSeatSelectionView.selectedTickets
      } else {
        // Stays null if the ticket file could not be loaded.
        selectedTickets =
          eventTickets?.let { getEventTicketsFromTicketIds(it, ticketIds) }
      }
    } else {
      selectedGroupKey = this@TmxSpecificSeatSelectionView.selectedGroupId
      selectedTickets = this@TmxSpecificSeatSelectionView.selectedTickets
    }
    presenter.start(eventTickets, ticketOperation, selectedGroupKey, selectedTickets)
    subscribeMoreTicketActions(this)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the binding so the destroyed view hierarchy is not retained; any binding access after
    // this throws.
    _binding = null
  }

  /**
   * The map is keyed by seat group, and seatingMessage becomes the adapter's info text.
   */
  override fun showSeats(
    hashMap: Map<String, List<TmxEventTicketsResponseBody.EventTicket>>,
    seatingMessage: String?
  ) {
    binding.ticketsGroupSeatSelectionRv.layoutManager = LinearLayoutManager(requireContext())
    adapter.updateTicketsMap(hashMap)
    adapter.setMInfoText(seatingMessage)
    binding.ticketsGroupSeatSelectionRv.adapter = adapter
    val dividerItemDecoration =
      DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
    // The custom divider is applied only if the drawable resolves; otherwise the decoration keeps
    // its default divider.
    ContextCompat.getDrawable(requireContext(), R.drawable.tickets_seat_selection_divider)?.run {
      dividerItemDecoration.setDrawable(this)
    }
    binding.ticketsGroupSeatSelectionRv.addItemDecoration(dividerItemDecoration)
  }

  override fun showTitle(titleRes: Int) {
    binding.ticketsSeatSelectionTitle.setText(titleRes)
  }

  internal fun onSeatGroupSelected(
    clickedGroupKey: String?,
    clickedTicket: TmxEventTicketsResponseBody.EventTicket?,
    currentSelectedGroupKey: String?,
    currentSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?
  ) {
    // Passes true for a direct tap. The confirmation path in showDialogDifferentGroupsWarning
    // re-submits the same click with false.
    presenter.onSeatGroupSelected(
      clickedGroupKey, clickedTicket, true, currentSelectedGroupKey,
      currentSelectedTickets
    )
  }

  override fun selectSeats(
    selectedGroupKey: String?,
    selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?
  ) {
    adapter.selectGroup(selectedGroupKey, selectedTickets)
    // With a null ticket list only the adapter is updated and the parent is not notified.
    selectedTickets?.let {
      // Notify selected tickets to parent host fragment
      transferParentFragment?.setSelectedTickets(it, selectedGroupKey)
    }
  }

  override fun showDialogContiguousSeatsError() {
    // Cannot be cancelled, so the user must press OK to dismiss it.
    AlertDialog.Builder(requireContext(),
      R.style.TMTicketsBrandingColorDialogStyle)
    .setMessage(R.string.tickets_contigious_seats_warning)
        .setCancelable(false)
        .setPositiveButton(R.string.tickets_okay) { dialog, _ -> dialog.dismiss() }
        .show()
  }

  override fun showDialogDifferentGroupsWarning(
    groupKey: String,
    ticket: TmxEventTicketsResponseBody.EventTicket,
    currentSelectedGroupKey: String?,
    currentSelectedTickets: List<TmxEventTicketsResponseBody.EventTicket>?
  ) {
    // Cannot be cancelled. "Yes" re-submits the click with the flag false. "No" restarts the
    // presenter with the adapter's current group and tickets, keeping the selection held before
    // the click.
    AlertDialog.Builder(requireContext(),
      R.style.TMTicketsBrandingColorDialogStyle)
        .setTitle(R.string.tickets_seats_different_group_title)
        .setMessage(R.string.tickets_seats_different_group_message)
        .setCancelable(false)
        .setPositiveButton(R.string.tickets_yes) { _, _ ->
          presenter.onSeatGroupSelected(
            groupKey, ticket, false, currentSelectedGroupKey,
            currentSelectedTickets
          )
        }
        .setNegativeButton(R.string.tickets_no) { dialog, _ ->
          presenter.start(eventTickets, ticketOperation, selectedGroupId, selectedTickets)
          dialog.dismiss()
        }
        .show()
  }

  /**
   * Selects the given seats in the given group.
   * Function called from the parent of the fragment
   */
  fun selectSeatsFromMoreTicketActionsFlow(
    groupKey: String?,
    tickets: List<TmxEventTicketsResponseBody.EventTicket>?
  ) {
    // Uses the same presenter.start path as the initial load, so externally supplied seats are
    // handled just like preselected ones.
    presenter.start(eventTickets, ticketOperation, groupKey, tickets)
  }

  /**
   * The grouping by seat group is done entirely by the adapter.
   */
  fun getTransferableSelectedSeatsForMoreTicketActionsFlow(selectedTickets: List<TmxEventTicketsResponseBody.EventTicket>): Map<String, List<TmxEventTicketsResponseBody.EventTicket>> {
    return adapter.getSelectedTicketsForTransferBySeatGroup(selectedTickets)
  }

  companion object {
    private const val EVENT_TICKETS = "event_tickets"
    private const val TICKET_OPERATION = "ticket_operation"
    private const val SELECTED_TICKETS = "selected_tickets"
    private const val SELECTED_GROUP_KEYS = "selected_group_keys"

    /**
     * fileName is the stored ticket-list name later read back by eventTickets. selectedTickets are
     * ticket ids, which are used only when selectedGroupKey is non-empty.
     */
    fun newInstanceWithPreselectedSeats(
      fileName: String?,
      operation: TicketOperation?,
      selectedTickets: ArrayList<String>?,
      selectedGroupKey: String?
    ): TmxSpecificSeatSelectionView {
      val bundle = Bundle()
      bundle.putString(EVENT_TICKETS, fileName)
      bundle.putSerializable(TICKET_OPERATION, operation)
      bundle.putStringArrayList(SELECTED_TICKETS, selectedTickets)
      bundle.putString(SELECTED_GROUP_KEYS, selectedGroupKey)
      return newInstance(bundle)
    }

    /**
     * Leaves out the selection arguments, so onViewCreated falls back to whatever the adapter
     * holds.
     */
    fun newInstanceWithoutPreselectedSeats(
      fileName: String?,
      operation: TicketOperation?
    ): TmxSpecificSeatSelectionView {
      val bundle = Bundle()
      bundle.putString(EVENT_TICKETS, fileName)
      bundle.putSerializable(TICKET_OPERATION, operation)
      return newInstance(bundle)
    }

    /**
     * Arguments go through the Bundle so the framework can restore them when it recreates the
     * fragment.
     */
    private fun newInstance(args: Bundle): TmxSpecificSeatSelectionView {
      val fragment = TmxSpecificSeatSelectionView()
      fragment.arguments = args
      return fragment
    }
  }
}
