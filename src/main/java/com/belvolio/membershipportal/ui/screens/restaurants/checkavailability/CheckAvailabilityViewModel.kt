/*
 * Holds the check-availability screen's state as LiveData: LoadUserDataCoroutine fills the venue,
 * names and team info, and the click listener writes validation, loading, error and result values.
 * The calendar carries the chosen date and time. The dateSelected and timeSelected flags record
 * whether the user picked them, and validate reads those flags together with the four contact
 * fields. The result is a ValidationState with one flag per failing check.
 */
package com.belvolio.membershipportal.ui.screens.restaurants.checkavailability

import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.data.restaurantreservation.RestaurantRepository
import com.belvolio.membershipportal.domain.model.TeamInfo
import com.belvolio.membershipportal.ui.screens.error.ScreenError
import com.belvolio.membershipportal.ui.screens.restaurants.ReservationRequest
import com.belvolio.membershipportal.ui.screens.restaurants.RestaurantData
import java.util.Calendar

/** View Model responsible for collecting user data and checking availability from the user */
class CheckAvailabilityViewModel(
    internal val restaurantRepository: RestaurantRepository,
    internal val coreProvider: PortalPreferences
) : ViewModel() {

    val error = MutableLiveData<ScreenError>()
    val validationState = MutableLiveData(ValidationState.ValidationStateFactory.initial())
    val teamInfo = MutableLiveData<TeamInfo>()
    val isLoading = MutableLiveData(false)
    val availabilityResult = MutableLiveData<ReservationRequest>()
    val selectedVenue = MutableLiveData<RestaurantData>()
    /**
     * Party size starts at 2 until the screen changes it.
     */
    val partySize = MutableLiveData(2)
    val firstName = MutableLiveData("")
    val lastName = MutableLiveData("")
    val selectedDate = MutableLiveData<String>()
    val selectedTime = MutableLiveData<String>()

    /**
     * Stays false until set by the screen, and while false validate always reports emptyDate;
     * timeSelected works the same way for emptyTime.
     */
    var dateSelected = false

    var timeSelected = false

    /**
     * Starts at the current moment in the default time zone. The click listener takes both the
     * formatted strings and the hour and minute from it.
     */
    internal val calendar: Calendar = Calendar.getInstance()

    data class ValidationState constructor(
        val emptyPhone: Boolean,
        val emptyFirstName: Boolean,
        val emptyLastName: Boolean,
        val emptyDate: Boolean,
        val emptyTime: Boolean,
        val invalidEmail: Boolean
    ) {

        // True when any single check failed. The initial() state has every flag false, so nothing
        // is flagged before the first submission.
        fun hasErrors() =
            emptyPhone || emptyFirstName || emptyLastName || emptyDate || emptyTime || invalidEmail

        companion object ValidationStateFactory {

            fun initial(): ValidationState = ValidationState(
                emptyPhone = false,
                emptyFirstName = false,
                emptyLastName = false,
                emptyDate = false,
                emptyTime = false,
                invalidEmail = false
            )

        }

    }

    fun loadUserData(venue: RestaurantData) = LoadUserDataCoroutine(this, venue).load()

    internal fun validate(
        firstName: String,
        lastName: String,
        phone: String,
        email: String
    ): ValidationState {
        // Any phone under 14 characters counts as empty, so "5551234567" (10 chars) fails while a
        // 14-character string passes.
        val emptyPhone = phone.isBlank() || phone.length < 14
        val emptyFirstName = firstName.isBlank()
        val emptyLastName = lastName.isBlank()
        val emptyDate = !dateSelected
        val emptyTime = !timeSelected
        // matches needs the whole string to fit Android's EMAIL_ADDRESS pattern, so a blank email
        // is reported as invalid.
        val invalidEmail = !email.matches(Patterns.EMAIL_ADDRESS.toRegex())
        return ValidationState(
            emptyPhone = emptyPhone,
            emptyFirstName = emptyFirstName,
            emptyLastName = emptyLastName,
            emptyDate = emptyDate,
            emptyTime = emptyTime,
            invalidEmail = invalidEmail
        )
    }

}
