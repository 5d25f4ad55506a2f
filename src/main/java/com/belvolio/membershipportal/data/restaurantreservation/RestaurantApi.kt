/*
 * Retrofit description of the reservation backend, with paths resolved against the client's base
 * URL. The flow starts with authenticate, whose result supplies the token that getAvailability and
 * bookReservation send as the Authorization header. Every call suspends and returns its payload
 * wrapped in SevenRoomsResponse, and all inputs travel as URL query parameters rather than a body.
 */
package com.belvolio.membershipportal.data.restaurantreservation

import com.belvolio.membershipportal.data.restaurantreservation.models.CheckAvailabilityResult
import com.belvolio.membershipportal.data.restaurantreservation.models.ReservationRequestResult
import com.belvolio.membershipportal.data.restaurantreservation.models.SevenRoomAuthenticationResult
import com.belvolio.membershipportal.data.restaurantreservation.models.SevenRoomsResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface RestaurantApi {
    /**
     * Sends the subscription key as a header and the guest's name, email, membership tier and app
     * source as query parameters.
     */
    @POST("auth")
    suspend fun authenticate(@Header("Ocp-Apim-Subscription-Key") apiKey: String,
                             @Query("name") name: String,
                             @Query("email") email: String,
                             @Query("membership") membership: String,
                             @Query("appSource") appSource: String): SevenRoomsResponse<SevenRoomAuthenticationResult>

    @GET("venues/{venue_id}/availability")
    suspend fun getAvailability(@Header("Authorization") token: String,
                                @Path("venue_id") venueId: String,
                                @Query("date") date: String,
                                @Query("start_time") startTime: String,
                                @Query("end_time") endTime: String,
                                @Query("party_size") partySize: Int): SevenRoomsResponse<CheckAvailabilityResult>

    /**
     * Unlike getAvailability, venueId comes before the token here, so positional callers must
     * follow this order; the Kotlin parameter startTime is sent as the time query.
     */
    @PUT("venues/{venue_id}/book")
    suspend fun bookReservation(@Path("venue_id") venueId: String,
                        @Header("Authorization") token: String,
                        @Query("date") date: String,
                        @Query("time") startTime: String,
                        @Query("party_size") partySize: Int,
                        @Query("first_name") firstName: String,
                        @Query("last_name") lastName: String,
                        @Query("phone") phone: String,
                        @Query("notes") notes: String): SevenRoomsResponse<ReservationRequestResult>
}
