/*
 * Shows the tickets of one event inside a child container that switches between a loading view, a
 * ticket pager and an error view. When the view is created, the fragment takes a view model shared
 * with the activity and collects its event info. Each non-null event builds a
 * TicketsContainerViewModel, fetches tickets and observes the result. On success the ticket lists
 * are written to files, the pager is shown with their file names, a banner may appear and an
 * update is broadcast; on failure an error view with a retry appears. Transfer cancellation,
 * posting cancellation, a closed web view, finished polling and ticket changes all reload the same
 * way: show the loading view, then fetch again.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dranotix.tickets.R
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.customui.TmxSnackbar
import com.dranotix.tickets.databinding.TicketsActivityEventTicketsListBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.safetix.GoogleSignInClient
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TmxCancelTransferResponseBody
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.cancel.CancelTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.util.Log
import com.dranotix.tickets.util.persistTicketId
import com.dranotix.tickets.util.PresenceSdkFileUtils
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * Acts as the pager's ticket-request callback, the single ticket view's wallet callback and the
 * EventTicketsInterface, and answers each callback from the state held below.
 */
class EventTicketsListView : Fragment(), TmxTicketsPagerView.RequestTickets,
    TmxSingleTicketView.GoogleWalletCallback, EventTicketsInterface {
    /**
     * Holds the last value collected from ticketsListViewModel. While it is null, loadData and
     * fetchTickets do nothing.
     */
    private var eventInfo: TmxEventListModel.EventInfo? = null
    private var eventId: String? = null

    /**
     * Fragment-scoped. ViewModelProvider.get returns an instance already stored under this key, so
     * the factory built in loadData is only used the first time; later calls reuse that instance,
     * and fetchTickets passes it the current event.
     */
    private var viewModel: TicketsContainerViewModel? = null
    private lateinit var ticketsListViewModel: TicketsListViewModel

    /**
     * Holds the pager created most recently by loadTicketDetails, which onActivityResult uses to
     * restore the selected position.
     */
    private var tmxTicketsPagerView: TmxTicketsPagerView? = null
    private lateinit var sharedPreferences: SharedPreferences
    private var addToPhoneBanner: AddToPhoneBanner? = null
    private var errorBanner: TmxSnackbar? = null
    private val googleSignInClient = GoogleSignInClient()
    /**
     * Inflated once on first access, so every onCreateView call on this fragment instance returns
     * the same root view.
     */
    private val binding: TicketsActivityEventTicketsListBinding
            by lazy { TicketsActivityEventTicketsListBinding.inflate(layoutInflater) }

    private val requestQueue: TmxNetworkRequestQueue by lazy { TmxNetworkRequestQueue.getInstance(requireContext()) }

    /**
     * Scoped to this fragment; the polling repository uses the shared request queue above.
     */
    private val cancelTransferPollingViewModel: CancelTransferPollingViewModel by lazy {
        ViewModelProvider(
            this, CancelTransferPollingViewModel.Factory(
                TransferPollingRepository(TransferPollingApiImpl(requireContext(), requestQueue))
            )
        )[CancelTransferPollingViewModel::class.java]
    }

    companion object {
        /**
         * Request code that onActivityResult matches before reading the returned ticket position.
         */
        const val REQUEST_VIEW_BARCODES = 2001
        /**
         * Takes the name of the companion object's class, not the fragment's.
         */
        private val TAG: String = Companion::class.java.name
        fun getTAG() : String{
            return TAG
        }
        /**
         * Key of the fragment result published in setFragmentResult; the three keys below name its
         * bundle entries.
         */
        const val REQUEST_KEY = "addOnsInfo"
        const val EVENT_ID = "eventId"
        const val COUNTRY = "country"
        const val USER_EMAIL = "userEmail"
    }


    /**
     * Order matters: the view model and preferences must be ready before the observers start,
     * because collecting can emit at once and the banner logic reads the lateinit
     * sharedPreferences. The loading view is placed first, so it stays until tickets or an error
     * replace it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreate(savedInstanceState)

        // Scoped to the activity, so the event info is shared with other fragments of that
        // activity. The factory's new instance is used only when none exists yet.
        ticketsListViewModel = ViewModelProvider(requireActivity(), getTicketsListViewModelFactory())
            .get(TicketsListViewModel::class.java)
        initSharedPreferences()

        showLoadingView()
        observeEventInfo()
        observeCancelTransferPolling()
        observeWebViewState()
        AssignInjector.initTicketsPreview()
        return binding.root
    }

    /**
     * Launched in the view's lifecycle scope and cancelled with the view. Each Close state
     * refetches tickets, and Open is ignored.
     */
    private fun observeWebViewState() {
        viewLifecycleOwner.lifecycleScope.launch {
            WebViewStateFlow.webViewState.collectLatest { state ->
                when (state) {
                    WebViewState.Close -> {
                        refreshTicketsView()
                    }
                    WebViewState.Open -> {}
                }
            }
        }
    }

    private fun observeCancelTransferPolling() {
        // Observed with the activity as owner, so the observer lives as long as the activity, not
        // this fragment's view; an earlier view's observer is removed first.
        cancelTransferPollingViewModel.response.removeObservers(requireActivity())
        cancelTransferPollingViewModel.response.observe(requireActivity()) {
            // Only a completed transfer reloads the tickets; an accepted or failed status leaves
            // the current view as it is.
            when (it.transferStatus) {
                PollingTransferStatus.COMPLETED -> {
                    showLoadingView()
                    fetchTickets()
                }
                PollingTransferStatus.ACCEPTED, PollingTransferStatus.FAILED -> {}
            }
        }
    }

    /**
     * Every emitted event reloads the data and republishes the fragment result. Collection stops
     * when the view is destroyed.
     */
    private fun observeEventInfo() {
        viewLifecycleOwner.lifecycleScope.launch {
            ticketsListViewModel.eventInfo.collect {
                eventInfo = it
                loadData()
                setFragmentResult()
            }
        }
    }

    /**
     * Creates a new banner over the root layout each time. That banner is the instance
     * displayAddToPhoneBanner and isAddToPhoneBannerDisplayed use.
     */
    private fun loadData() {
        eventInfo?.let {
            viewModel = ViewModelProvider(this, getViewModelFactory(it))
                .get(TicketsContainerViewModel::class.java)
            addToPhoneBanner = AddToPhoneBanner(binding.ticketsClActivityTicketsRoot)
            fetchTickets()
            observeTickets()
        }
    }

    /**
     * Publishes the event's tap id, its country and the host member's email under REQUEST_KEY; any
     * of them may be null.
     */
    private fun setFragmentResult(){
        val tmxSession =
            TicketsSDKSingleton.getDetails(requireContext())
        val email = tmxSession?.hostMember?.email
        setFragmentResult(
            REQUEST_KEY,
            bundleOf(
                EVENT_ID to eventInfo?.tapEventId,
                COUNTRY to eventInfo?.mCountry,
                USER_EMAIL to tmxSession?.hostMember?.email
            )
        )
    }

    private fun getTicketsListViewModelFactory(): TicketsListViewModel.Factory {
        return TicketsListViewModel.Factory(
            TicketsListViewModel()
        )
    }

    override fun onStart() {
        super.onStart()
        googleSignInClient.bind(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        googleSignInClient.unbind(requireActivity())
    }

    /**
     * For UK or Mx configurations, mUseTmtt is set to true on the shared eventInfo object itself
     * before fetching; nothing here resets it to false. The NFC support flag goes with the
     * request.
     */
    private fun fetchTickets() {
        eventInfo?.let {
            val configManager = ConfigManager.getInstance(requireContext())
            if (configManager.isUKEnvironment || configManager.isMx) {
                it.mUseTmtt = true
            }
            viewModel?.fetchTickets(it, requireContext().isNfcSupported)
        }
    }

    /**
     * The first lambda passed to wrap handles a failure message and the second handles a
     * successful response.
     */
    private fun observeTickets() {
        // Earlier observers with the activity as owner are removed first, so repeated loadData
        // calls keep a single observer.
        viewModel?.tickets?.removeObservers(requireActivity())
        viewModel?.tickets?.observe(requireActivity()) {

            it.wrap(
                { message ->
                    observeErrors()
                    JumpToOrderEventDelegate.handler.sendResponseMessage(
                        JumpToOrderOrEventResult(
                            JumpToOrderOrEventResultType.NETWORK_ERROR,
                            "Something went wrong."
                        )
                    )
                },
                { response ->
                    loadTicketDetails(
                        response.eventInfo,
                        response.ticketInfoList,
                        response.resealableTickets,
                        response.transferableTickets,
                        response.ticketToSelect
                    )
                    displayAddToPhoneBanner(
                        getString(R.string.tickets_save_to_phone_banner_message),
                        response.ticketInfoList
                    )
                    updateTicketCountOnEventList(response.eventInfo)
                    JumpToOrderEventDelegate.handler.sendResponseMessage(
                        JumpToOrderOrEventResult(
                            JumpToOrderOrEventResultType.SUCCESS,
                            "Completed"
                        )
                    )
                }
            )
        }
    }

    /**
     * Builds the fetch chain: session tokens and emails configure the Retrofit instance, the
     * fetcher is created from it together with the event's date text, and a deleter over the
     * EventTicket storage removes temporary files.
     */
    private fun getViewModelFactory(eventInfo: TmxEventListModel.EventInfo): TicketsContainerViewModel.Factory {
        val data = getSessionData()
        val application = requireContext()
        val configManager = ConfigManager.getInstance(application)

        val eventDateTimeDescription = TmxFakeTicketHelper(application, eventInfo)
            .prepareEventDateTimeDescription()

        val restApi = configManager.configurationWrapper.getRetrofit(application, data)
        val ticketsFetcher = TicketsFetcher.Factory(
            configManager,
        ).create(eventInfo, restApi, application, eventDateTimeDescription)
        val fileDeleter = TicketsTempFileDeleter(
            TmxListDataStorage(application, EventTicket::class.java)
        )

        val viewModel = TicketsContainerViewModel(ticketsFetcher, fileDeleter)
        return TicketsContainerViewModel.Factory(viewModel)
    }

    /**
     * Acts only on the barcode request with RESULT_OK while the pager is attached. A missing
     * intent or a missing "ticket_infos" extra leads to position 0.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_VIEW_BARCODES) {
            if (resultCode == Activity.RESULT_OK && tmxTicketsPagerView != null && tmxTicketsPagerView!!.isAdded) {
                var currentPosition = 0
                if (data != null) {
                    currentPosition = data.getIntExtra("ticket_infos", 0)
                }
                tmxTicketsPagerView?.navigateTo(currentPosition)
            }
        }
    }

    /**
     * Replaces whatever the content container holds. commitAllowingStateLoss lets reload callbacks
     * run after the state has been saved without throwing.
     */
    private fun showLoadingView() {
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.tickets_fl_ticket_content,
                TmxTicketsLoadingView.newInstance(),
                "LoadingView"
            )
            .commitAllowingStateLoss()
    }

    /**
     * The lists are not put into the arguments. Each is written to a file with a fixed name, and
     * the bundle carries that same name, so the file names and argument values must stay in step.
     */
    private fun loadTicketDetails(
        eventInfo: EventInfo?,
        eventTickets: MutableList<EventTicket>?,
        resellableTickets: MutableList<EventTicket>?,
        transferrableTickets: MutableList<EventTicket>?,
        ticketToSelect: EventTicket?,
    ) {
        val args = Bundle().apply {
            putParcelable("selected_event", eventInfo)
            putString("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
            putString("resellable_tickets", "presence_sdk_tickets_store_for_resell_flow.ser")
            putString("transferrable_tickets", "presence_sdk_tickets_store_for_send_flow.ser")
        }
        PresenceSdkFileUtils.storeTicketList(
            requireContext(),
            eventTickets, "presence_sdk_tickets_for_barcode_view.ser"
        )
        PresenceSdkFileUtils.storeTicketList(
            requireContext(),
            resellableTickets, "presence_sdk_tickets_store_for_resell_flow.ser"
        )
        PresenceSdkFileUtils.storeTicketList(
            requireContext(),
            transferrableTickets, "presence_sdk_tickets_store_for_send_flow.ser"
        )
        // JUMPTOEVENTING
        eventId = requireActivity().intent.getStringExtra("JUMPTOEVENT_search_string")
        val actionType = requireActivity().intent.getStringExtra("JUMPTOEVENT_action_type")
        // Defaults to "view" when the intent has no action type.
        args.putString("JUMPTOEVENT_action_type", actionType ?: "view")
        var eventToSelect: EventTicket? = null
        eventId?.let { id ->
            eventToSelect = eventTickets?.firstOrNull {
                id == it.mOrderId
            }
        }
        // The response's ticketToSelect takes precedence. Otherwise the first event ticket whose
        // order id equals the search string is used, and otherwise null. For example, with no
        // response choice and search "A1", the ticket with mOrderId "A1" is chosen.
        args.putSerializable("ticket_to_select", ticketToSelect ?: eventToSelect)
        // is_series_child is added only when the launching intent carries a selected_event
        // parcelable.
        requireActivity().intent?.extras?.apply {
            val eventInfo = getParcelable<EventInfo>("selected_event")
            if (eventInfo != null) {
                args.putBoolean("is_series_child", eventInfo.isSeriesChild)
            }
        }
        tmxTicketsPagerView = TmxTicketsPagerView.newInstance(args)
        tmxTicketsPagerView?.let {
            childFragmentManager
                .beginTransaction()
                .replace(
                    R.id.tickets_fl_ticket_content,
                    it,
                    "TicketView"
                )
                .commitAllowingStateLoss()
        }
    }

    /**
     * A null status code becomes 0 and a null description becomes an empty string before the error
     * view is shown and the description is logged.
     */
    private fun observeErrors() {
        HandlerErrorResponse.handlerError.errorResponse.observe(requireActivity()) {
            it?.let {
                var statusCode = 0
                it.statusCode?.let { code ->
                    statusCode = code.toInt()
                }
                callFragmentError(statusCode, it.description ?: "")
                Log.e(
                    TAG,
                    it.description?:""
                )
            }
        }
    }

    /**
     * Retry puts the loading view back and fetches again, returning AfterAction.NONE to the
     * notification view.
     */
    private fun callFragmentError(statusCode: Int = 0, description:String = "") {
        val instance = TmxNotificationInfoView
            .newInstance(Bundle().apply {
                putString(
                    "error_type_key",
                    "tickets_list_error"
                )
                putSerializable(
                    "notification_info_state_key",
                    TmxNotificationInfoView.NotificationInfoState.GENERIC_ERROR
                )
                putInt("statusCode", statusCode)
                putString("description", description)
            })
        instance.retryCallback = {
            showLoadingView()
            fetchTickets()
            TmxNotificationInfoView.AfterAction.NONE
        }
        childFragmentManager
            .beginTransaction()
            .replace(
                R.id.tickets_fl_ticket_content,
                instance,
                "ErrorView"
            )
            .commitAllowingStateLoss()
    }

    /**
     * Sends the refreshed event as a local broadcast on the event-update action; a null event
     * sends nothing.
     */
    private fun updateTicketCountOnEventList(eventInfo: EventInfo?) {
        if (eventInfo == null) return
        val intent = Intent()
        intent.action = "com.dranotix.presencesdk.eventupdate"
        intent.putExtra("selected_event", eventInfo)
        LocalBroadcastManager.getInstance(requireContext())
            .sendBroadcast(intent)
    }

    /**
     * A private preferences file that holds only the banner's last display time in this fragment.
     */
    private fun initSharedPreferences() {
        sharedPreferences = requireActivity().getSharedPreferences(
            "EventTicketsView",
            Context.MODE_PRIVATE
        )
    }

    override fun onCancelTransferStarted(
        responseBody: TmxCancelTransferResponseBody?,
        eventSource: EventSource
    ) {
        // For HOST and MICROFLEX, each polling status, including null, falls into an empty branch,
        // so both sources always reload just as ARCHTICS does. The four third-party and SportXR
        // sources do nothing.
        when (eventSource) {
            EventSource.HOST, EventSource.MICROFLEX -> {
                when (responseBody?.pollingStatus) {
                    null,
                    PollingTransferStatus.ACCEPTED,
                    PollingTransferStatus.COMPLETED,
                    PollingTransferStatus.FAILED -> {
                    }
                }
                showLoadingView()
                fetchTickets()
            }

            EventSource.ARCHTICS -> {
                showLoadingView()
                fetchTickets()
            }

            EventSource.SPORTXR, EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_PRIMARY, EventSource.THIRD_PARTY_AGENT -> {}
        }
    }

    /**
     * Every reload callback below ignores its arguments and repeats the same loading view plus
     * fetch.
     */
    override fun onCancelPostingStarted(mPostingId: String?) {
        showLoadingView()
        fetchTickets()
    }

    override fun refreshTicketsView() {
        showLoadingView()
        fetchTickets()
    }

    override fun onTicketsChanged(curPostion: Int, hasLoaded: Boolean) {
        showLoadingView()
        fetchTickets()
    }

    /**
     * Skipped while the error banner is showing. Otherwise the banner needs a non-empty list whose
     * first ticket has a barcode and is not a MICROFLEX ticket.
     */
    private fun displayAddToPhoneBanner(
        message: String,
        tickets: List<EventTicket>?,
    ) {
        if (errorBanner != null && errorBanner!!.isShown()) {
            return
        }
        var displayAddToPhoneBanner = false
        if (tickets?.isNotEmpty() == true &&
            tickets.first().barcode != null
            && tickets.first().source !== EventSource.MICROFLEX
        ) {
            val addToPhoneBannerDisplayedDate =
                sharedPreferences.getLong("addToPhoneBannerDisplayedDate", 0L)
            // Shown again at most once a day
            if (addToPhoneBannerDisplayedDate == 0L || Date().time > addToPhoneBannerDisplayedDate + 86400000L) {
                displayAddToPhoneBanner = true
            }
        }
        if (displayAddToPhoneBanner) {
            // The timestamp is saved before the banner is displayed, so the 24-hour window starts
            // from this attempt.
            val editor = sharedPreferences.edit()
            editor.putLong("addToPhoneBannerDisplayedDate", Date().time)
            editor.apply()
            addToPhoneBanner?.display(message, true)
        }
    }

    override fun isAddToPhoneBannerDisplayed(): Boolean {
        return if (addToPhoneBanner != null) addToPhoneBanner!!.isDisplayed else false
    }

    /**
     * Root layout height minus the visible frame height minus the status bar height. Example: a
     * root of 2000, a visible frame of 1200 and a status bar of 60 give 740. When the status bar
     * dimen is not found, the status bar counts as 0.
     */
    override fun calcSoftKeyboardSize(): Int {
        val r = Rect()
        val decorView: View = requireActivity().window.decorView
        decorView.getWindowVisibleDisplayFrame(r)
        val visibleHeight = r.bottom - r.top
        val decorViewHeight: Int = binding.ticketsClActivityTicketsRoot.height
        var statusBarHeight = 0
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        return decorViewHeight - visibleHeight - statusBarHeight
    }

    /**
     * The HOST token becomes authToken and the ARCHTICS token becomes accessToken; a member email
     * that is not stored becomes an empty string.
     */
    private fun getSessionData(): SessionInterceptor.Data {
        val context = requireContext()
        val manager = TokenManager.getInstance(context)
        val userManager = UserInfoManager.getInstance(context)
        val authToken = manager.getAccessToken(TMLoginApi.BackendName.HOST)
        val accessToken = manager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        val memberId = userManager.memberId
        val hostMemberEmail =
            userManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email ?: ""
        val archticsMemberEmail =
            userManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email ?: ""
        return SessionInterceptor.Data(authToken, accessToken, memberId, hostMemberEmail, archticsMemberEmail)
    }


    /**
     * The ticket id is persisted before the browser tab opens, so it is available when the sign-in
     * flow returns.
     */
    override fun launchSignInWithGoogle(androidWalletJwt: String, ticketId: String) {
        persistTicketId(requireActivity(), ticketId)
        googleSignInClient.openTab(requireActivity())
    }

}
