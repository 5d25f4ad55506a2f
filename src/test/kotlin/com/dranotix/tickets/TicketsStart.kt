package com.dranotix.tickets

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.belravel.nba.mobile.AppDriver
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.authenticationsdk.AuthTestSupport.until
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.event_tickets.EventTicketsView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The tickets screens as the app's start reaches them: the tickets link, the member's sign-in, the event list. */
object TicketsStart {
    /** The driver of the last start. */
    lateinit var driver: AppDriver

    /** The tickets screen of the last [eventTickets], to recreate it as the system does. */
    lateinit var ticketsScreen: ActivityController<EventTicketsView>

    /** Answers the tickets launcher once its event list shows [event] (if not null); [beforeSignIn] runs while the sign-in screen shows. */
    fun eventList(event: String? = "Leafs vs Canadiens", beforeSignIn: () -> Unit = {}): FragmentActivity {
        TicketsTestSupport.resetSingletons()
        val d = AppDriver.launch("yc://feature/TM_TICKETS").also { driver = it }
        d.until { d.current() is ModernAccountsLoginScreen }
        beforeSignIn()
        AuthTestSupport.signInOnLoginPage(d, "Sign In to Leafs")
        if (event != null) d.until { d.screenText().contains("\"$event\"") }
        while (shadowOf(d.current()).nextStartedActivityForResult != null) Unit
        return d.current() as FragmentActivity
    }

    /** Taps [event]'s row in the list (it follows the invites that name it) and answers the tickets screen it starts. */
    fun eventTickets(event: String): FragmentActivity {
        val list = eventList(event)
        fun rows(v: View): List<View> = when {
            v.visibility != View.VISIBLE -> emptyList()
            v is TextView && v.text.toString() == event -> listOf(v)
            v is ViewGroup -> (0 until v.childCount).flatMap { rows(v.getChildAt(it)) }
            else -> emptyList()
        }
        var row: View = rows(list.window.decorView).last()
        while (!row.isClickable && row.parent is View) row = row.parent as View
        row.performClick()
        ticketsScreen = Robolectric.buildActivity(EventTicketsView::class.java, shadowOf(list).nextStartedActivity).setup()
        return ticketsScreen.get()
    }
}
