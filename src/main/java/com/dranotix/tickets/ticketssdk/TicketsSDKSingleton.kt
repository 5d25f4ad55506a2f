/*
 * Holds the tickets SDK's process-wide state in one object: the environment and host hooks, the
 * authentication SDK the host built, and the two bus managers that screens share. getDetails
 * rebuilds the member from login data stored per backend. Logout goes through the TMLoginApi
 * overload, which clears tokens, then the stored event list, then the buses. It then starts the
 * authentication SDK's own logout and finally calls back the host. jumpToOrderOrEvent reads the
 * same stored event list that logout deletes, so after a logout it answers false.
 */
package com.dranotix.tickets.ticketssdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.event_tickets.EventTicketsView
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge.LogoutInteractorWithTmLoginApi
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The tickets SDK's entry: its configuration, the buses its screens share, log out and jumps into an event. */
object TicketsSDKSingleton {

    enum class SDKEnvironment { Production, Staging, Preprod, TEST }
    enum class HostEnvironment { US, UK }

    /**
     * The entries are lower case, hence the lint suppression; jumpToOrderOrEvent matches event
     * against an event's id and order against the event's host order ids.
     */
    @Suppress("EnumEntryName")
    enum class EventIdType { event, order }

    @JvmStatic
    var environment = SDKEnvironment.Production

    /** Set by the host to get a logout item in the event list's menu. */
    @JvmStatic
    var logoutMenuItemCallback: (() -> Unit)? = null

    @JvmStatic
    var canShowHelp = false

    /** Set by the host to open its help page from the tickets screens. */
    @JvmStatic
    var contextMenuListener: WeakReference<ContextMenuListener>? = null

    /**
     * Null until setTMAuthentication is called. While it is null, getLoginIntent throws
     * IllegalArgumentException and logout skips the authentication logout.
     */
    private var tmAuthentication: TMAuthentication? = null

    /** The authentication SDK the host built; the tickets screens read the member's session from it. */
    @JvmStatic
    fun setTMAuthentication(authentication: TMAuthentication?) {
        tmAuthentication = authentication
    }

    @JvmStatic
    fun getTMAuthentication() = tmAuthentication

    /** The signed-in member's details as stored for each backend; null before the member is known. */
    @JvmStatic
    fun getDetails(context: Context): TMMemberInfo? {
        val users = UserInfoManager.getInstance(context)
        val archtics = users.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
        val host = users.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)
        // Answers null only when neither backend has stored details. Otherwise each stored side
        // maps to its member type and a missing side stays null; e.g. Archtics stored and host
        // absent gives TMMemberInfo(ArchticsMember(...), null).
        if (archtics == null && host == null) return null
        return TMMemberInfo(
            archtics?.let { TMMemberInfo.ArchticsMember(it.memberId, it.firstName, it.lastName, it.email, it.phone) },
            host?.let { TMMemberInfo.HostMember(it.memberId, it.firstName, it.lastName, it.email, it.phone) })
    }

    /** The authentication SDK's sign-in screen for the host's authentication. */
    @JvmStatic
    fun getLoginIntent(activity: Activity): Intent =
        requireNotNull(tmAuthentication) { "No authentication was set" }.getLoginIntent(activity)

    /**
     * These are vars because logout swaps in fresh managers; a reference kept across a logout
     * still points at the discarded one, so fetch them through the getters.
     */
    private var eventListBusManager = EventListBusManager()
    private var invitesBusManager = InvitesBusManager()

    @JvmStatic
    fun getEventListBusManager() = eventListBusManager

    @JvmStatic
    fun getInvitesBusManager() = invitesBusManager

    /** Forgets the member's tokens, details and stored events, calls [onLogout] before it returns, and ends the session on the server. */
    @JvmStatic
    @JvmOverloads
    fun logout(context: Context, onLogout: () -> Unit = {}) {
        // Only when TMLoginApi yields an instance are the tokens, the stored event list and the
        // buses cleared; a null instance skips all three.
        TMLoginApi.getInstance(context)?.let { logout(context, LogoutInteractorWithTmLoginApi(it)) }
        // This is a fresh scope tied to no lifecycle. UNDISPATCHED runs the coroutine on the
        // calling thread up to its first suspension instead of queueing it on Main, so the
        // authentication logout has begun before onLogout runs.
        tmAuthentication?.let { CoroutineScope(Dispatchers.Main).launch(start = CoroutineStart.UNDISPATCHED) { it.logout(context) } }
        // Runs without waiting for the authentication logout to finish, since that coroutine may
        // still be suspended.
        onLogout()
    }

    @JvmStatic
    fun logout(context: Context, logoutInteractor: LogoutInteractorWithTmLoginApi) {
        // Tokens go first, then the stored event list, so jumpToOrderOrEvent finds no events
        // afterwards.
        logoutInteractor.logout()
        TmxListDataStorage(context, TmxEventListResponseBody.TmEvent::class.java)
            .deleteFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
        // The new managers start empty, dropping whatever state the old ones held.
        eventListBusManager = EventListBusManager()
        invitesBusManager = InvitesBusManager()
    }

    /** Opens the tickets of the stored event with this event id, or holding this order; false if none is stored. */
    @JvmStatic
    fun jumpToOrderOrEvent(context: Context, id: String, idType: EventIdType): Boolean {
        // orEmpty turns a null result, such as no stored list, into no events, so the lookup below
        // answers false.
        val events = TmxListDataStorage(context, TmxEventListResponseBody.TmEvent::class.java)
            .getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME).orEmpty()
        // The first match wins. E.g. with idType order and id "A1", it picks the first event whose
        // hostOrders hold an order with mOrderId "A1"; a null hostOrders counts as no orders.
        val event = events.firstOrNull {
            when (idType) {
                EventIdType.event -> it.eventId == id
                EventIdType.order -> it.hostOrders.orEmpty().any { order -> order.mOrderId == id }
            }
        } ?: return false
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context, such as the
        // application context.
        context.startActivity(
            Intent(context, EventTicketsView::class.java)
                .putExtra("selected_event", TmxEventListModel.toEventInfo(event))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        return true
    }
}
