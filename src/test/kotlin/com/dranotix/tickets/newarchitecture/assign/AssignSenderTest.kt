/*
 * Drives the assign sender sheet, where a member keeps one ticket and sends or edits the others.
 * Taps reach Compose nodes through the semantics tree, and results are read back from
 * StandInServer as JSON under tickets/tmx/assign/<id>.json. openSheet builds the sheet straight
 * from an event and its tickets, while the first test reaches it from the event tickets screen.
 * Later steps drive the view model from AssignInjector with AssignSenderEvents directly for
 * editing and cancelling. As the asserts expect, the keep-one confirm stores AS-S1 and the first
 * send stores AS-S2.
 */
package com.dranotix.tickets.newarchitecture.assign

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.belravel.nba.mobile.ComposeScreen
import com.dranotix.tickets.TicketsStart
import com.dranotix.tickets.TicketsTestSupport
import com.dranotix.tickets.TicketsTestSupport.settleUntil
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.TicketUI
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.AssignSenderStandIn
import standin.StandInServer
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class AssignSenderTest {
    @After
    fun stop() = StandInServer.stop()

    /**
     * Seat titles in ticket order; index i becomes ticket id A1001-(i+1), so seats[0] belongs to
     * A1001-1 and seats[2] to A1001-3.
     */
    private val seats = listOf("Sec 305, Row 2, Seat 11", "Sec 305, Row 2, Seat 12", "Sec 305, Row 2, Seat 13")

    /** Opens the sheet on the event the member's event list holds, as the event's tickets screen does. */
    private fun openSheet(): View {
        // A signed-in member comes first, and AssignSenderStandIn is installed on the running
        // server before any screen that needs it is opened.
        TicketsTestSupport.signIn()
        AssignSenderStandIn.install(StandInServer.get())
        // The hosted event list fragment is the caller passed to newAssign, and the sheet is not
        // built until AssignInjector.getPSDKBridge is non-null.
        val events = TicketsTestSupport.host(EventsContainerFragment.newInstance())
        assertTrue(settleUntil { AssignInjector.getPSDKBridge() != null })
        // Every ticket starts AVAILABLE in both status fields and is marked isArchtics.
        val tickets = seats.mapIndexed { i, seat ->
            TicketUI("A1001-${i + 1}", seat, TicketUI.Status.AVAILABLE, TicketUI.Status.AVAILABLE, isArchtics = true)
        }
        val intent = AssignSenderActivity.newAssign(events, EventUI("A1001", "Leafs vs Bruins", tickets))
        // The intent is built here and launched through Robolectric, so the sheet runs without the
        // tickets screen in between.
        val root = Robolectric.buildActivity(AssignSenderActivity::class.java, intent).setup().get().window.decorView
        // The attending question is the sheet's first step, so its text means the sheet is ready
        // for taps.
        assertTrue(settleUntil { ComposeScreen.texts(root).contains("Are you attending Leafs vs Bruins?") })
        return root
    }

    @Test
    fun theEventTicketsScreenOpensTheSheetOnItsTicketsAndTheMemberKeepsOne() {
        val activity = TicketsStart.eventTickets("Leafs vs Bruins")
        // Installed after the tickets screen starts but before the tap that opens the sheet.
        AssignSenderStandIn.install(StandInServer.get())
        assertTrue(settleUntil { TicketsTestSupport.texts(activity).contains("Transfer tickets") })
        TicketsTestSupport.tap(activity, "Transfer tickets")
        // The tap only records the start, so the recorded intent is built into the sheet activity
        // here.
        val root = Robolectric.buildActivity(AssignSenderActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get().window.decorView
        assertTrue(settleUntil { ComposeScreen.texts(root).contains("Are you attending Leafs vs Bruins?") })
        tap(root, "Yes, I am attending")
        tap(root, seats[0])
        tap(root, "Confirm")
        // Polls until the server answers 200 for AS-S1, meaning the keep-one assign has been
        // stored.
        assertTrue(settleUntil { status("AS-S1") == 200 })
        // Only the chosen seat, seats[0], must be in it, as ticket A1001-1.
        assertEquals(listOf("A1001-1"), assign("AS-S1")["tickets"].asJsonArray.map { it.asJsonObject["ticket_id"].asString })
    }

    @Test
    fun theMemberKeepsOneTicketSendsOneAndEditsChangesAndCancelsThatAssign() {
        val root = openSheet()
        tap(root, "Yes, I am attending")
        tap(root, seats[0])
        tap(root, "Confirm")
        // This step appears once the member's own ticket is confirmed, and the stored assign is of
        // type SELF.
        assertTrue(settleUntil { ComposeScreen.texts(root).contains("Assign the other tickets") })
        assertEquals("SELF", assign("AS-S1")["assignment_type"].asString)

        tap(root, seats[1])
        tap(root, "Enter manually")
        // Filled into the first three editable fields in order: first name, last name, then the
        // address.
        type(root, "Jamie", "Doe", "jamie@example.com")
        tap(root, "Confirm")
        // The first Confirm saves the contact and shows its address; the second Confirm sends the
        // tickets.
        assertTrue(settleUntil { ComposeScreen.texts(root).contains("jamie@example.com") })
        tap(root, "Confirm")
        assertTrue(settleUntil { ShadowToast.getTextOfLatestToast() == "Tickets sent to Jamie Doe" })
        // The send stores AS-S2 with the entered address and only seats[1], ticket A1001-2.
        val sent = assign("AS-S2")
        assertEquals("jamie@example.com", sent["recipient"].asJsonObject["email"].asString)
        assertEquals(listOf("A1001-2"), sent["tickets"].asJsonArray.map { it.asJsonObject["ticket_id"].asString })

        // From here edits go through view model events rather than taps; the contact is rebuilt
        // with the same fields that were entered.
        val jamie = Contact("Jamie", "Doe", "jamie@example.com", Contact.Type.MAIL)
        val viewModel = AssignInjector.getAssignSenderViewModel()
        // Opens the edit for the confirmed contact; seats[2] shows once the tickets the edit
        // offers are listed.
        viewModel.dispatch(AssignSenderEvents.OnAssignee.Confirmed.Edit(jamie))
        assertTrue(settleUntil { ComposeScreen.texts(root).contains(seats[2]) })
        // single fails if no offered ticket, or more than one, has that seat's title.
        val ticket3 = viewModel.viewState.value.step3!!.assigneeSelection!!.contactSelected!!.dependantTickets!!.single { it.title == seats[2] }
        // Adds that ticket and removes none, so AS-S2 grows from A1001-2 to A1001-2 and A1001-3.
        viewModel.dispatch(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Edit(jamie, emptyList(), listOf(ticket3)))
        assertTrue(settleUntil { ShadowToast.getTextOfLatestToast() == "Transfer updated" })
        assertEquals(listOf("A1001-2", "A1001-3"), assign("AS-S2")["tickets"].asJsonArray.map { it.asJsonObject["ticket_id"].asString })

        val alex = Contact("Alex", "Roe", "alex@example.com", Contact.Type.MAIL)
        viewModel.dispatch(AssignSenderEvents.OnAssignee.Confirmed.Edit(jamie))
        // Editing again, this time to change the person; the wait makes sure a contact is selected
        // before EditContact replaces it for ticket3.
        assertTrue(settleUntil { viewModel.viewState.value.step3?.assigneeSelection?.contactSelected != null })
        viewModel.dispatch(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact(alex, listOf(ticket3), false))
        assertTrue(settleUntil { ComposeScreen.texts(root).contains("Tickets for Alex Roe") })
        // AS-S2 itself now carries the new address.
        assertEquals("alex@example.com", assign("AS-S2")["recipient"].asJsonObject["email"].asString)

        // Delete only raises showCancelTransferDialog; the Confirm event below does the cancel,
        // and both take the single confirmed ticket, so more than one would throw.
        viewModel.dispatch(AssignSenderEvents.OnAssignee.Confirmed.Delete(alex, viewModel.viewState.value.step3!!.confirmed!!.tickets.single().ticket))
        assertTrue(settleUntil { viewModel.viewState.value.step3?.confirmed?.showCancelTransferDialog != null })
        viewModel.dispatch(AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Confirm(alex, viewModel.viewState.value.step3!!.confirmed!!.tickets.single().ticket))
        assertTrue(settleUntil { ShadowToast.getTextOfLatestToast() == "Transfer cancelled" })
        // 404 means the assign is gone from the server.
        assertEquals(404, status("AS-S2"))
        // The seat the cancelled assign held is shown again in the sheet.
        assertTrue(ComposeScreen.texts(root).contains(seats[1]))
    }

    @Test
    fun aMailAddressThatIsNotOneKeepsTheFormOpen() {
        val root = openSheet()
        tap(root, "Yes, I am attending")
        tap(root, seats[0])
        tap(root, "Confirm")
        assertTrue(settleUntil { ComposeScreen.texts(root).contains("Assign the other tickets") })
        tap(root, seats[1])
        tap(root, "Enter manually")
        // The address has no @, so the form must stay open with its error and nothing must be
        // sent.
        type(root, "Jamie", "Doe", "jamie.example.com")
        tap(root, "Confirm")
        assertTrue(settleUntil { ComposeScreen.texts(root).contains("Check the name and the email or phone number") })
        // AS-S2 never exists, so the rejected contact made no assign.
        assertEquals(404, status("AS-S2"))
    }

    /**
     * responseCode reports a 404 without throwing, unlike readText, which is why absence checks
     * use status.
     */
    private fun status(id: String) =
        (URL(StandInServer.get().baseUrl() + "tickets/tmx/assign/$id.json").openConnection() as HttpURLConnection).responseCode

    /**
     * readText throws on a 404, so this is only called for assigns expected to exist.
     */
    private fun assign(id: String): JsonObject =
        JsonParser.parseString(URL(StandInServer.get().baseUrl() + "tickets/tmx/assign/$id.json").readText()).asJsonObject

    /**
     * Collects every semantics node under root, parents before children, from each Compose root
     * found among the views.
     */
    private fun nodes(root: View): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        fun roots(v: View) {
            // The unmerged tree keeps a text and the clickable parent holding it as separate
            // nodes, which tap relies on.
            if (v is ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) roots(v.getChildAt(i))
        }
        roots(root)
        return out
    }

    /** Clicks the last shown node with the text that can be clicked itself or through a parent. */
    private fun tap(root: View, text: String) {
        // The text segments are joined with spaces before comparing. generateSequence climbs from
        // each matching node through its parents to the first one carrying OnClick, and lastOrNull
        // takes the later match in tree order when a text appears twice. The action's Boolean
        // result counts, so a click that returns false keeps the poll going until settleUntil
        // gives up.
        assertTrue(ComposeScreen.texts(root).toString(), settleUntil {
            nodes(root).filter { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { t -> t.text } == text }
                .mapNotNull { generateSequence(it) { n -> n.parent }.firstNotNullOfOrNull { n -> n.config.getOrNull(SemanticsActions.OnClick) } }
                .lastOrNull()?.action?.invoke() == true
        })
        // Its result is ignored; it is called only for the settling it does after the click.
        settleUntil { true }
    }

    /** Types into the shown text fields in order. */
    private fun type(root: View, vararg texts: String) {
        // Waits until there are enough editable fields for all texts; the list is rebuilt for each
        // text because typing can recompose the tree and replace nodes.
        assertTrue(settleUntil { nodes(root).count { it.config.getOrNull(SemanticsActions.SetText) != null } >= texts.size })
        texts.forEachIndexed { i, text ->
            nodes(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[i]
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            settleUntil { true }
        }
    }
}
