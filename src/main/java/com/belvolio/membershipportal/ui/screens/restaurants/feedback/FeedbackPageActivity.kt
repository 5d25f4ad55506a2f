/*
 * Shows the outcome of a restaurant reservation request that arrives in the launching intent under
 * the "reservation" key. onCreate hands that parcel to the view model and observes its selected
 * result. Each emission redraws the success or error layout, the restaurant, date, party size and
 * notes, and rebinds the buttons to that result. Success leaves the whole flow, while failure
 * closes only this screen so another time can be picked, and the back key follows the same split.
 */
package com.belvolio.membershipportal.ui.screens.restaurants.feedback

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.text.format.DateUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity

import com.belvolio.membershipportal.R
import com.belvolio.membershipportal.data.analytics.AnalyticsTracker
import com.belvolio.membershipportal.databinding.ActivityRestaurantReservationFeedbackBinding
import com.belvolio.membershipportal.ui.extensions.loadImage
import com.belvolio.membershipportal.ui.screens.restaurants.ReservationRequestResult

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class FeedbackPageActivity : AppCompatActivity() {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityRestaurantReservationFeedbackBinding.inflate(layoutInflater) }
    private val viewModel by viewModel<RestaurantFeedbackViewModel>()

    private val analytics by inject<AnalyticsTracker>()

    /**
     * Opens a prefilled event editor, with the restaurant name in the title, for the user to
     * confirm.
     */
    private fun addToCalendar(result: ReservationRequestResult, @Suppress("UNUSED_PARAMETER") view: View) {
        // A missing reservation date falls back to the current time. The event lasts one hour, so
        // a begin of 19:00 ends at 20:00.
        val time = result.date?.time ?: System.currentTimeMillis()
        val name = result.restaurantData?.name ?: ""
        val intent = Intent(Intent.ACTION_EDIT)
        intent.type = "vnd.android.cursor.item/event"
        intent.putExtra(CalendarContract.Events.TITLE, getString(R.string.reservation_event_calendar_title, name))
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, time)
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, time + DateUtils.HOUR_IN_MILLIS)
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
        startActivity(intent)
    }

    private fun showResult(result: ReservationRequestResult) {
        binding.restaurantReservationIvBackground.loadImage(result.restaurantData?.fullPageImageUrl ?: "")
        if (result.isSuccessful) {
            binding.restaurantReservationLayoutFeedbackSuccess.visibility = View.VISIBLE
            binding.restaurantReservationLayoutFeedbackError.visibility = View.GONE
            binding.restaurantReservationIvIcon.setImageResource(R.drawable.ic_circle_success)
            binding.restaurantReservationTvFeedback.text = getString(R.string.youre_booked_label)
            binding.restaurantReservationBtnFinish.text = getString(android.R.string.ok)
            // This is tracked only on success. The screen name is the restaurant's analytics tag
            // plus "_booked", so a tag "grill" gives "grill_booked".
            analytics.trackScreen("${result.restaurantData?.analyticsTag ?: ""}_booked")
        } else {
            binding.restaurantReservationLayoutFeedbackSuccess.visibility = View.GONE
            binding.restaurantReservationLayoutFeedbackError.visibility = View.VISIBLE
            binding.restaurantReservationIvIcon.setImageResource(R.drawable.ic_circle_error)
            binding.restaurantReservationTvFeedback.text = getString(R.string.reservation_unavailable_label)
            binding.restaurantReservationBtnFinish.text = getString(R.string.select_another_time_label)
            binding.restaurantReservationTvUnavailabilityMessage.text = getString(R.string.unavailability_message, result.restaurantData?.name)
        }
        // Rebinding on each emission makes every button act on the result just shown.
        bindButtons(result)
        binding.restaurantReservationTvRestaurantName.text = result.restaurantData?.name
        binding.restaurantReservationTvRestaurantAddress.text = result.restaurantData?.address
        // Formats the full weekday, full month, unpadded day and 12-hour time with an AM/PM marker
        // in US English. A missing date shows the current moment.
        val inputSdf = SimpleDateFormat("EEEE, MMMM d 'at' h:mm aa", Locale.US)
        val date = result.date ?: Date()
        binding.restaurantReservationTvDateTime.text = inputSdf.format(date)
        val partySize = result.partySize
        // A null party size picks the plural form for zero.
        binding.restaurantReservationTvPartySize.text = resources.getQuantityString(R.plurals.people_plural, partySize ?: 0, partySize)
        binding.restaurantReservationTvNotes.text = result.notes
    }

    private fun onFinishClick(result: ReservationRequestResult, @Suppress("UNUSED_PARAMETER") view: View) {
        if (result.isSuccessful) {
            // After a booking, this activity and those beneath it in the task that share its
            // affinity all close. After a failure, only this screen closes, so the earlier step
            // can be used again.
            finishAffinity()
        } else {
            finish()
        }
    }

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") view: View) {
        finishAffinity()
    }

    private fun bindButtons(result: ReservationRequestResult) {
        binding.restaurantReservationBtnAddToCalendar.setOnClickListener { addToCalendar(result, it) }
        binding.restaurantReservationBtnCancel.setOnClickListener { onCancelClick(it) }
        binding.restaurantReservationBtnFinish.setOnClickListener { onFinishClick(result, it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The parcel under "reservation" is required. Without it, the activity throws
        // IllegalStateException before anything is shown.
        viewModel.setArgs(intent.extras?.getParcelable("reservation") ?: throw IllegalStateException("The reservation result cannot be null"))
        viewModel.selectedRestaurant.observe(this) { t -> showResult(t) }
    }

    override fun onBackPressed() {
        // Null or true counts as success here, so back closes the whole flow unless the result is
        // known to have failed.
        if (viewModel.selectedRestaurant.value?.isSuccessful != false) {
            finishAffinity()
        } else {
            finish()
        }
    }
}
