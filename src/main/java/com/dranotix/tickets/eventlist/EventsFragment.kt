/*
 * Shows the user's events in two tabs, upcoming and past, inside a view pager, and links them to
 * ticket transfer and assign features. The lazily built view models share one network request
 * queue, and the events view model and the accept-ticket flow share one invites cache. Once the
 * view exists, the fragment collects the events state to update the tabs and collects the
 * pending-assigns banner state to show the banner and navigate. It also observes transfer polling
 * responses and the game-day URL. Local broadcasts drive event refreshes and a session failure
 * dialog. Their receivers are registered in onStart/onResume and removed in onStop/onDestroy.
 */
package com.dranotix.tickets.eventlist

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentEventsBinding
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.SessionExpiredAlert
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.newarchitecture.assign.app.AssignActivity
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerState
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.ui.PendingAssignsBanner
import com.dranotix.tickets.newarchitecture.customtab.CustomTabClient
import com.dranotix.tickets.newarchitecture.gameday.GameDayManager
import com.dranotix.tickets.ticketssdk.SessionExpiredHandler
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.details.data.repository.EventDetailsRepositoryImpl
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.tickets.transfer.inapp.details.remote.EventDetailsApi
import com.dranotix.tickets.transfer.inapp.invites.data.InvitesRepositoryImpl
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.RemoveInvite
import com.dranotix.tickets.transfer.inapp.invites.remote.api.InvitesApi
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.util.TMTicketsBrandingColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Most members are lazy and call requireContext or requireActivity, so each must first be touched
 * only while the fragment is attached; the view-related ones are first touched from onViewCreated
 * onward.
 */
class EventsFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    internal lateinit var binding: TicketsFragmentEventsBinding

    /**
     * The first access also creates configManager to read the prefetch flag. The same model
     * instance is later handed to EventsViewModel, so both see the same event list data.
     */
    private val model: TmxEventListModel by lazy {
        TmxEventListModel(
            context,
            TmxEventListRepoImpl(
                requireContext(),
                TmxNetworkRequestQueue.getInstance(requireContext())
            ),
            configManager.mPrefetchEnabled,
            TmxListDataStorage(context, TmxEventListResponseBody.TmEvent::class.java)
        )
    }

    /**
     * One queue per activity context, reused by the invites, accept-ticket, event-details and
     * transfer-polling APIs built below.
     */
    private val requestQueue by lazy {
        val activity: Activity = requireActivity()
        TmxNetworkRequestQueue.getInstance(activity)
    }
    /**
     * Scoped to this fragment through ViewModelProvider, so the factory only runs when no stored
     * instance exists yet.
     */
    private val acceptTransferPollingViewModel: AcceptTransferPollingViewModel by lazy {
        val viewModelFactory = getViewModelFactory(requestQueue)
        ViewModelProvider(this, viewModelFactory)[AcceptTransferPollingViewModel::class.java]
    }

    /**
     * Touching this also creates acceptTransferPollingViewModel, because AcceptTicket is given
     * that polling view model.
     */
    private val viewModel: EventsViewModel by lazy {
        val eventListApi = InvitesApi(requireContext(), requestQueue)
        // This single cache instance is passed to both the invites repository and the
        // accept-ticket repository, so accepted tickets and invite lists read and write the same
        // cached data.
        val eventListCache = InvitesCacheImpl()
        val eventListRepo = InvitesRepositoryImpl(eventListApi, eventListCache)
        val acceptTicketRepository = AcceptTicketRepositoryImpl(
            AcceptTicketApiImpl(requireContext(), requestQueue),
            eventListCache
        )
        val eventListInteractors = EventsViewModel.InteractorParams(
            GetInvites(eventListRepo),
            RemoveInvite(eventListRepo),
            AreInvitesBeingAccepted(eventListRepo),
            GetEventDetails(
                EventDetailsRepositoryImpl(
                    EventDetailsApi(requireContext(), requestQueue)
                )
            ),
            AcceptTicket(
                acceptTicketRepository,
                acceptTransferPollingViewModel
            ),
        )
        // Subscribes through the same accept-ticket repository used by AcceptTicket above, so it
        // observes the results of that interactor's accepts.
        val localEventListInteractor = SubscribeAcceptTicket(acceptTicketRepository)
        val factory = EventsViewModel.Factory(
            EventsViewModel(
                model,
                TmxListDataStorage(
                    context,
                    TmxEventListResponseBody::class.java
                ),
                TicketsSDKSingleton.getEventListBusManager(),
                TicketsSDKSingleton.getInvitesBusManager(),
                eventListInteractors,
                localEventListInteractor,
                configManager
            )
        )
        ViewModelProvider(this, factory)[EventsViewModel::class.java]
    }

    /**
     * Stays null when AssignInjector has no bridge; every caller uses a safe call, so the banner
     * and its refresh are then skipped entirely.
     */
    private val pendingAssignsForBannerViewModel: PendingAssignsBannerViewModel? by lazy {
        val psdkBridge = AssignInjector.getPSDKBridge()

        if (psdkBridge != null) {
            // Order matters: the common pending-assigns setup runs before the banner setup, and
            // both run before the banner view model is fetched.
            AssignInjector.initPendingAssignsCommon(psdkBridge)

            AssignInjector.initPendingAssignsBanner(
                activity = requireActivity()
            )

            AssignInjector.getPendingAssignsBannerViewModel()
        } else {
            null
        }
    }

    /**
     * Used only as the tab layout background in setupView.
     */
    private val brandingColor: Int by lazy {
        TMTicketsBrandingColor.getBrandingColor(activity)
    }
    private val configManager: ConfigManager by lazy {
        ConfigManager.getInstance(context)
    }
    private val customTabClient: CustomTabClient by lazy {
        CustomTabClient()
    }

    /**
     * Action names are compared ignoring case. A single-event update passes the parcelable
     * "selected_event" extra, which may be null, straight to updateEvent.
     */
    private val mUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: return
            if (action.equals("com.dranotix.presencesdk.eventupdate", ignoreCase = true)) {
                val event: TmxEventListModel.EventInfo? =
                    intent.getParcelableExtra("selected_event")
                viewModel.updateEvent(event)
            } else if (action.equals("com.dranotix.presencesdk.alleventsupdate", ignoreCase = true) && intent.extras != null) {
                val eventKey = intent.extras?.getString("event_tickets")
                if (!eventKey.isNullOrEmpty()) {
                    viewModel.updateAllEvents()
                }
            }
        }
    }

    /**
     * Any intent that matches its filter shows the dialog; the intent's contents are ignored.
     */
    private val failureDialogReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            showFailureAlertDialog()
        }
    }

    /**
     * Does nothing when the fragment is detached or when the host activity does not implement
     * SessionExpiredHandler.
     */
    private fun showFailureAlertDialog() {
        activity?.let {
            if (it is SessionExpiredHandler) {
                SessionExpiredAlert.showFailureAlertDialog(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here, since the fragment manager adds the returned root
        // view itself.
        binding = TicketsFragmentEventsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupView starts collecting eventsState before loadEvents is called.
        setupView()
        viewModel.loadEvents()
        observePendingAssigns()
        observePollingResponse()
        observeGameDay()
        // Results that child fragments post under "show_error_fragment" are re-posted to the
        // parent fragment manager with the same key and bundle.
        childFragmentManager.setFragmentResultListener(
            "show_error_fragment",
            this
        ) { requestKey, bundle ->
            parentFragmentManager.setFragmentResult(requestKey, bundle)
        }
    }

    private fun observePendingAssigns() {
        // Runs while the view lifecycle is alive. collectLatest cancels the block for a state
        // still being handled when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            pendingAssignsForBannerViewModel?.viewState?.collectLatest { state ->
                if (state.ticketCount > 0) {
                    binding.ticketsPendingAssignsBanner.visibility = View.VISIBLE
                    binding.ticketsPendingAssignsBanner.setContent {
                        MaterialTheme {
                            PendingAssignsBanner(
                                count = state.ticketCount,
                                onClick = {
                                    pendingAssignsForBannerViewModel?.onEvent(
                                        PendingAssignsBannerEvents.ViewClicked
                                    )
                                }
                            )
                        }
                    }
                } else {
                    binding.ticketsPendingAssignsBanner.visibility = View.GONE
                }
                // Navigation is read from every emitted state, so each emission that carries a
                // navigation value starts the matching screen.
                when (state.navigation) {
                    is PendingAssignsBannerState.Navigation.Idle -> {
                        // No operation
                    }
                    is PendingAssignsBannerState.Navigation.ToPendingAssignsList -> {
                        // The pending-assigns list setup must run before AssignActivity is
                        // started.
                        AssignInjector.initPendingAssignsList(activity = requireActivity())
                        val intent = Intent(requireActivity(), AssignActivity::class.java)
                        startActivity(intent)
                    }
                    is PendingAssignsBannerState.Navigation.ToPendingAssignDetails -> {
                        val psdkBridge = AssignInjector.getPSDKBridge()

                        // Without a bridge the details navigation is dropped and no activity
                        // starts.
                        if (psdkBridge != null) {
                            AssignInjector.initPendingAssignsList(
                                activity = requireActivity()
                            )
                            AssignInjector.initAssignDetails(
                                activity = requireActivity(),
                                psdkBridge = psdkBridge
                            )
                            val intent = Intent(requireActivity(), AssignActivity::class.java)
                            // AssignActivity receives the event id, assign id and source from the
                            // navigation state under these extra keys.
                            intent.putExtra("eventId", state.navigation.eventId)
                            intent.putExtra("assignId", state.navigation.assignId)
                            intent.putExtra("source", state.navigation.source)
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    private fun setupView() {
        // The adapter is tied to the child fragment manager and this fragment's lifecycle, so its
        // pages follow the fragment.
        val viewPagerAdapter =
            EventsPagerAdapter(childFragmentManager, lifecycle)
        binding.ticketsEventsPager.adapter = viewPagerAdapter
        binding.ticketsEventsTabLayout.setBackgroundColor(brandingColor)
        // Each tab title comes from EVENT_TAB_TITLES by page position, for example position 1
        // gives past_event_title. A page position past the array's two entries would throw.
        TabLayoutMediator(
            binding.ticketsEventsTabLayout,
            binding.ticketsEventsPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = getString(
                EVENT_TAB_TITLES[position]
            )
        }.attach()
        observeState(binding.ticketsEventsTabLayout)
    }

    private fun observeState(tabLayout: TabLayout) {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventsState.collectLatest {
                // Each new state is handed to updateTabLayout together with this fragment.
                updateTabLayout(tabLayout, this@EventsFragment, it)
            }
        }
    }

    private fun observePollingResponse() {
        // An ACCEPTED response starts polling with the key, rate, invite id and source it carries.
        // COMPLETED and FAILED are handed to their handlers in a coroutine launched on a new
        // main-thread scope, not the view lifecycle scope.
        acceptTransferPollingViewModel.response.observe(viewLifecycleOwner) { response ->
            when (response.acceptTransferStatus) {
                PollingTransferStatus.ACCEPTED -> {
                    acceptTransferPollingViewModel.startPolling(
                        response.pollingKey,
                        response.pollingRate,
                        response.inviteId,
                        response.source
                    )
                }
                PollingTransferStatus.COMPLETED -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        handlePollingCompleted(response)
                    }
                }
                PollingTransferStatus.FAILED -> {
                    CoroutineScope(Dispatchers.Main).launch {
                        handlePollingFailed(response)
                    }
                }
            }
        }
    }

    private fun observeGameDay() {
        // Each URL emission opens a custom tab; a null value throws at the non-null assertion.
        viewModel.gameDayObservable.observe(viewLifecycleOwner) {
            customTabClient.openCustomTabWithUrl(
                requireActivity(),
                it!!
            )
            // Marks the game day as shown after opening; onStart resets the flag to false.
            GameDayManager.getInstance().updateIsShowGameDay(true)
        }
    }

    /**
     * Registers and binds here, and onStop undoes both, so the failure dialog and custom tab
     * service are active only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        registerFailureDialogReceiver()
        customTabClient.bind(requireActivity())
        GameDayManager.getInstance().updateIsShowGameDay(false)
    }

    override fun onStop() {
        super.onStop()
        customTabClient.unbind(requireActivity())
        unregisterFailureDialogReceiver()
    }

    override fun onResume() {
        super.onResume()
        // The update receiver stays registered from here until onDestroy, so event updates are
        // still received while the fragment is stopped.
        val filter = IntentFilter()
        filter.addAction("com.dranotix.presencesdk.eventupdate")
        filter.addAction("com.dranotix.presencesdk.alleventsupdate")
        // Any earlier registration is removed first, so repeated resumes keep a single record.
        if (activity != null) {
            LocalBroadcastManager.getInstance(requireActivity().applicationContext)
                .unregisterReceiver(mUpdateReceiver)
            LocalBroadcastManager.getInstance(requireActivity().applicationContext)
                .registerReceiver(mUpdateReceiver, filter)
        }
        // An analytics event is sent on every resume, not only the first.
        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
            UserAnalyticsDelegate.AnalyticsData(
                UserAnalyticsActions.Action.ACTION_MYTICKETSCREENSHOWED.actionName
            )
        )
        // Asks for fresh pending assigns on each resume; the result arrives through the viewState
        // collected in observePendingAssigns.
        pendingAssignsForBannerViewModel?.onEvent(
            PendingAssignsBannerEvents.GetPendingAssigns
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skips unregistering when the fragment is no longer attached, since requireActivity would
        // throw.
        if (activity != null) {
            LocalBroadcastManager.getInstance(requireActivity().applicationContext)
                .unregisterReceiver(mUpdateReceiver)
        }
    }

    /**
     * Builds the polling API on the shared queue, wraps it in a repository and returns the factory
     * used for acceptTransferPollingViewModel.
     */
    private fun getViewModelFactory(requestQueue: TmxNetworkRequestQueue): AcceptTransferPollingViewModel.Factory {
        val api = TransferPollingApiImpl(requireContext(), requestQueue)
        val repository = TransferPollingRepository(api)
        return AcceptTransferPollingViewModel.Factory(repository)
    }

    private fun registerFailureDialogReceiver() {
        // Registration and unregistration both use the application context, so they reach the same
        // LocalBroadcastManager instance.
        activity?.applicationContext?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(
                failureDialogReceiver,
                IntentFilter().apply { addAction("failureDialogBroadcast") })
        }
    }

    private fun unregisterFailureDialogReceiver() {
        activity?.applicationContext?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(failureDialogReceiver)
        }
    }

    companion object {

        /**
         * Index order matches pager positions: 0 for upcoming events and 1 for past events.
         */
        private val EVENT_TAB_TITLES = intArrayOf(
            R.string.upcoming_event_title,
            R.string.past_event_title
        )

    }
}
