/*
 * Submits the selected reservation through the repository and turns the outcome into a
 * ReservationRequestResult for the confirm screen. It works only on ReservationConfirmViewModel
 * state: isLoading is set before the work and cleared after it, selectedRestaurant supplies the
 * request, and reservationResult receives the outcome. The constructor's second argument is passed
 * as the repository's last parameter and stored as the result's last field.
 */
package com.belvolio.membershipportal.ui.screens.restaurants.confirm

import com.belvolio.membershipportal.ui.extensions.setValueThenClear
import com.belvolio.membershipportal.ui.screens.restaurants.ReservationRequestResult
import retrofit2.HttpException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class SubmitReservationJob(private val viewModel: ReservationConfirmViewModel, private val restaurantId: String) {
    suspend operator fun invoke() {
        viewModel.isLoading.value = true
        // An HTTP failure is reported as an unsuccessful result instead of aborting
        val reservationSucceeded = try {
            // When selectedRestaurant is null the let skips the call, yet reservationSucceeded
            // still becomes true; the result built below is then null as well.
            viewModel.selectedRestaurant?.let { reservationRequest ->
                viewModel.reservationRepository.makeReservation(
                    reservationRequest.restaurantData.restaurantId,
                    reservationRequest.date,
                    reservationRequest.time,
                    reservationRequest.partySize,
                    reservationRequest.firstName,
                    reservationRequest.lastName,
                    reservationRequest.phone,
                    restaurantId
                )
            }
            true
        } catch (httpError: HttpException) {
            false
        }
        // Reads selectedRestaurant again rather than reusing the value from the try block.
        val reservationRequestResult = viewModel.selectedRestaurant?.let {
            val reservationRequest = it
            // Expects a date like "2024-05-01" and a 12-hour time with an AM/PM marker, such as
            // "7:30 PM"; an unparseable string throws ParseException, which is not caught here.
            val reservationDateTime = SimpleDateFormat("yyyy-MM-dd h:mm aa", Locale.US)
                .parse(reservationRequest.date + " " + reservationRequest.time) ?: Date()
            ReservationRequestResult(
                reservationSucceeded,
                reservationRequest.restaurantData,
                reservationDateTime,
                reservationRequest.partySize,
                restaurantId
            )
        }

        // The result is published before isLoading is cleared, so observers see the outcome while
        // loading is still true.
        viewModel.reservationResult.setValueThenClear(reservationRequestResult)
        viewModel.isLoading.value = false
    }

}
