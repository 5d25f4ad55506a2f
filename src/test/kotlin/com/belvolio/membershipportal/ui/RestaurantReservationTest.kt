package com.belvolio.membershipportal.ui

import android.app.Activity
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belvolio.membershipportal.PortalTestSupport
import com.belvolio.membershipportal.PortalTestSupport.nextStarted
import com.belvolio.membershipportal.PortalTestSupport.settle
import com.belvolio.membershipportal.PortalTestSupport.tap
import com.belvolio.membershipportal.PortalTestSupport.texts
import com.belvolio.membershipportal.R
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

/** Reserving a table: cover, date, time and party size, a slot and notes, then the result. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h4000dp")
class RestaurantReservationTest {
    @Before fun setUp() = PortalTestSupport.startServers()

    @After fun tearDown() = PortalTestSupport.stopServers()

    @Suppress("UNCHECKED_CAST")
    private fun follow(from: Activity): AppCompatActivity {
        val intent = nextStarted(from)!!
        val cls = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        return Robolectric.buildActivity(cls, intent).setup().get().also { settle() }
    }

    private fun reserve(home: Activity, expectedSlots: Int): AppCompatActivity {
        tap(home, "Chefs Table")
        val cover = follow(home)
        assertTrue(texts(cover.window.decorView).containsAll(listOf("Chefs Table", "40 Bay St, Toronto")))
        cover.findViewById<View>(R.id.restaurantReservation_btnMakeReservation)!!.performClick()
        val form = follow(cover)
        assertEquals("alex", form.findViewById<EditText>(R.id.restaurantReservation_etFirstName)!!.text.toString())
        form.findViewById<EditText>(R.id.restaurantReservation_etPhoneNumber)!!.setText("(416) 555-0199")
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        form.findViewById<View>(R.id.restaurantReservation_etDate)!!.performClick()
        settle()
        (form.supportFragmentManager.findFragmentByTag("Datepickerdialog") as DatePickerDialog).let {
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
        assertEquals("7:00 PM", form.findViewById<EditText>(R.id.restaurantReservation_etTime)!!.text.toString())
        form.findViewById<View>(R.id.restaurantReservation_btnMakeReservation)!!.performClick()
        settle(2500)
        val confirm = follow(form)
        val slots = confirm.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.restaurantReservation_rvTime)!!
        assertEquals("5:00 PM to 9:00 PM, less the booked slots", expectedSlots, slots.adapter!!.itemCount)
        confirm.findViewById<EditText>(R.id.restaurantReservation_etNotes)!!.setText("Window table")
        confirm.findViewById<View>(R.id.restaurantReservation_btnMakeReservation)!!.performClick()
        settle(2500)
        return follow(confirm)
    }

    @Test
    fun aSlotIsBookedOnceAndTheBookingGoesToTheCalendar() {
        val home = PortalTestSupport.openPortal()
        val booked = reserve(home, 9)
        assertEquals("You're booked!", booked.findViewById<TextView>(R.id.restaurantReservation_tvFeedback)!!.text.toString())
        booked.findViewById<View>(R.id.restaurantReservation_btnAddToCalendar)!!.performClick()
        nextStarted(booked)!!.let {
            assertEquals(Intent.ACTION_EDIT, it.action)
            assertEquals("Reservation at Chefs Table", it.getStringExtra(CalendarContract.Events.TITLE))
            val start = Calendar.getInstance().apply { timeInMillis = it.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0) }
            assertEquals(19, start[Calendar.HOUR_OF_DAY])
        }

        val again = reserve(home, 8)
        assertEquals("Reservation unavailable", again.findViewById<TextView>(R.id.restaurantReservation_tvFeedback)!!.text.toString())
    }
}
