/*
 * Hosts the signed-in user's event list inside a child container and wires the support it needs.
 * The view loads member details off the main thread, then setup registers a PSDKBridge with
 * AssignInjector, may show a terms-of-use dialog, puts EventsFragment in the container, adds a
 * logout menu and listens for child results that swap the events and error views. A
 * session-expired result, a rejected terms dialog and a cancelled login all go through logout and
 * the login screen, whose result reloads the user or finishes the activity.
 */
package com.dranotix.tickets.eventlist

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.assign.mapToTmxEventDate
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.entrance.TermsOfUseDialogFragment
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.retrofit.EnvironmentInterceptor
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model.AssignDetailsResponse
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.DialogUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.UnauthorizedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class EventsContainerFragment : Fragment() {

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started. An OK result loads the user again and reruns setup; a
     * cancelled login finishes the host activity; any other result code is ignored.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                loadUser()
            }

            Activity.RESULT_CANCELED -> {
                activity?.finish()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.tickets_events_container_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each new view triggers a fresh member load, so recreating the view repeats the whole
        // setup sequence.
        loadUser()
    }

    private fun loadUser() {
        // Runs in the fragment's lifecycleScope, not the view's, so the load can finish after the
        // view is gone; the view check below stops setup from touching a destroyed view in that
        // case.
        lifecycleScope.launch {
            try {
                val tmMemberInfo = withContext(Dispatchers.IO) {
                    loadMemberDetails(this@EventsContainerFragment)
                }
                // A null member result or a missing view leaves the container empty, with no error
                // shown.
                if (tmMemberInfo != null && view != null) {
                    setup(tmMemberInfo)
                }
            } catch (ue: UnauthorizedException) {
                handleUnauthorized()
            }
        }
    }

    /**
     * The bridge is registered before the events fragment is added, and this method may run more
     * than once after a successful login result.
     */
    private fun setup(tmMemberInfo: TMMemberInfo) {
        resolveAssignDependencies(tmMemberInfo)
        // The terms check needs Archtics member data, so a member with no Archtics entry never
        // sees the dialog.
        tmMemberInfo.archticsMember?.let { archticsMember ->
            displayTermsDialogIfNeeded(archticsMember)
        }

        setEventsFragment()
        setupMenu()
        setupFragmentResult()
    }

    private fun resolveAssignDependencies(tmMemberInfo: TMMemberInfo) {
        AssignInjector.initPSDKBridge(
            psdkBridge = object : PSDKBridge {
                // With no format arguments the plain getString overload is used; otherwise the
                // arguments are spread into the formatting overload.
                override fun getStringResource(stringResource: Int, vararg formatArgs: Any): String =
                    if (formatArgs.isNotEmpty()) {
                        getString(stringResource, *formatArgs)
                    } else {
                        getString(stringResource)
                    }

                override fun getCurrentUser(): CurrentUser {
                    // Host data takes precedence over Archtics data field by field, and blank
                    // values count as missing. Example: a blank host first name with an Archtics
                    // first name present yields the Archtics value. Only the first name falls back
                    // to an empty string; the other three fields may end up null.
                    val firstName =
                        tmMemberInfo.hostMember?.firstName.takeIf { it.isNullOrBlank().not() }
                            ?: tmMemberInfo.archticsMember?.firstName.takeIf { it.isNullOrBlank().not() }
                            ?: ""

                    val lastName =
                        tmMemberInfo.hostMember?.lastName.takeIf { it.isNullOrBlank().not() }
                            ?: tmMemberInfo.archticsMember?.lastName.takeIf { it.isNullOrBlank().not() }

                    val email =
                        tmMemberInfo.hostMember?.email.takeIf { it.isNullOrBlank().not() }
                            ?: tmMemberInfo.archticsMember?.email.takeIf { it.isNullOrBlank().not() }

                    val phone =
                        tmMemberInfo.hostMember?.phone.takeIf { it.isNullOrBlank().not() }
                            ?: tmMemberInfo.archticsMember?.phone.takeIf { it.isNullOrBlank().not() }

                    return CurrentUser(firstName, lastName, phone, email)
                }

                // Builds a new client and Retrofit on every call, reading the current tokens,
                // member id and stored emails at that moment, so a token refreshed later is not
                // seen by an instance built earlier.
                override fun getRetrofit(): Retrofit {
                    val tokensProvider = TokenManager.getInstance(requireContext())
                    val userInfo = UserInfoManager.getInstance(requireContext())

                    val hostToken = tokensProvider.getAccessToken(TMLoginApi.BackendName.HOST)
                    val archticsToken =
                        tokensProvider.getAccessToken(TMLoginApi.BackendName.ARCHTICS)
                    val memberId = userInfo.memberId
                    val hostEmail =
                        userInfo.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.email ?: ""
                    val archticsEmail =
                        userInfo.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.email
                            ?: ""

                    val sessionInterceptorData = SessionInterceptor.Data(
                        hostToken = hostToken,
                        archticsToken = archticsToken,
                        memberId = memberId,
                        hostEmail = hostEmail,
                        archticsEmail = archticsEmail
                    )

                    // Application interceptors run in the order added, so EnvironmentInterceptor
                    // sees each request before the token headers are attached.
                    val client = OkHttpClient.Builder()
                        .addInterceptor(EnvironmentInterceptor(requireContext()))
                        .addInterceptor { chain ->
                            val original = chain.request()
                            val requestBuilder = original.newBuilder()
                            // Marker headers on each request choose which credentials to attach:
                            // isBoth attaches both sets, isArchtics only the Archtics set, and
                            // anything else the Host set.
                            if (original.header("isBoth") == "true") {
                                requestBuilder.header(
                                    "Access-Token-Archtics",
                                    sessionInterceptorData.archticsToken
                                )
                                requestBuilder.header("Member-Id", sessionInterceptorData.memberId)
                                requestBuilder.header(
                                    "x-tmx-email-archtics",
                                    sessionInterceptorData.archticsEmail
                                )
                                // header() replaces any existing value, so in this branch the Host
                                // bearer token set a few lines below is the Authorization value
                                // that is finally sent.
                                requestBuilder.header(
                                    "Authorization",
                                    "Bearer ${sessionInterceptorData.archticsToken}"
                                )
                                requestBuilder.header(
                                    "Access-Token-Host",
                                    sessionInterceptorData.hostToken
                                )
                                requestBuilder.header(
                                    "x-tmx-email-host",
                                    sessionInterceptorData.hostEmail
                                )
                                requestBuilder.header(
                                    "Authorization",
                                    "Bearer ${sessionInterceptorData.hostToken}"
                                )
                            } else if (original.header("isArchtics") == "true") {
                                requestBuilder.header(
                                    "Access-Token-Archtics",
                                    sessionInterceptorData.archticsToken
                                )
                                requestBuilder.header("Member-Id", sessionInterceptorData.memberId)
                                requestBuilder.header(
                                    "x-tmx-email-archtics",
                                    sessionInterceptorData.archticsEmail
                                )
                                requestBuilder.header(
                                    "Authorization",
                                    "Bearer ${sessionInterceptorData.archticsToken}"
                                )
                            } else {
                                requestBuilder.header(
                                    "Access-Token-Host",
                                    sessionInterceptorData.hostToken
                                )
                                requestBuilder.header(
                                    "x-tmx-email-host",
                                    sessionInterceptorData.hostEmail
                                )
                                requestBuilder.header(
                                    "Authorization",
                                    "Bearer ${sessionInterceptorData.hostToken}"
                                )
                            }
                            chain.proceed(requestBuilder.build())
                        }
                        .callTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .connectTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .readTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .writeTimeout(NETWORK_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                        .build()

                    // Retrofit requires a base URL ending in a slash, hence the appended "/".
                    val retrofit = Retrofit.Builder()
                        .baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client)
                        .build()
                    // Also stores the instance in RetrofitObject, so every call to getRetrofit
                    // replaces that shared instance as a side effect.
                    RetrofitObject.setRetrofit(retrofit)

                    return retrofit
                }

                override fun openTicketsScreenByEvent(eventId: String) {
                    TicketsSDKSingleton.jumpToOrderOrEvent(
                        requireContext(),
                        eventId,
                        TicketsSDKSingleton.EventIdType.event
                    )
                }

                // Anything that is not an AssignDetailsResponse, including null, yields "-";
                // otherwise the formatted event date and the venue name fill the string resource.
                override fun getEventDetailsDescription(tmEventDetails: Any?) =
                    (tmEventDetails as? AssignDetailsResponse)?.let { details ->
                        getString(
                            R.string.tickets_event_date_venue,
                            DateUtil.getFormattedDate(
                                details.eventDate.mapToTmxEventDate()
                            ),
                            details.venue.name
                        )
                    } ?: "-"

                override val assignFlowEnabled: Boolean
                    get() {
                        // Read from ConfigManager on each access, so the value follows the current
                        // config.
                        return ConfigManager.getInstance(requireContext()).isAssignFlowEnabled()
                    }

                override val brandingColor
                    get() = TMTicketsBrandingColor.getBrandingOrTMColor(requireContext())

                // Looks up the URL for the web locale and falls back to the "en-us" entry.
                // Example: a locale with no entry of its own returns the "en-us" URL, and the
                // result is null only if both keys are missing.
                override val assignFlowLearnMoreURL: String?
                    get() = LocaleHelper.getLocaleForWeb(context).let { locale ->
                        val urls = ConfigManager.getInstance(requireContext()).assignFlowLearnMoreURLs
                        urls[locale] ?: urls["en-us"]
                    }
            },
        )
    }

    /**
     * No menu is added unless the SDK has a logout callback set.
     */
    private fun setupMenu() {
        val logoutMenuItemCallback = TicketsSDKSingleton.logoutMenuItemCallback
        if (logoutMenuItemCallback != null) {
            val menuHost: MenuHost? = activity as? MenuHost
            menuHost?.addMenuProvider(object : MenuProvider {

                // A rerun of setup adds another provider; checking for an existing logout item
                // keeps the menu from being inflated twice.
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    val logoutMenuItemActionLogout = menu.findItem(R.id.action_logout)
                    if (logoutMenuItemActionLogout == null) {
                        menuInflater.inflate(R.menu.events_menu, menu)
                    }
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.action_logout -> {
                            // Blocks the calling thread until logout's suspending work completes.
                            // The completion block finishes the activity and then notifies the
                            // host through the callback.
                            runBlocking {
                                TicketsSDKSingleton.logout(requireContext()) {
                                    activity?.finish()
                                    logoutMenuItemCallback.invoke()
                                }
                            }
                        }
                    }
                    // Returning false leaves the selection unconsumed for every item, logout
                    // included.
                    return false
                }
            }, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }
    }

    private fun displayTermsDialogIfNeeded(archticsMember: TMMemberInfo.ArchticsMember) {
        val userInfoManager = UserInfoManager.getInstance(requireContext())
        // The requested flag keeps the dialog from being queued twice while a request is pending;
        // acceptance and rejection both clear it through cancelTermsOfUseRequest.
        if (!userInfoManager.isTermOfUseRequested && archticsMember.isTouAcceptanceRequired) {
            userInfoManager.requestTermsOfUse()
            // When the terms were accepted just before this check, no dialog is shown; the pending
            // request and the accepted flag are cleared instead.
            if (!TermsOfUseDialogFragment.justAccepted) {
                val termsOfUseFragment =
                    TermsOfUseDialogFragment.newInstance()
                termsOfUseFragment.setListener(object :
                    TermsOfUseDialogFragment.TermsOfUseListener {
                    override fun onTermsAccepted() {
                        userInfoManager.cancelTermsOfUseRequest()
                    }

                    override fun onTermsRejected() {
                        userInfoManager.cancelTermsOfUseRequest()
                        activity?.let {
                            // A rejection is acted on only while the dialog is visible. Logout
                            // then opens the login screen through resultLauncher, and the activity
                            // is finished right after logout is started.
                            if (termsOfUseFragment.isVisible) {
                                TicketsSDKSingleton.logout(it) {
                                    resultLauncher.launch(
                                        TicketsSDKSingleton.getLoginIntent(it)
                                    )
                                }
                                it.finish()
                            }
                        }
                    }
                })

                childFragmentManager
                    .beginTransaction()
                    .add(
                        termsOfUseFragment,
                        FRAG_DIALOG_TERMS
                    )
                    .commitAllowingStateLoss()
            } else {
                userInfoManager.cancelTermsOfUseRequest()
                TermsOfUseDialogFragment.clearJustAcceptedFlag()
            }
        }
    }

    private fun setEventsFragment() {
        // Each call creates a fresh EventsFragment that replaces whatever occupies the container,
        // either an earlier events list or the error view.
        val fragment = EventsFragment()
        childFragmentManager
            .beginTransaction()
            .replace(R.id.tickets_events_container, fragment, "EventsFragment")
            .commitAllowingStateLoss()
    }

    private fun setErrorFragment(args: Bundle) {
        val fragment = TmxNotificationInfoView.newInstance(args)

        // The retry callback returns REPLACE_WITH_EVENTS_FRAGMENT, which asks
        // TmxNotificationInfoView to put the events list back.
        fragment.retryCallback = {
            TmxNotificationInfoView.AfterAction.REPLACE_WITH_EVENTS_FRAGMENT
        }

        childFragmentManager
            .beginTransaction()
            .replace(R.id.tickets_events_container, fragment, "ErrorView")
            .commitAllowingStateLoss()
    }

    private fun setupFragmentResult() {
        // Child fragments request view swaps through these keys: "reset_event_fragment" rebuilds
        // the events list, and "show_error_fragment" passes its result bundle on as the error
        // view's arguments. Registering with this fragment as the lifecycle owner ties each
        // listener to its lifecycle.
        childFragmentManager.setFragmentResultListener(
            "reset_event_fragment",
            this
        ) { _, _ ->
            setEventsFragment()
        }

        childFragmentManager.setFragmentResultListener(
            "show_error_fragment",
            this
        ) { _, args ->
            setErrorFragment(args)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Sends a null analytics event through the shared handler when the fragment is destroyed.
        UserAnalyticsDelegate.getHandler().sendAnalyticsEvent(null)
    }

    private fun handleUnauthorized() {
        // Nothing is shown once the fragment is detached. Otherwise, confirming the dialog logs
        // the user out and opens login, and resultLauncher handles the outcome.
        activity?.let { activity ->
            DialogUtils.getSessionExpiredDialog(activity) {
                TicketsSDKSingleton.logout(activity) {
                    resultLauncher.launch(
                        TicketsSDKSingleton.getLoginIntent(
                            activity
                        )
                    )
                }
            }.show()
        }
    }

    companion object {

        /**
         * Public tag under which the terms dialog is added to the child fragment manager.
         */
        const val FRAG_DIALOG_TERMS = "TermsOfUseDialogFragment"
        /**
         * Used for the call, connect, read and write timeouts alike.
         */
        private const val NETWORK_TIMEOUT_SECONDS = 30L
        private const val EXTRA_MEMBER_INFO = "MEMBER_INFO"

        /**
         * Stores the member info as a Parcelable argument under EXTRA_MEMBER_INFO.
         */
        fun newInstance(tmMemberInfo: TMMemberInfo): EventsContainerFragment {
            val eventListFragment = EventsContainerFragment()
            val bundle = Bundle()
            bundle.putParcelable(EXTRA_MEMBER_INFO, tmMemberInfo)
            eventListFragment.arguments = bundle
            return eventListFragment
        }

        /**
         * Creates the fragment with no arguments; member details then come only from the load
         * started in onViewCreated.
         */
        fun newInstance(): EventsContainerFragment {
            return EventsContainerFragment()
        }
    }
}
