package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.EventTicket
import com.dranotix.tickets.EventTicketsListener
import com.dranotix.tickets.EventTicketsManager
import com.dranotix.tickets.TicketsTestSupport
import com.dranotix.tickets.TicketsTestSupport.settleUntil
import com.dranotix.tickets.TicketsTestSupport.texts
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.util.PresenceSdkFileUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
        TicketsTestSupport.signIn()
        val activity = TicketsTestSupport.host(EventsContainerFragment.newInstance())
        assertTrue(settleUntil { texts(activity).contains("Leafs vs Canadiens") })

        val stored = { PresenceSdkFileUtils.retrieveTicketList(activity, "presence_sdk_tickets_for_barcode_view.ser") }
        assertTrue(settleUntil { stored()?.size == 3 })
        assertEquals(listOf("H2002-1", "H2002-2", "A1001-1"), stored()!!.map { it.mTicketId })
        val order = PresenceSdkFileUtils.retrieveTicketList(activity,
            PresenceSdkFileUtils.buildTicketsFilename("H2002", "O-77", "7.1234567.1"))
        assertEquals(listOf("3", "4"), order!!.map { it.mSeatLabel })
        assertEquals("Auston", order[1].mTransfer?.recipient?.mFirstName)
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
                override fun onEventTicketsFailure(error: String?) {}
            })

        assertTrue(settleUntil { tickets != null })
        assertEquals(listOf("112/8/3", "112/8/4"), tickets!!.map { "${it.section}/${it.row}/${it.seat}" })
    }
}
