/*
 * Builds lookup tables from an event list, requests every ticket for those events through a Volley
 * queue, and spreads the response into per-order ticket files plus one in-memory ticket list.
 * prefetchTickets rebuilds the shared companion maps and resets the cache, then queues a GET whose
 * headers carry whichever backend access tokens exist; the instance is its own response and error
 * listener. onResponse works on an IO coroutine: it saves the raw body, reads it back, adds
 * tickets, drops voided orders, re-requests failed entries up to a retry limit, and finally stores
 * the list and sends a local broadcast naming that file. The companion lookups reflect only the
 * event list from the latest prefetchTickets call.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.customui.ErrorBannerHelper
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.network.RequestTag
import com.dranotix.tickets.network.TmxNetworkRequest
import com.dranotix.tickets.network.TmxNetworkRequestListener
import com.dranotix.tickets.network.TmxNetworkResponseErrorListener
import com.dranotix.tickets.network.TmxNetworkResponseListener
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.newarchitecture.util.text.isNfcSupported
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.PresenceSdkFileUtils
import com.dranotix.tickets.util.TMTicketsBrandingColor

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The constructor is private, so getInstance is the only way to create an instance, and the first
 * context passed to it is the one that is kept.
 */
internal class TmxTicketsPrefetcher private constructor(context: Context) : TmxNetworkRequestListener {

    /**
     * The application context is held rather than the caller's context, because the singleton
     * outlives any Activity or Service that first asked for it.
     */
    private val mContext: Context by lazy { context.applicationContext }
    private val tokenManager: TokenManager by lazy { TokenManager.getInstance(mContext) }
    internal val userInfoManager: UserInfoManager by lazy { UserInfoManager.getInstance(mContext) }
    private val secureEntryClock: SecureEntryClock by lazy { CommonUtils.getSecureEntryClock(mContext) }
    private val localBroadcastManager: LocalBroadcastManager by lazy { LocalBroadcastManager.getInstance(mContext) }
    /**
     * Created on the first prefetch and reused afterwards, including for retry requests queued
     * from processTicketsFromServer.
     */
    private var mRequestQueue: RequestQueue? = null
    /**
     * Reset to zero by each prefetchTickets call and raised once per queued retry of failed
     * entries.
     */
    private var retryCount = 0
    private var requestUrl: String? = null

    companion object {
        /**
         * Because the retry check is retryCount <= 4 before the increment, counts 0 through 4 each
         * allow one more request, so at most five retries are queued; at 5 the check fails and
         * processing moves on.
         */
        private const val MAX_NUMBER_OF_RETRIES = 4
        /**
         * Everything in the companion is process-wide state shared by all callers, and only
         * getInstance is synchronized.
         */
        private var prefetcher: TmxTicketsPrefetcher? = null
        /**
         * Captured when a prefetch starts and used later for headers, file names and voided-order
         * deletion, so a response is filed under the member who was current at request time.
         */
        var mStoredMemberId: String? = null
        private val eventForOrderId = LinkedHashMap<String, ShortEvent>()
        private val eventForTapId = LinkedHashMap<String, ShortEvent>()
        private val eventForEventId = LinkedHashMap<String, ShortEvent>()
        private val orderIdForTapOrderId = LinkedHashMap<String, String?>()
        private val tapOrderIdForOrderId = LinkedHashMap<String, String?>()
        private val allEvents = ArrayList<ShortEvent>()
        /**
         * Null until the first prefetch; the ?. calls elsewhere do nothing before then, and each
         * prefetch swaps in a fresh list.
         */
        private var cachedTickets: MutableList<EventTicket>? = null

        /**
         * Synchronized on the companion, so two threads racing here still end up with one shared
         * instance.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(context: Context) = prefetcher ?: TmxTicketsPrefetcher(context).also { prefetcher = it }

        /**
         * If several events list the same order id, this returns the one indexed last, because
         * makeOrdersHash overwrites earlier entries.
         */
        fun findEventByOrder(orderId: String) = eventForOrderId[orderId]

        @JvmStatic
        fun findEventsByOrder(orderId: String): List<ShortEvent> {
            val list = ArrayList<ShortEvent>()
            allEvents.forEach { event ->
                event.hostOrders?.let {
                    for (i in 0 until it.count { it.mOrderId == orderId }) {
                        list.add(event)
                    }
                }
            }
            return list
        }

        /**
         * Only events whose source is not HOST are indexed by event id, so a HOST event id returns
         * null here.
         */
        fun findEventByEventId(eventId: String) = eventForEventId[eventId]

        @JvmStatic
        fun findTapOrderIdByOrderId(refNewId: String): String? {
            return tapOrderIdForOrderId[refNewId]
        }

        @JvmStatic
        fun findOrderIdByOrderTapId(legacyId: String): String? {
            return orderIdForTapOrderId[legacyId]
        }
    }

    fun prefetchTickets(events: List<TmxEventListResponseBody.TmEvent>) {
        // The member id is read before anything else so the headers and file names of this whole
        // round use the same value.
        mStoredMemberId = userInfoManager.memberId
        // A copy-on-write list lets the IO coroutine add and remove tickets while another thread
        // iterates the same list.
        cachedTickets = CopyOnWriteArrayList()
        // The lookup maps must be rebuilt before any response arrives, because response handling
        // resolves every ticket through them.
        makeOrdersHash(events)
        requestUrl = GetTicketsUrlBuilder.buildGetAllTicketsUrl(events,
                ConfigManager.getInstance(mContext).mBarcodeV2Enabled, isNfcSupported(mContext))

        retryCount = 0
        val allTicketsRequest = createAllTicketsRequest(requestUrl!!)

        if (mRequestQueue == null) {
            mRequestQueue = TmxNetworkUtil.initializeRequestQueue(mContext)
        }
        mRequestQueue?.add(allTicketsRequest)
    }

    private fun createAllTicketsRequest(fullUrl: String): TmxNetworkRequest {
        val hostAT = tokenManager.getAccessToken(TMLoginApi.BackendName.HOST)
        val archticsAT = tokenManager.getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        val mfxAT = tokenManager.getAccessToken(TMLoginApi.BackendName.MICROFLEX)
        val request = object : TmxNetworkRequest(mContext, Request.Method.GET, fullUrl, "",
                TmxNetworkResponseListener(this),
                TmxNetworkResponseErrorListener(this)
        ) {
            // Runs when Volley sends the request, but the three tokens were read when the request
            // was built, so a token refreshed in between is not picked up.
            @Throws(AuthFailureError::class)
            override fun getHeaders(): MutableMap<String, String> {
                val h = super.getHeaders().toMutableMap()
                if (hostAT.isNotEmpty()) {
                    // When both host and microflex tokens are present, the microflex bearer is
                    // written later and wins; for example, host "a" and mfx "b" give Authorization
                    // "Bearer b". In the TEST environment no Authorization header is set at all.
                    if (TmxGlobalConstants.getEnvironment() != TicketsSDKSingleton.SDKEnvironment.TEST)
                        h["Authorization"] = "Bearer $hostAT"
                    h["Access-Token-Host"] = hostAT
                }
                if (archticsAT.isNotEmpty()) {
                    h["Access-Token-Archtics"] = archticsAT
                    h["x-tmx-branding-color"] = TMTicketsBrandingColor.getHexBrandingColor(mContext)
                }
                if (mfxAT.isNotEmpty()) {
                    if (TmxGlobalConstants.getEnvironment() != TicketsSDKSingleton.SDKEnvironment.TEST)
                        h["Authorization"] = "Bearer $mfxAT"
                    h["Access-Token-Mfx"] = mfxAT
                }
                // The captured member id replaces any Member-Id that the base request headers
                // already contained.
                mStoredMemberId?.let {
                    if (h.containsKey("Member-Id")) {
                        h.remove("Member-Id")
                    }

                    h["Member-Id"] = it
                }

                h["X-Tmx-Global-User-Id"] = userInfoManager.globalUserId

                return h
            }
        }
        // The backend flags follow the same non-empty checks as the headers, so a missing token
        // turns off both its header and its backend.
        request.enableHostRequest(hostAT.isNotEmpty())
        request.enableArchticsRequest(archticsAT.isNotEmpty())
        request.enableMfxRequest(mfxAT.isNotEmpty())
        request.tag = RequestTag.GET_ALL_TICKETS
        return request
    }

    /**
     * A null response writes nothing, so the file keeps whatever the previous prefetch stored.
     */
    private fun serializeAndWriteToFileWithResponseObject(response: String?) {
        val storage = TmxObjectDataStorage<String>(mContext)
        response?.let {
            storage.storeLatestDataToLocalFile(it, "prefetch_tickets.ser")
        }
    }

    override fun onResponse(response: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            serializeAndWriteToFileWithResponseObject(response)
            val tickets = TmxEventTicketsResponseBody.fromJson(response)
            // The secure entry clock is synced only when the response holds a rotating entry
            // ticket.
            if (tickets?.hasRotatingEntryTicket() == true) {
                secureEntryClock.syncTime()
            }

            // Processing works on the copy read back from the file; if that read gives null or an
            // empty string, no tickets are added and no broadcast is sent.
            val ticketsFromFile = TmxObjectDataStorage<String>(mContext).getLatestKnownDataFromLocalFile("prefetch_tickets.ser")
            if (!ticketsFromFile.isNullOrEmpty()) {
                processTicketsFromServer(ticketsFromFile)
            }
        }
    }

    /**
     * The body is parsed again here rather than reusing the parse from onResponse, because this
     * method receives only the string read back from the file.
     */
    private fun processTicketsFromServer(response: String) {
        if (response.isNotEmpty() == true) {
            val responseBody = TmxEventTicketsResponseBody.fromJson(response)
            responseBody?.let { tickets ->
                tickets.tickets?.forEach { ticket ->
                    addTicketToCache(ticket)
                    if (ticket.mTransfer != null) {
                        addTicketTransferToCache(ticket)
                    }
                    if (ticket.mPosting != null) {
                        addTicketPostingToCache(ticket)
                    }
                }

                // Voided orders are processed after all tickets have been added, so tickets from a
                // voided order are first cached and then removed in the same pass.
                tickets.voidedOrders?.takeIf { it.isNotEmpty() }?.let {
                    subVoidedTicketsFromCache(it)
                }

                // When failed entries remain and retries are left, only those entries are
                // re-requested and the method returns early, so no timestamp is written and no
                // broadcast is sent until a later response finishes; tickets keep accumulating in
                // the same cachedTickets list. An empty retry URL also returns early.
                tickets.failed?.let { failed ->
                    if (GetTicketsUrlBuilder.countRepeatEntry(failed) != 0 && retryCount <= MAX_NUMBER_OF_RETRIES) {
                        retryCount++
                        val url = GetTicketsUrlBuilder.buildGetAllTicketsUrlAndRequestOnlyFailedTickets(failed)
                        if (url.isNotEmpty()) {
                            val allTicketsRequest = createAllTicketsRequest(url)
                            if (mRequestQueue == null) {
                                mRequestQueue = TmxNetworkUtil.initializeRequestQueue(mContext)
                            }
                            mRequestQueue?.add(allTicketsRequest)
                        }
                        return
                    }
                }

                // Once retries have run out (retryCount is 5), the event list is not stamped, but
                // the prefetch timestamp and broadcast below still happen.
                if (retryCount <= MAX_NUMBER_OF_RETRIES) {
                    logLastUpdateTickets()
                }
                ErrorBannerHelper.logLastUpdate(mContext, "prefetch_last_updated")

                Intent().also { intent ->
                    intent.action = "com.dranotix.presencesdk.alleventsupdate"
                    val bundle = Bundle()
                    // The ticket list goes to a file and only that file name travels in the
                    // broadcast, so receivers must read the file themselves.
                    PresenceSdkFileUtils.storeTicketList(mContext, cachedTickets, "presence_sdk_tickets_for_barcode_view.ser")
                    bundle.putString("event_tickets", "presence_sdk_tickets_for_barcode_view.ser")
                    intent.putExtras(bundle)
                    localBroadcastManager.sendBroadcast(intent)
                }
            }
        }
    }

    /**
     * Gives every stored event the same timestamp and rewrites the event list file; nothing
     * happens when that file cannot be read.
     */
    private fun logLastUpdateTickets() {
        val lastUpdate = System.currentTimeMillis()
        val storage = TmxListDataStorage(mContext, TmxEventListResponseBody.TmEvent::class.java)
        val eventList = storage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
        eventList?.let {
            eventList.forEach { it.setLastUpdate(lastUpdate) }
            storage.storeLatestDataToLocalFile(it, TmxConstants.Events.EVENTLIST_SER_FILENAME)
        }
    }

    private fun addTicketToCache(ticket: EventTicket) {
        // Non-HOST tickets get an empty reference and are matched by event id instead; a HOST
        // ticket with a null reference order id is skipped entirely.
        val refId: String? = when (ticket.getSource()) {
            EventSource.HOST -> ticket.mRefOrderId
            else -> ""
        }

        refId?.also { ref ->
            val memberId = mStoredMemberId
            val event: ShortEvent? = when (ticket.getSource()) {
                EventSource.HOST -> findEventByOrder(ref)
                else -> ticket.mEventId?.let { eventid -> findEventByEventId(eventid) }
            }

            // A ticket whose order or event id is not in the lookup maps is dropped, with neither
            // a cache entry nor a file.
            event?.let { event ->
                val filename = when (ticket.getSource()) {
                    EventSource.HOST -> PresenceSdkFileUtils.buildTicketsFilename(event, ref, memberId)
                    else -> PresenceSdkFileUtils.buildTicketsFilename(ticket.mEventId, ref, memberId)
                }

                // HOST tickets take the event id of their matched event and lose memberIdFilter;
                // other tickets keep both fields as received.
                val newTicket = ticket.copy(
                        mEventId = when (ticket.getSource()) {
                            EventSource.HOST -> event.eventId
                            else -> ticket.mEventId
                        },
                        memberIdFilter = when (ticket.getSource()) {
                            EventSource.HOST -> null
                            else -> ticket.memberIdFilter
                        })
                // Duplicates are detected only by ticket id, and only when both ids are non-null,
                // so tickets without an id are always appended.
                if (cachedTickets?.any { it.mTicketId != null && newTicket.mTicketId != null &&
                                it.mTicketId == newTicket.mTicketId} != true) {
                    cachedTickets?.add(newTicket)
                }

                val storage = TmxListDataStorage<EventTicket>(mContext, EventTicket::class.java)
                // Each order or event has its own file, which is read, extended with the ticket if
                // an equal one is not already there, and written back.
                val filteredTickets: MutableList<EventTicket> = storage.getLatestKnownDataFromLocalFile(filename) ?: CopyOnWriteArrayList<EventTicket>()

                if (!filteredTickets.contains(newTicket)) {
                    filteredTickets.add(newTicket)
                }

                storage.storeLatestDataToLocalFile(filteredTickets, filename)
            }
        }
    }

    /**
     * Saves the full voided list first, then handles only entries whose reference order id is
     * non-empty.
     */
    private fun subVoidedTicketsFromCache(voidedTickets: List<TmxEventTicketsResponseBody.HostVoidedOrder>) {
        TmxListDataStorage<TmxEventTicketsResponseBody.HostVoidedOrder>(
                mContext, TmxEventTicketsResponseBody.HostVoidedOrder::class.java
        ).storeLatestDataToLocalFile(voidedTickets, "VOIDED_ORDERS.ser")

        val storage = TmxListDataStorage<EventTicket>(mContext, EventTicket::class.java)

        val ordersToProcess = ArrayList<String>()
        voidedTickets.forEach { ticket ->
            ticket.refOrderId?.takeIf { it.isNotEmpty() }?.let {
                ordersToProcess.add(it)
            }
        }

        // An order id with no known event is skipped, so its tickets stay both in the cache and on
        // disk.
        ordersToProcess.forEach { orderId ->
            findEventByOrder(orderId)?.let { event ->
                storage.deleteFile(PresenceSdkFileUtils.buildTicketsFilename(event, orderId, mStoredMemberId))

                val ticketsToRemove = arrayListOf<EventTicket>()
                // Only HOST tickets whose reference order id equals the voided id are removed;
                // other tickets of the same event stay.
                cachedTickets?.forEach { ticket ->
                    if (ticket.getSource() == EventSource.HOST && ticket.mRefOrderId != null &&
                            ticket.mRefOrderId == orderId) {
                        ticketsToRemove.add(ticket)
                    }
                }

                cachedTickets?.removeAll(ticketsToRemove)
            }
        }
    }

    private fun addTicketTransferToCache(ticket: EventTicket) {

        // Non-HOST tickets get an empty reference here, which is only ever read in the HOST branch
        // below.
        val refId = when (ticket.getSource()) {
            EventSource.HOST -> ticket.mRefOrderId
            else -> ""
        }

        // a ticket without a source keeps an empty event id
        val eventId: String? = when (ticket.getSource()) {
            // A HOST ticket whose order is unknown yields a null event id, and the block below is
            // skipped for it.
            EventSource.HOST -> refId?.let { findEventByOrder(it)?.eventId }
            null -> ""
            else -> ticket.mEventId
        }

        eventId?.also { eventId ->
            val filename = eventId + "_.ser"
            val storage = TmxListDataStorage(mContext, TmxTransferDetailsResponseBody.TmxTransferDetailItem::class.java)
            val previousTransfer: MutableList<TmxTransferDetailsResponseBody.TmxTransferDetailItem> = storage.getLatestKnownDataFromLocalFile(filename) ?: CopyOnWriteArrayList()
            ticket.mTransfer?.let {
                storage.storeLatestDataToLocalFile(previousTransfer, filename)
            }
        }
    }

    private fun addTicketPostingToCache(ticket: EventTicket) {

        val refId = when (ticket.getSource()) {
            EventSource.HOST -> ticket.mRefOrderId
            else -> ""
        }

        // Unlike the transfer path, a ticket with no source falls into the else branch and uses
        // its own event id.
        val eventId: String? = when (ticket.getSource()) {
            EventSource.HOST -> refId?.let { findEventByOrder(it)?.eventId }
            else -> ticket.mEventId
        }

        eventId?.also { eventId ->
            val filename = eventId + "_.ser"
            val storage = TmxListDataStorage(mContext, TmxPostingDetailsResponseBody.TmxPostingItem::class.java)
            val previousPosting = storage.getLatestKnownDataFromLocalFile(filename)
            // When no earlier posting list exists, an empty list is written so the file is present
            // afterwards.
            storage.storeLatestDataToLocalFile(previousPosting ?: CopyOnWriteArrayList(), filename)
        }
    }

    /**
     * All six shared collections are cleared first, so lookups from an earlier event list cannot
     * leak into this round.
     */
    private fun makeOrdersHash(events: List<TmxEventListResponseBody.TmEvent>) {
        eventForOrderId.clear()
        eventForTapId.clear()
        eventForEventId.clear()
        orderIdForTapOrderId.clear()
        tapOrderIdForOrderId.clear()
        allEvents.clear()
        events.forEach { event ->
            val shortEvent = ShortEvent(event)
            allEvents.add(shortEvent)
            // HOST events are indexed only through their orders and never by event id; every other
            // source is indexed only by event id.
            when (event.getSource()) {
                EventSource.HOST -> {
                    event.hostOrders?.forEach { order ->
                        val orderId = order.mOrderId
                        val tapId = order.mLegacyOrderId
                        // An order with a null order id is still indexed by its legacy id, with a
                        // null value in orderIdForTapOrderId.
                        if (orderId != null) {
                            eventForOrderId[orderId] = shortEvent
                            tapOrderIdForOrderId[orderId] = tapId
                        }
                        if (tapId != null) {
                            eventForTapId[tapId] = shortEvent
                            orderIdForTapOrderId[tapId] = orderId
                        }
                    }
                }
                else -> {
                    shortEvent.eventId?.let {
                        eventForEventId.put(it, shortEvent)
                    }
                }
            }
        }
    }

    /**
     * Network errors are ignored: nothing is broadcast and nothing is retried, since retries come
     * only from failed entries inside a successful response.
     */
    override fun onError(statusCode: Int, errorDesc: String?) {}
}
