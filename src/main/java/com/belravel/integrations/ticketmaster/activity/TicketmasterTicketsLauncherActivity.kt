/*
 * Runs once the base activity's configuration succeeds. It hands the authentication object to the
 * tickets SDK, opens the sign-in screen when no token is stored, and after sign-in merges the
 * validated tokens before choosing what to do next. The presence gate, the SSO gate, SSO posting
 * and the ticket view are tried in that order, so a gate always wins over showing tickets. A
 * logout from the SDK's menu or an expired session sends the member back through sign-in.
 */
package com.belravel.integrations.ticketmaster.activity

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.dranotix.pres.sdk.v1.R
import com.dranotix.tickets.event_tickets.EventListState
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.ticketssdk.SessionExpiredHandler
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Signs the member in through the authentication SDK when no session is stored, then shows the tickets SDK's
 * event list (and the event or order asked for), or ends the gate it was opened as.
 */
class TicketmasterTicketsLauncherActivity : TicketmasterIgniteBaseActivity(), SessionExpiredHandler {

    /**
     * Registered as a property, so it exists before the activity starts, as the activity result
     * API requires; any result other than RESULT_OK, including backing out, closes the activity.
     */
    private val login = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) onLoginSuccessful() else finish()
    }

    override suspend fun handleSuccessfulConfiguration() {
        super.handleSuccessfulConfiguration()
        TicketsSDKSingleton.setTMAuthentication(authentication)
        // Finishing before startActivity(intent) reopens the same feature and ids in a fresh
        // activity instead of stacking a second copy on this one.
        TicketsSDKSingleton.logoutMenuItemCallback = {
            logout()
            onLogoutSuccessful()
            finish()
            startActivity(intent) // the tickets again, behind their sign-in
        }
        // An empty tokenMap means no stored session, so the sign-in screen opens; otherwise the
        // stored tokens are used as they are.
        if (tokenMap.isEmpty()) login.launch(authentication!!.getLoginIntent(this)) else onLoginSuccessful()
    }

    override fun onSessionExpired() {
        logout()
        login.launch(authentication!!.getLoginIntent(this))
    }

    override fun onLoginSuccessful() {
        lifecycleScope.launch {
            // putAll merges rather than replaces: keys already in tokenMap are overwritten and all
            // other keys are kept.
            tokenMap.putAll(validateAuthToken(authentication!!))
            when {
                presenceGate -> endPresenceGate()
                ssoGateLogin -> endSSOGateLogin()
                config!!.isLogInToSSO -> postLoginEvent()
                else -> launchTicketsView()
            }
        }
    }

    override fun launchTicketsView() {
        // With showTicketsScreen off, the activity closes instead of showing the list.
        if (!showTicketsScreen) return finish()
        supportFragmentManager.beginTransaction()
            .replace(R.id.ticketmaster_fragment_container, EventsContainerFragment.newInstance())
            .commitAllowingStateLoss()
        // The event id comes before the order id, and null ids are dropped; for example, eventId
        // "E1" with no orderId gives one pair, and with neither id no jump is tried.
        val jumps = listOfNotNull(eventId?.to(TicketsSDKSingleton.EventIdType.event), orderId?.to(TicketsSDKSingleton.EventIdType.order))
        // The jump looks the id up in the stored list: tried on each list the event list shows, until one holds it.
        if (jumps.isNotEmpty()) lifecycleScope.launch {
            // first keeps collecting states until a loaded state in which some jump succeeds, then
            // stops; if no jump ever succeeds, it waits for as long as lifecycleScope lives.
            TicketsSDKSingleton.getEventListBusManager().state.first { state ->
                state is EventListState.EventsLoaded && jumps.any { (id, type) -> TicketsSDKSingleton.jumpToOrderOrEvent(this@TicketmasterTicketsLauncherActivity, id, type) }
            }
        }
    }
}
