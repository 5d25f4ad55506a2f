/*
 * Wraps the reservation API for the app: each public call first runs the connectivity check, then
 * obtains a token through getAuthToken. getAuthToken authenticates once with the configured API
 * key and the stored user data and caches the result. checkAvailability and makeReservation both
 * need that token, so whichever runs first triggers the authentication request.
 */
package com.belvolio.membershipportal.data.restaurantreservation

import com.belvolio.membershipportal.MembershipPortal
import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.data.extensions.ensureSuccess
import com.belvolio.membershipportal.data.network.ConnectivityMonitor
import com.belvolio.membershipportal.data.restaurantreservation.models.CheckAvailabilityResult
import com.belvolio.membershipportal.data.restaurantreservation.models.ReservationRequestResult
import com.belvolio.membershipportal.data.restaurantreservation.models.SevenRoomAuthenticationResult
import com.belvolio.membershipportal.domain.model.PortalUserData

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class RestaurantRepository(private val api: RestaurantApi,
                           private val coreProvider: PortalPreferences,
                           private val connectivityProvider: ConnectivityMonitor) {
    /**
     * Null until the first successful authentication, then reused for every later request made
     * through this instance.
     */
    private var cachedToken: String? = null

    suspend fun getAuthToken(): String {
        if (cachedToken != null)
            return cachedToken!!

        val token = authenticate(MembershipPortal.config.sevenRoomsApiKey, coreProvider.getPortalUserData()).token
        cachedToken = token
        return token


    }

    suspend fun authenticate(token: String, data: PortalUserData): SevenRoomAuthenticationResult {
        connectivityProvider.ensureSuccess()

        // The token parameter is sent as the subscription key. A null email becomes a fixed
        // placeholder, membership is always platinum, and the team name is lowercased with
        // Locale.ROOT so the result does not depend on the device language.
        return api.authenticate(token, data.fullName, data.email ?: "No Email Passed", "platinum", data.team.name.lowercase(Locale.ROOT)).data
    }

    suspend fun checkAvailability(venueId: String, date: String, hour: Int, minute: Int, partySize: Int): CheckAvailabilityResult {
        connectivityProvider.ensureSuccess()

        // Builds a search window from two hours before to two hours after the requested time on
        // today's calendar. Example: hour 19, minute 30 gives a start of 5:30 PM and an end of
        // 9:30 PM.
        val format = SimpleDateFormat("h:mm aa", Locale.US)
        val instance = Calendar.getInstance()
        instance.set(Calendar.HOUR_OF_DAY, hour)
        instance.set(Calendar.MINUTE, minute)
        instance.add(Calendar.HOUR, -2)
        val startTime = format.format(instance.time)
        // Adding four hours to the already shifted time lands two hours after the request. Near
        // midnight the times wrap, so hour 1 gives 11:00 PM to 3:00 AM while date is sent
        // unchanged.
        instance.add(Calendar.HOUR, 4)
        val endTime = format.format(instance.time)
        return api.getAvailability(getAuthToken(), venueId, date, startTime, endTime, partySize).data
    }

    suspend fun makeReservation(venueId: String, date: String, startTime: String, partySize: Int, firstName: String, lastName: String, phone: String, notes: String): ReservationRequestResult {
        connectivityProvider.ensureSuccess()

        // startTime is passed through unformatted, so callers must supply the time in the form the
        // backend expects.
        return api.bookReservation(venueId, getAuthToken(), date, startTime, partySize, firstName, lastName, phone, notes).data
    }
}
