/*
 * Runs when the check-availability button is clicked: it reads the four contact fields from the
 * activity's binding and then, in the view model's scope, validates them. If they pass, it queries
 * the repository for the date, time and party size held by the view model. It flattens the
 * returned hour groups into one list of times and publishes a ReservationRequest to
 * availabilityResult. Any exception is reported through the view model's error LiveData instead,
 * and the loading flag is cleared on every exit.
 */
package com.belvolio.membershipportal.ui.screens.restaurants.checkavailability

import android.view.View
import androidx.lifecycle.viewModelScope
import com.belvolio.membershipportal.data.exceptions.DataException
import com.belvolio.membershipportal.ui.extensions.setValueThenClear
import com.belvolio.membershipportal.ui.screens.error.ScreenError
import com.belvolio.membershipportal.ui.screens.restaurants.ReservationRequest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch

/** Handles the check availability button click listener */
class CheckAvailabilityClickListener(
    private val activity: RestaurantReservationCheckAvailabilityActivity
) : (View) -> Unit {

    override fun invoke(view: View) {
        with(activity.viewModel) {
            // Field text is read before launching, so the request uses the values present at click
            // time.
            val firstName = activity.binding.restaurantReservationEtFirstName.text.toString()
            val lastName = activity.binding.restaurantReservationEtLastName.text.toString()
            val phone = activity.binding.restaurantReservationEtPhoneNumber.text.toString()
            val email = activity.binding.restaurantReservationEtEmail.text.toString()

            viewModelScope.launch {
                try {
                    // Locale.US keeps digits and the AM/PM marker fixed whatever the device locale
                    // is.
                    val dateRequest =
                        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.time)
                    val timeRequest = SimpleDateFormat("h:mm aa", Locale.US).format(calendar.time)
                    validationState.value = validate(firstName, lastName, phone, email)
                    // Validation state is stored before the check so the screen can flag fields,
                    // and the return still passes through the finally block.
                    if (validationState.value!!.hasErrors()) return@launch

                    isLoading.value = true
                    // The hour is in 24-hour form, so 7:30 PM sends hour 19 and minute 30. A
                    // missing venue sends an empty id and a missing party size sends 0.
                    val venueAvailabilityResponse = restaurantRepository.checkAvailability(
                        venueId = selectedVenue.value?.restaurantId ?: "",
                        date = dateRequest,
                        hour = calendar[Calendar.HOUR_OF_DAY],
                        minute = calendar[Calendar.MINUTE],
                        partySize = partySize.value ?: 0
                    )

                    // Concatenates every group's times in order and keeps duplicates: groups with
                    // times [a, b] and [c] yield [a, b, c].
                    val availableTimes = venueAvailabilityResponse.availability.fold(
                        initial = arrayListOf<String>(),
                        operation = { availableSlot, venueAvailabilityTimeHourResponse ->
                            val timeSlots =
                                venueAvailabilityTimeHourResponse.times.map { timeSlotResponse -> timeSlotResponse.time }
                            availableSlot.addAll(elements = timeSlots)
                            availableSlot
                        }
                    )

                    // A null selectedVenue throws here, and the catch turns it into
                    // ScreenError.GENERIC. The party-size fallback here is 1, not the 0 sent to
                    // the repository.
                    val result = ReservationRequest(
                        restaurantData = selectedVenue.value!!,
                        timeAvailability = availableTimes,
                        date = dateRequest,
                        time = timeRequest,
                        partySize = partySize.value ?: 1,
                        firstName = firstName,
                        lastName = lastName,
                        phone = phone,
                        email = email
                    )

                    availabilityResult.value = result
                } catch (e: Exception) {
                    // DataException maps to ScreenError.NETWORK and every other exception to
                    // ScreenError.GENERIC.
                    error.setValueThenClear(
                        if (e is DataException) ScreenError.NETWORK else ScreenError.GENERIC
                    )
                } finally {
                    isLoading.value = false
                }
            }
        }
    }

}
