/*
 * Robolectric tests of the membership portal's restaurant reservation flow, opened by
 * PortalTestSupport.openPortal and driven through AppDriver together with direct view calls, on a
 * w400dp-h4000dp screen. reserve picks the venue and checks that the form is prefilled. It then
 * sets a phone number, tomorrow's date and 7:00 PM by calling the material date and time pickers'
 * listeners, checks availability and counts the offered slots, and books with notes unless book is
 * false. The first test books a slot and then tries the same request again, expecting one slot
 * fewer and an unavailable result; the second recreates the screen after choosing to edit.
 */
package com.belvolio.membershipportal.ui

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.belravel.nba.mobile.AppDriver
import com.belravel.nba.mobile.activities.MembershipPortalLauncherActivity
import com.belvolio.membershipportal.PortalTestSupport
import com.belvolio.membershipportal.PortalTestSupport.activity
import com.belvolio.membershipportal.PortalTestSupport.settle
import com.belvolio.membershipportal.PortalTestSupport.texts
import com.belvolio.membershipportal.R
import com.belvolio.membershipportal.ui.screens.restaurants.checkavailability.RestaurantReservationCheckAvailabilityActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

/** Reserving a table from the portal: cover, date, time and party size, a slot and notes, then the result. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class RestaurantReservationTest {
    /**
     * Stops every server that the portal support started, after each test.
     */
    @After fun tearDown() = PortalTestSupport.stopServers()

    /**
     * expectedSlots is the slot count the availability screen should list. When book is true, the
     * method returns the result screen; otherwise it returns the availability screen unchanged.
     */
    private fun reserve(d: AppDriver, expectedSlots: Int, book: Boolean = true): Activity {
        d.tap("Chefs Table")
        assertTrue(texts(d).containsAll(listOf("Chefs Table", "40 Bay St, Toronto")))
        d.tap("restaurantReservation_btnMakeReservation")
        val form = d.activity
        // The first name comes prefilled from the member's profile rather than typed in.
        assertEquals("Alex", form.findViewById<EditText>(R.id.restaurantReservation_etFirstName)!!.text.toString())
        form.findViewById<EditText>(R.id.restaurantReservation_etPhoneNumber)!!.setText("(416) 555-0199")
        // Tomorrow's date, with Calendar rolling over the month or year when needed.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        form.findViewById<View>(R.id.restaurantReservation_etDate)!!.performClick()
        // Settling lets the date picker's dialog fragment attach, so it can be found by its tag.
        settle()
        (form.supportFragmentManager.findFragmentByTag("Datepickerdialog") as DatePickerDialog).let {
            // Calls the picker's date listener directly with the fields read from the Calendar,
            // then dismisses the dialog as picking a date would.
            it.onDateSetListener.onDateSet(it, day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
            it.dismiss()
        }
        form.findViewById<View>(R.id.restaurantReservation_etTime)!!.performClick()
        settle()
        (form.supportFragmentManager.findFragmentByTag("Timepickerdialog") as TimePickerDialog).let {
            // the member picks 7:00 PM (the picker's listener, as its OK button calls it)
            val listener = TimePickerDialog::class.java.declaredFields.first { f -> f.type == TimePickerDialog.OnTimeSetListener::class.java }
            (listener.apply { isAccessible = true }.get(it) as TimePickerDialog.OnTimeSetListener).onTimeSet(it, 19, 0, 0)
            it.dismiss()
        }
        settle()
        // The time field shows 19:00 in 12-hour form with no leading zero.
        assertEquals("7:00 PM", form.findViewById<EditText>(R.id.restaurantReservation_etTime)!!.text.toString())
        form.findViewById<View>(R.id.restaurantReservation_btnMakeReservation)!!.performClick()
        settle(2500)
        val confirm = d.settle().activity
        val slots = confirm.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.restaurantReservation_rvTime)!!
        // The first booking sees 9 slots and the second sees 8, because the first booking took
        // one.
        assertEquals("5:00 PM to 9:00 PM, less the booked slots", expectedSlots, slots.adapter!!.itemCount)
        // With book false, the test stays on the availability screen, for example to tap edit.
        if (!book) return confirm
        confirm.findViewById<EditText>(R.id.restaurantReservation_etNotes)!!.setText("Window table")
        confirm.findViewById<View>(R.id.restaurantReservation_btnMakeReservation)!!.performClick()
        settle(2500)
        // settle() runs the post-booking navigation, so current() is the result screen.
        return d.settle().current()
    }

    @Test
    fun aSlotIsBookedOnceAndTheBookingGoesToTheCalendar() {
        val d = PortalTestSupport.openPortal()
        val booked = reserve(d, 9)
        assertEquals("You're booked!", booked.findViewById<TextView>(R.id.restaurantReservation_tvFeedback)!!.text.toString())
        booked.findViewById<View>(R.id.restaurantReservation_btnAddToCalendar)!!.performClick()
        // Takes the intent that the add-to-calendar button asked the system to start, which is an
        // edit-event intent.
        shadowOf(booked.application).nextStartedActivity!!.let {
            assertEquals(Intent.ACTION_EDIT, it.action)
            assertEquals("Reservation at Chefs Table", it.getStringExtra(CalendarContract.Events.TITLE))
            // The begin time defaults to 0 if the extra is missing, which would fail the hour
            // check; the booked 7:00 PM must come out as hour 19 locally.
            val start = Calendar.getInstance().apply { timeInMillis = it.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0) }
            assertEquals(19, start[Calendar.HOUR_OF_DAY])
        }

        // Finishes activities one at a time, settling after each, until the portal launcher is
        // current, so the second request starts from the venue list.
        while (d.current() !is MembershipPortalLauncherActivity) d.current().finish().also { d.settle() }
        val again = reserve(d, 8)
        // The booked slot is no longer offered, and booking the same request again is refused.
        assertEquals("Reservation unavailable", again.findViewById<TextView>(R.id.restaurantReservation_tvFeedback)!!.text.toString())
    }

    @Test
    fun theFormRecreatedAfterEditingTheReservationStaysOpen() {
        val d = PortalTestSupport.openPortal()
        // Opens the edit path from the availability screen without booking.
        reserve(d, 9, book = false).findViewById<View>(R.id.restaurantReservation_btnEditReservation)!!.performClick()
        d.settle().current().recreate()
        // After recreation, the availability activity is still the current screen.
        assertEquals(RestaurantReservationCheckAvailabilityActivity::class.java, d.settle().current().javaClass)
    }
}
