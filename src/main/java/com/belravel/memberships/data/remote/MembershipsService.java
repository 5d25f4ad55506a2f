package com.belravel.memberships.data.remote;

import com.belravel.memberships.data.model.response.AuthorizationToken;
import com.belravel.memberships.data.model.response.ReservationCancellationInfo;
import com.belravel.memberships.data.model.response.ReservationConfirmationInfo;
import com.belravel.memberships.data.model.response.RestaurantAvailability;
import com.belravel.memberships.data.model.response.RestaurantList;
import com.belravel.memberships.data.model.response.UserReservations;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit interface for the memberships endpoints.
 * Each method appends its endpoint to the base url of the Retrofit instance that creates it.
 */

public interface MembershipsService {

    /**
     * Method used to get a list of restaurants
     * @return Single<RestaurantList> object
     */
    @GET("venues")
    Single<RestaurantList> getRestaurantList(@Query("membership") String membership);

    /**
     * API call to obtain Authorization Token
     * @param email user email
     * @param membership membership identifier
     * @param name user first name
     * @param app_source app source
     * @return Gets a single AuthorizationToken object
     */
    @POST("auth")
    Single<AuthorizationToken> getAuthorizationToken(@Query("membership")String membership,
                                                 @Query("email") String email,
                                                 @Query("name") String name,
                                                 @Query("appSource") String app_source);

    /**
     * API call that fetches the available days and times for a specific venue
     * @param venueId venue identifier
     * @param date requested date
     * @param start_time reservation start time
     * @param end_time reservation end time
     * @param party_size reservation party size
     * @return Single<RestaurantAvailability> object that holds the data from responses for the date
     *                                                                                  and times restaurant is available for reservation
     */
    @GET("venues/{venueId}/availability")
    Single<RestaurantAvailability> getRestaurantAvailability(@Path("venueId") String venueId,
                                                             @Query("date")String date,
                                                             @Query("start_time") String start_time,
                                                             @Query("end_time") String end_time,
                                                             @Query("party_size") String party_size);

    /**
     * API call that sends a Reservation Request
     * @param venueId venue identifier
     * @param date requested reservation date
     * @param time requested timeSlot
     * @param partySize number of guests
     * @param first_name user first name
     * @param last_name user last name
     * @param phone user phone number
     * @param email user email
     * @param notes user notes
     * @return returns a {@link ReservationConfirmationInfo} object
     */
    @PUT("venues/{venueId}/book")
    Single<ReservationConfirmationInfo> sendReservationInfo(@Path("venueId") String venueId,
                                                          @Query("date") String date,
                                                          @Query("time") String time,
                                                          @Query("party_size") String partySize,
                                                          @Query("first_name") String first_name,
                                                          @Query("last_name") String last_name,
                                                          @Query("phone") String phone,
                                                          @Query("email") String email,
                                                          @Query("notes") String notes);

    /**
     * Method used to get a List of reservations made by a user
     * @param email userEmail
     * @param membership membership identifier
     * @param venueId venue unique id
     * @return a Single<UserReservations> object that holds the data from responses
     */
    @GET("reservations")
    Single<UserReservations> getUserReservationList(@Query("email") String email,
                                                    @Query("membership") String membership,
                                                      @Query("venue_id") String venueId);

    /**
     * Method to cancel a reservation
     * @param reservationId reservation unique id to be cancelled
     * @return a Single<ReservationCancellationInfo> object that holds the data from responses
     */
    @POST("reservations/{reservationId}/cancel")
    Single<ReservationCancellationInfo> cancelReservation (@Path("reservationId") String reservationId);

}
