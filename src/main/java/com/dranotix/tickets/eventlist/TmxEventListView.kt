/*
 * Fragment that shows the events of one screen type, upcoming or past, together with pending
 * invites, in a RecyclerView inside a swipe-to-refresh layout. newInstance stores the screen type
 * in the arguments, and the view model and the filtering of each state both depend on it.
 * onCreateView wires the list, the account switch panel and the invite controller, then collects
 * the view model's state flow and sends each state to a display or error method. Errors reach the
 * user in two ways: a full error screen sent as a fragment result, or a snackbar banner that is
 * dismissed after three seconds.
 */
package com.dranotix.tickets.eventlist

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxNotificationInfoView.NotificationInfoState
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.customui.ErrorBannerHelper.ErrorType
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.customui.TmxSnackbar.ButtonType
import com.dranotix.tickets.databinding.TicketsFragmentEventsListBinding
import com.dranotix.tickets.event_tickets.EventData
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.event_tickets.EventRefreshParams
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.event_tickets.EventsData
import com.dranotix.tickets.event_tickets.EventsScreenType
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.ticketssdk.SessionExpiredHandler
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.invites.di.InvitesDIFactory
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DateUtil
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * A fragment representing a list of Items.
 */
class TmxEventListView : Fragment(), TmxEventListContract.View {

    /**
     * Assigned in onCreateView, so the two getters below, and any method that uses them, throw if
     * called before the view exists.
     */
    private lateinit var binding: TicketsFragmentEventsListBinding

    private val eventListLayout: SwipeRefreshLayout
        get() = binding.ticketsSwEventList

    private val eventListRecyclerView: RecyclerView
        get() = binding.ticketsRvEventList

    /**
     * A click on an event row opens that event's tickets screen.
     */
    private val listener = OnListFragmentInteractionListener { item ->
        launchEventTicketsScreen(item)
    }
    /**
     * The adapter starts with an empty list. Its refresh callback asks for a refresh that is not
     * forced, and the assign-flow flag is read once, when the adapter is first built.
     */
    val adapter: TmxEventListAdapter by lazy {
        TmxEventListAdapter(emptyList(), listener, { refreshEventList(false) }, EventListInviteCallback(this), configManager.isAssignFlowEnabled())
    }
    private val accountSwitchPresenter: AccountSwitchPresenter by lazy { AccountSwitchPresenter(requireContext()) }
    /**
     * Throws unless the fragment was created through newInstance, because the arguments or the
     * serialized screen type would be missing.
     */
    internal val screenType : EventsScreenType by lazy { requireArguments().getSerializable(SCREEN_TYPE_KEY) as EventsScreenType }
    /**
     * The producer builds a TmxEventListViewModel from the SDK bus managers and this fragment's
     * screen type and wraps it in a Factory; it runs on first access, which needs the arguments to
     * be present.
     */
    internal val viewModel: TmxEventListViewModel by viewModels {
        TmxEventListViewModel.Factory(
            TmxEventListViewModel(
                TicketsSDKSingleton.getEventListBusManager(),
                TicketsSDKSingleton.getInvitesBusManager(),
                screenType
            )
        )
    }
    private val configManager: ConfigManager by lazy { ConfigManager.getInstance(requireContext()) }

    /**
     * reportError stores the last status code and message here so they can be packed into the
     * error screen bundle; -1 and null mean nothing has been reported yet.
     */
    private var error: String? = null
    private var statusCode = -1

    companion object {
        /**
         * Action strings for broadcasts about updates to all events and to a single event.
         */
        const val UPDATE_ALLEVENTS_BROADCAST = "com.dranotix.presencesdk.alleventsupdate"
        const val UPDATE_EVENT_BROADCAST = "com.dranotix.presencesdk.eventupdate"
        /**
         * Bundle keys that getTmxNotificationInfoFragment uses for the status code and the error
         * description.
         */
        const val STATUS_CODE_NOTIFICATION_VIEW = "statusCode"
        const val ERROR_NOTIFICATION_VIEW = "description"
        private const val SCREEN_TYPE_KEY = "screen_type"
        /**
         * Time, in milliseconds, that a banner stays on screen before hideErrorBannerAfterSomeTime
         * dismisses it.
         */
        private const val ERROR_BANNER_DELAY_TIME_MILLIS = 3000L

        /**
         * Only this path stores SCREEN_TYPE_KEY, which screenType and viewModel read later.
         */
        fun newInstance(screenType: EventsScreenType): TmxEventListView {
            val fragment = TmxEventListView()
            val args = Bundle()
            args.putSerializable(SCREEN_TYPE_KEY, screenType)
            fragment.setArguments(args)
            return fragment
        }
    }

    /**
     * The getter builds a new factory on every access; onCreateView reads it once to start the
     * invite screen controller.
     */
    private val invitesDIFactory: InvitesDIFactory
        get() = InvitesDIFactory(this, viewModel)
    fun getInviteAtPosition(inviteId:String): InviteItem {
       return adapter.getInviteAtPosition(inviteId)
    }

    override fun displayData(eventInfos: List<TmxEventListModel.EventInfo>) {
        adapter.swapList(eventInfos)
    }

    /**
     * Picks the upcoming or past events that match this fragment's screen type. If that EventData
     * is null or has no events, the empty state is shown; for example, a PAST screen whose past
     * events are empty calls displayEmptyScreen.
     */
    override fun displayData(eventsData: EventsData) {
        var eventData: EventData? = null
        when (screenType) {
            EventsScreenType.UPCOMING -> {
                eventData = eventsData.getUpcomingEvents()
            }
            EventsScreenType.PAST -> {
                eventData = eventsData.getPastEvents()
            }
        }

        if (eventData?.getEvents()?.isNotEmpty() == true) {
            adapter.swapList(eventData.getEvents())
        } else {
            displayEmptyScreen()
        }
    }

    /**
     * Drives the spinner of the swipe layout, so this needs the binding to exist.
     */
    override fun displayProgress(displayProgress: Boolean) {
        eventListLayout.isRefreshing = displayProgress
    }

    /**
     * For an empty list, nothing is shown if the fragment is detached or the device is online;
     * only offline shows the OFFLINE_ERROR screen, and it keeps the status code and message stored
     * earlier. Otherwise the new code and message are stored first, so the GENERIC_ERROR bundle
     * carries them.
     */
    override fun reportError(isEmpty: Boolean, statusCode: Int, error: String?) {
        if (isEmpty) {
            if (!isAdded) {
                return
            }
            if (!TmxNetworkUtil.isDeviceConnected()) {
                setErrorStateFragment(NotificationInfoState.OFFLINE_ERROR)
            }
        } else {
            this.statusCode = statusCode
            this.error = error
            setErrorStateFragment(NotificationInfoState.GENERIC_ERROR)
        }
    }

    /**
     * A simple interface view bound to an event created when an
     * item in the list is clicked.
     */
    fun interface OnListFragmentInteractionListener {
        fun onListFragmentInteraction(item: TmxEventListModel.EventInfo)
    }

    /**
     * Sends the clicked event as a parcelable under "selected_event". Any exception, such as the
     * fragment not being attached, is swallowed, so the click then does nothing.
     */
    private fun launchEventTicketsScreen(item: TmxEventListModel.EventInfo) {
        try {
            val eventTicketsIntent = Intent(requireContext(), EventTicketsView::class.java)
            val bundle = Bundle()
            bundle.putParcelable("selected_event", item)
            eventTicketsIntent.putExtras(bundle)
            startActivity(eventTicketsIntent)
        } catch (ignored: Exception) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = TicketsFragmentEventsListBinding.inflate(inflater, container, false)
        val view = binding.root
        // Sets the color of the refresh spinner; a pull-to-refresh goes to
        // mEventListRefreshListener.
        eventListLayout.setColorSchemeResources(R.color.tickets_tm_brand_blue)
        eventListLayout.setOnRefreshListener(mEventListRefreshListener)
        eventListRecyclerView.layoutManager = LinearLayoutManager(eventListRecyclerView.context)
        // With no item animator, swapping lists redraws rows without change animations.
        eventListRecyclerView.itemAnimator = null
        eventListRecyclerView.adapter = adapter
        // The account switch panel is hidden for the TM app, for the UK host environment or for
        // the es-MX locale, compared without case. Otherwise it is shown, and any touch on the
        // list collapses it. The listener returns false, so scrolling and clicks still reach the
        // list.
        if (CommonUtils.checkIfTmApp(requireContext()) || configManager.getHostEnvironment() === TicketsSDKSingleton.HostEnvironment.UK
                || configManager.getLocale().equals("es-MX", ignoreCase = true)) {
            accountSwitchPresenter.hideView(view)
        } else {
            accountSwitchPresenter.takeView(view)
            eventListRecyclerView.setOnTouchListener(OnTouchListener { v, event ->
                accountSwitchPresenter.collapse()
                false
            })
        }
        // Starts the invite screen controller listening before the state collection begins.
        invitesDIFactory.getScreenController().listenEvents()
        observeViewModel()
        return view
    }

    /**
     * Checks isAdded because parentFragmentManager throws when the fragment is not attached; the
     * bundle is posted under the key "show_error_fragment".
     */
    private fun replaceErrorFragment(errorBundle: Bundle) {
        if (isAdded) {
            parentFragmentManager.setFragmentResult("show_error_fragment", errorBundle)
        }
    }

    override fun displayEmptyScreen() {
        adapter.setNoEventsState()
    }

    private fun setErrorStateFragment(errorCondition: NotificationInfoState) {
        replaceErrorFragment(getTmxNotificationInfoFragment(errorCondition))
    }

    /**
     * Builds the banner with the last update time stored under "events_last_updated", shows it
     * over the fragment's root and schedules its dismissal. Any exception, for example from
     * requireView when there is no view, is swallowed, so no banner appears.
     */
    override fun displayErrorBanner(errorType: ErrorType, statusCode: Int, repeated: Boolean, callback: () -> Unit) {
        val errorBanner: TmxSnackbar?
        try {
            errorBanner = ErrorBannerHelper.makeErrorBanner(
                requireView() as ViewGroup,
                errorType,
                statusCode,
                ErrorBannerHelper.getLastUpdate(context, "events_last_updated"),
                repeated,
                callback,
                0)
            errorBanner?.show(requireView() as ViewGroup)
            hideErrorBannerAfterSomeTime(errorBanner)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Shows a two-line banner with a code, a button type and a vertical shift. Like the other
     * overload, it swallows failures and dismisses itself on a timer.
     */
    override fun displayErrorBanner(line1: String, line2: String,  codeError : Double, buttonType: ButtonType, vShift : Int) {
        try {
            val errorBanner: TmxSnackbar? = TmxSnackbar.make(
                requireView() as ViewGroup,
                line1,
                line2,
                codeError,
                buttonType,
                vShift
            )
            errorBanner?.show(requireView() as ViewGroup)
            hideErrorBannerAfterSomeTime(errorBanner)
        }
        catch(ignored: Exception) {}
    }

    /**
     * Posts the dismissal on the main looper, so it runs three seconds later even if the fragment
     * has left; a null banner makes it do nothing.
     */
    private fun hideErrorBannerAfterSomeTime(errorBanner: TmxSnackbar?) {
        Handler(Looper.getMainLooper()).postDelayed(
            { errorBanner?.dismiss() },
            ERROR_BANNER_DELAY_TIME_MILLIS
        )
    }

    /**
     * Invites load only when transfer is enabled; the event-list emptiness is passed on with the
     * LoadInvites event.
     */
    override fun loadInvites(isEventsEmpty: Boolean) {
        if(configManager.isTransferEnabled()){
            viewModel.dispatchInviteEvent(InvitesEvents.LoadInvites(false,isEventsEmpty))
        }
    }

    fun swapInvitesList(data:List<InviteItem>){
        adapter.swapInviteList(data = data)
    }

    /**
     * Builds the error screen bundle: a fixed error type key, the chosen NotificationInfoState,
     * and the status code and message last stored by reportError.
     */
    private fun getTmxNotificationInfoFragment(errorCondition : NotificationInfoState) : Bundle {
        val bundleStatus = Bundle()
        bundleStatus.putString("error_type_key", "event_list_error")
        bundleStatus.putSerializable("notification_info_state_key", errorCondition)
        bundleStatus.putInt(STATUS_CODE_NOTIFICATION_VIEW, statusCode)
        bundleStatus.putString(ERROR_NOTIFICATION_VIEW, error)
        return bundleStatus
    }

    /**
     * Both branches build the same EventRefreshParams: the current connectivity, the result of
     * refreshMemberInfoIfDirty at this moment, the last update time, and formatters for the
     * elapsed-time text and the two refresh quota lines. forceRefresh only decides which view
     * model method gets them.
     */
    fun refreshEventList(forceRefresh: Boolean) {
        if (forceRefresh){
            viewModel.forceEventsRefresh(
                EventRefreshParams(
                    TmxNetworkUtil.isDeviceConnected(),
                    UserInfoManager.getInstance(requireContext()).refreshMemberInfoIfDirty(),
                    ErrorBannerHelper.getLastUpdate( getContext(), "events_last_updated"),
                    { timeAgo ->
                        DateUtil.makeIntervalTimeText(
                            getContext(),
                            timeAgo
                        )
                    },
                    { error -> requireContext().getString(R.string.tickets_refresh_quota_line_1, error) },
                    requireContext().getString(R.string.tickets_refresh_quota_line_2)
                )
            )
        } else {
            viewModel.refreshEventsList(
                EventRefreshParams(
                    TmxNetworkUtil.isDeviceConnected(),
                    UserInfoManager.getInstance(requireContext()).refreshMemberInfoIfDirty(),
                    ErrorBannerHelper.getLastUpdate( getContext(), "events_last_updated"),
                    { timeAgo ->
                        DateUtil.makeIntervalTimeText(
                            getContext(),
                            timeAgo
                        )
                    },
                    { error -> requireContext().getString(R.string.tickets_refresh_quota_line_1, error) },
                    requireContext().getString(R.string.tickets_refresh_quota_line_2)
                )
            )
        }
    }

    /**
     * A pull-to-refresh dispatches LoadEvents through the invite event channel rather than calling
     * refreshEventList directly.
     */
    private val mEventListRefreshListener = SwipeRefreshLayout.OnRefreshListener {
        viewModel.dispatchInviteEvent(InvitesEvents.LoadEvents)
    }

    /**
     * The dialog cannot be cancelled and its OK button does nothing by itself. The dismiss
     * listener logs out and calls onSessionExpired only when the host activity implements
     * SessionExpiredHandler.
     */
    override fun showExpiredSession() {
            AlertDialog.Builder(requireActivity(), R.style.TMTicketsBrandingColorDialogStyle)
                .setTitle(getString(R.string.tickets_session_expired))
                .setMessage(getString(R.string.tickets_please_signed_in_again))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.tickets_session_expired_ok_button), DialogInterface.OnClickListener { dialogInterface, i -> })
                .setOnDismissListener(
                    DialogInterface.OnDismissListener {
                        if (requireActivity() is SessionExpiredHandler) {
                            TicketsSDKSingleton.logout(requireContext())
                            (requireActivity() as SessionExpiredHandler).onSessionExpired()
                        }
                    }
                )
                .create()
                .show()
    }

    /**
     * Clears the invites first, then the events, leaving the adapter empty.
     */
    override fun reset() {
        adapter.swapInviteList(arrayListOf())
        adapter.swapList(arrayListOf())
    }

    /**
     * Collection runs in the view lifecycle scope, so it starts in onCreateView and stops with the
     * view; states not listed in the when are ignored.
     */
    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels handling of an older state when a newer one arrives;
            // collection follows the view lifecycle.
            viewModel.state.collectLatest { state ->
                when (state) {
                    is EventListState.UpcomingEvents -> displayUpcomingEvents(state)
                    is EventListState.PastEvents -> displayPastEvents(state)
                    is EventListState.ProcessTMXAlertMessages -> processAlertMessages(state)
                    is EventListState.DisplayErrorBanner -> displayErrorBanner(state)
                    is EventListState.DisplayLongErrorBanner -> displayErrorBanner(state)
                    else -> {}
                }
            }
        }
    }
    /**
     * Both screen types receive every state; each fragment shows only the state that matches its
     * own screenType.
     */
    internal fun displayUpcomingEvents(state: EventListState.UpcomingEvents) {
        if(screenType == EventsScreenType.UPCOMING) {
            displayData(state.events)
        }
    }
    /**
     * A PAST screen takes only past event states; an UPCOMING screen ignores them.
     */
    internal fun displayPastEvents(state: EventListState.PastEvents) {
        if(screenType == EventsScreenType.PAST) {
            displayData(state.events)
        }
    }
    /**
     * Passes the alert messages to CommonUtils with the fragment's context, so it requires the
     * fragment to be attached.
     */
    internal fun processAlertMessages(state: EventListState.ProcessTMXAlertMessages) {
        CommonUtils.processTmxAlertMessages(requireContext(), state.messages, "")
    }
    internal fun getLastUpdate() {
        ErrorBannerHelper.getLastUpdate(context, "events_last_updated")
    }
    /**
     * Unpacks the long banner state into the two-line overload.
     */
    private fun displayErrorBanner(state: EventListState.DisplayLongErrorBanner) {
        displayErrorBanner(state.line1, state.line2, state.codeError, state.buttonType, state.vShift)
    }
    /**
     * Unpacks the short banner state, including its retry callback, into the ErrorType overload.
     */
    private fun displayErrorBanner(state: EventListState.DisplayErrorBanner) {
        displayErrorBanner(state.errorType, state.statusCode, state.repeated, state.callback)
    }
}
