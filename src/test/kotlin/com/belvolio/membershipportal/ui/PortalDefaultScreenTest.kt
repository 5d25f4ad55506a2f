/*
 * Runs the portal at the default screen size, without the tall-screen qualifier the other portal
 * tests use, so the home list binds only what fits and lower sections stay unbound until scrolled
 * to. openRestaurant and tapBackArrow reach the restaurant cover through the home's carousel and
 * come back through the toolbar arrow. The reservation test fills the form by calling the date and
 * time pickers' listeners, then walks through availability, confirmation and the booked screen.
 */
package com.belvolio.membershipportal.ui

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.belravel.nba.mobile.AppDriver
import com.belravel.nba.mobile.activities.MembershipPortalLauncherActivity
import com.belvolio.membershipportal.PortalTestSupport
import com.belvolio.membershipportal.PortalTestSupport.activity
import com.belvolio.membershipportal.PortalTestSupport.settle
import com.belvolio.membershipportal.PortalTestSupport.tapForIntent
import com.belvolio.membershipportal.PortalTestSupport.texts
import com.belvolio.membershipportal.R
import com.belvolio.membershipportal.ui.screens.restaurants.checkavailability.RestaurantReservationCheckAvailabilityActivity
import com.belvolio.membershipportal.ui.screens.restaurants.cover.RestaurantReservationCoverActivity
import com.belvolio.membershipportal.ui.screens.restaurants.gallery.RestaurantReservationPhotoGalleryActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The portal on the default screen size, where the home binds only the sections on screen. */
@RunWith(RobolectricTestRunner::class)
class PortalDefaultScreenTest {
    @After fun tearDown() = PortalTestSupport.stopServers()

    /** Scrolls the home to the carousel, which is below the fold, and opens the restaurant's cover. */
    private fun openRestaurant(): AppDriver {
        val d = PortalTestSupport.openPortal()
        // The carousel with the restaurant card is not bound until scrolled to, so without this
        // scroll the tap would find no "Chefs Table" text. settle lets the binding finish before
        // the tap.
        d.activity.findViewById<RecyclerView>(R.id.portal_mainList)!!.scrollToPosition(3)
        return d.settle().tap("Chefs Table")
    }

    /** Taps the restaurant screen's back arrow, its toolbar's navigation button. */
    private fun AppDriver.tapBackArrow(): AppDriver {
        val bar = activity.findViewById<Toolbar>(R.id.restaurantReservation_toolbar)!!
        // The navigation button is the child whose drawable is the very navigationIcon instance,
        // which tells it apart from any other ImageButton in the toolbar.
        bar.children.first { it is ImageButton && it.drawable === bar.navigationIcon }.performClick()
        return settle()
    }

    @Test
    fun leavingTheHomeBeforeTheVideoSectionIsBoundOpensTheCard() {
        // The card is opened at once, before any settle, while the video section further down the
        // home is still unbound. The test checks that leaving that early still reaches the card
        // screen.
        val d = PortalTestSupport.openPortal().tap("My Card")
        settle(2500)
        assertTrue(texts(d).toString(), "My Membership Card" in texts(d))
    }

    @Test
    fun theCoverImageOpensTheGalleryWhosePagesFillThePager() {
        val d = openRestaurant().tap("restaurantReservation_ivBackground")
        assertEquals(RestaurantReservationPhotoGalleryActivity::class.java, d.current().javaClass)
        val pager = d.activity.findViewById<ViewPager2>(R.id.restaurantReservation_vpGallery)!!
        // ViewPager2's first child is its inner RecyclerView, and that view's first child is the
        // first page, which must fill the pager's whole height.
        val page = (pager.getChildAt(0) as RecyclerView).getChildAt(0)
        assertEquals(pager.height, page.height)
        // The counter reads "1/2": the first of two gallery pages.
        assertTrue(texts(d).toString(), "1/2" in texts(d))
        // Back leaves the gallery for the cover, and the cover's arrow then returns to the
        // launcher.
        d.back().tapBackArrow()
        assertEquals(MembershipPortalLauncherActivity::class.java, d.current().javaClass)
    }

    @Test
    fun theReservationScreensNameTheirButtonsFieldsAndErrors() {
        // Leaving the form by its arrow must land on the cover, not further back.
        val d = openRestaurant().tap("Make a reservation").tapBackArrow()
        assertEquals(RestaurantReservationCoverActivity::class.java, d.current().javaClass)
        d.tap("Make a reservation")
        assertTrue(texts(d).toString(), texts(d).containsAll(listOf("First name", "Last name", "Email", "Phone number", "Party size", "Date", "Time")))
        d.tap("Check availability")
        // Checking an empty form shows the phone, date and time errors together.
        assertTrue(texts(d).toString(), texts(d).containsAll(listOf("Enter your 10-digit phone number.", "Select a date.", "Select a time.")))

        val form = d.activity
        d.type("restaurantReservation_etPhoneNumber", "(416) 555-0199")
        // Tomorrow, so the chosen date is in the future whatever today is.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        d.tap("restaurantReservation_etDate")
        (form.supportFragmentManager.findFragmentByTag("Datepickerdialog") as DatePickerDialog).let {
            // The dialog is found by the tag the form shows it under. Calling its listener does
            // what a user's pick would, and dismissing it leaves the form on top.
            it.onDateSetListener.onDateSet(it, day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
            it.dismiss()
        }
        d.tap("restaurantReservation_etTime")
        (form.supportFragmentManager.findFragmentByTag("Timepickerdialog") as TimePickerDialog).let {
            // The time picker keeps its listener in a private field, so reflection takes the first
            // declared field of the listener type and reads it. The call then passes hour 19,
            // minute 0, second 0.
            val listener = TimePickerDialog::class.java.declaredFields.first { f -> f.type == TimePickerDialog.OnTimeSetListener::class.java }
            (listener.apply { isAccessible = true }.get(it) as TimePickerDialog.OnTimeSetListener).onTimeSet(it, 19, 0, 0)
            it.dismiss()
        }
        d.tap("Check availability")
        // The 2500 ms settle gives the availability request time to finish, and the driver's own
        // settle runs before the screen is read.
        settle(2500)
        d.settle()
        assertTrue(texts(d).toString(), texts(d).containsAll(listOf("Name", "Notes", "Edit reservation", "Confirm reservation")))
        // From the confirmation screen the arrow returns to the availability form. The next Check
        // availability tap relies on the values still entered there.
        d.tapBackArrow()
        assertEquals(RestaurantReservationCheckAvailabilityActivity::class.java, d.current().javaClass)
        d.tap("Check availability")
        settle(2500)
        d.settle()
        d.tap("Confirm reservation")
        settle(2500)
        d.settle()
        assertTrue(texts(d).toString(), texts(d).containsAll(listOf("You're booked!", "Add to calendar")))
        // tapForIntent captures the calendar intent without letting another app's screen open.
        assertEquals(Intent.ACTION_EDIT, tapForIntent(d.current(), "Add to calendar")!!.action)
    }
}
