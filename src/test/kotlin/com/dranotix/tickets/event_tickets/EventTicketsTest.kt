package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.EventTicket
import com.dranotix.tickets.EventTicketsListener
import com.dranotix.tickets.EventTicketsManager
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsStart
import com.dranotix.tickets.TicketsTestSupport
import com.dranotix.tickets.TicketsTestSupport.settleUntil
import com.dranotix.tickets.TicketsTestSupport.texts
import com.dranotix.authenticationsdk.AuthTestSupport.until
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.util.Either
import com.dranotix.tickets.util.PresenceSdkFileUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class EventTicketsTest {
    @After
    fun stop() = StandInServer.stop()

    @Test
    fun theEventListPrefetchesTheTicketsOfItsEventsAndOrders() {
        val activity = TicketsStart.eventList()
        assertTrue(settleUntil { texts(activity).contains("Leafs vs Canadiens") })

        // Reads the file again on each call, so the poll below sees it once the prefetch writes
        // it.
        val stored = { PresenceSdkFileUtils.retrieveTicketList(activity, "presence_sdk_tickets_for_barcode_view.ser") }
        // Three tickets are expected: two of host event H2002 and one of A1001.
        assertTrue(settleUntil { stored().size == 3 })
        assertEquals(listOf("H2002-1", "H2002-2", "A1001-1"), stored().map { it.mTicketId })
        // Order tickets go to a file whose name is built from the host event id, the order id and
        // the member id.
        val order = PresenceSdkFileUtils.retrieveTicketList(activity,
            PresenceSdkFileUtils.buildTicketsFilename("H2002", "O-77", "7.1234567.1"))
        assertEquals(listOf("3", "4"), order.map { it.mSeatLabel })
        // The ?. calls give null if the second seat has no transfer, and the equality then fails.
        assertEquals("Auston", order[1].mTransfer?.recipient?.mFirstName)
    }

    @Test
    fun anEventOfTheListOpensItsTicketCardsWithTheirActions() {
        val activity = TicketsStart.eventTickets("Leafs vs Canadiens")

        assertTrue(texts(activity).toString(), settleUntil { texts(activity).containsAll(listOf("112", "8", "3", "View Ticket")) })
        // The first card, seat 3, shows no cancel action; the second card, seat 4, does once the
        // pager moves to it.
        assertTrue("Cancel Transfer" !in texts(activity))
        TicketsTestSupport.tap(activity, "View Ticket")
        val barcodes = shadowOf(activity).nextStartedActivity
        assertEquals("com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView", barcodes.component?.className)
        // The barcode screen receives the prefetch file's name, not the tickets themselves.
        assertEquals("presence_sdk_tickets_for_barcode_view.ser", barcodes.getStringExtra("event_tickets"))

        // Moves the pager to the second ticket directly rather than by a swipe.
        activity.requireViewById<ViewPager2>(R.id.tickets_vp_tickets).currentItem = 1
        assertTrue(texts(activity).toString(), settleUntil { texts(activity).containsAll(listOf("4", "Cancel Transfer")) })
    }

    /** On a phone's screen, the page of a host event (with its modules) shows its whole ticket card: seat, row and View Ticket, which opens the ticket. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun aHostEventsTicketCardShowsWholeOnAPhone() {
        TicketsStart.eventList()
        // The driver's tap returns the driver the rest of the test uses.
        val d = TicketsStart.driver.tap("Leafs vs Canadiens")
        d.until { d.current() is EventTicketsView && "Seat Upgrades" in texts(d.current()) }
        val button = d.byId("tickets_btn_view_ticket")
        val shown = android.graphics.Rect()
        // getGlobalVisibleRect fills shown with the part of the button on screen; equal heights
        // mean no part is cut off at this 470dp height.
        assertTrue(shown.toString(), button.getGlobalVisibleRect(shown) && shown.height() == button.height)
        d.tap("View Ticket")
        assertEquals("com.dranotix.tickets.event_tickets.TmxTicketAccessPagerView", d.current().javaClass.name)
    }

    @Test
    fun theTicketsOfAnOrderComeFromTheSecureTicketsService() {
        TicketsTestSupport.signIn()
        val context = TicketsTestSupport.context
        val events = TmxEventListResponseBody.fromJson(javaClass.getResource("/standin/tickets/tmx/events.json")!!.readText())!!.events

        var tickets: List<EventTicket>? = null
        EventTicketsManager(context).getOrderTickets(events.first { it.mHostEventId == "H2002" }, "O-77",
            object : EventTicketsListener {
                override fun onEventTicketsSuccess(list: List<EventTicket>) { tickets = list }
                // A failure leaves tickets null, so the poll below runs out and the assertion
                // fails.
                override fun onEventTicketsFailure(error: String?) {}
            })

        assertTrue(settleUntil { tickets != null })
        assertEquals(listOf("112/8/3", "112/8/4"), tickets!!.map { "${it.section}/${it.row}/${it.seat}" })
    }

    @Test
    fun anEventsTicketsLoadWithTheOnesThatCanStillBeSentOrSold() {
        val activity = TicketsStart.eventList()
        // Also waits for the Retrofit instance, which the fetcher below is built on.
        assertTrue(settleUntil { texts(activity).contains("Leafs vs Canadiens") && RetrofitObject.getRetrofit() != null })
        // The hand-built event starts with a ticket count of 4; the last assertion shows the fetch
        // sets it to the 2 tickets returned.
        val event = TmxEventListModel.EventInfo("H2002", "Leafs vs Canadiens", "2030-02-01T00:00:00Z", "Scotiabank Arena", null,
            EventSource.HOST, listOf(TmxEventListResponseBody.HostOrder().apply { mOrderId = "O-77"; mLegacyOrderId = "L-77" }),
            "T2002", false, 4, "CA")
        val fetcher = TicketsFetcher.Factory(ConfigManager.getInstance(activity))
            .create(event, RetrofitObject.getRetrofit()!!, activity, "Sat, Feb 1")
        val viewModel = TicketsContainerViewModel(fetcher,
            TicketsTempFileDeleter(TmxListDataStorage(activity, TmxEventTicketsResponseBody.EventTicket::class.java)))

        viewModel.fetchTickets(event, false)

        assertTrue(settleUntil { viewModel.tickets.value != null })
        val response = (viewModel.tickets.value as Either.Data).d
        assertEquals(listOf("H2002-1", "H2002-2"), response.ticketInfoList.map { it.mTicketId })
        // H2002-2 has one transfer sent and H2002-1 none, and only H2002-1 is listed as
        // transferable.
        assertEquals(listOf("H2002-1"), response.transferableTickets.map { it.mTicketId })
        assertEquals(listOf(0, 1), response.ticketInfoList.map { it.mTransferSentCount })
        assertEquals(2, event.mTicketCount)
    }
}
