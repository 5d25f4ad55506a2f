/*
 * One OkHttp client serves two Retrofit services with different base URLs, read from the app's
 * string resources, so both share the same interceptor. Every call returns a cold RxJava Single
 * that sends its request only when subscribed, and the methods just pass their arguments on.
 * Because the interceptor reads the token from MembershipsManager on each request, a stored token
 * takes effect on the next call without rebuilding anything.
 */
package com.belravel.memberships.data;

import android.content.Context;

import com.belravel.memberships.MembershipsManager;
import com.belravel.memberships.R;
import com.belravel.memberships.data.event.NetworkEvent;
import com.belravel.memberships.data.model.response.AuthorizationToken;
import com.belravel.memberships.data.model.response.ReservationCancellationInfo;
import com.belravel.memberships.data.model.response.ReservationConfirmationInfo;
import com.belravel.memberships.data.model.response.RestaurantAvailability;
import com.belravel.memberships.data.model.response.RestaurantList;
import com.belravel.memberships.data.model.response.UserReservations;
import com.belravel.memberships.data.remote.AnnotatedConverterFactory;
import com.belravel.memberships.data.remote.MembershipsCreditsService;
import com.belravel.memberships.data.remote.MembershipsService;
import com.belravel.memberships.data.remote.PostRequestBody;
import com.belravel.memberships.util.RxBus;

import io.reactivex.Single;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The SDK's network layer: the reservations service (memberships_sdk_base_url) and the stored value service
 * (memberships_sdk_credits_base_url). The authorization token, once stored, goes with every request, and each
 * failed answer is posted on the {@link RxBus} as a {@link NetworkEvent}.
 */
public class DataManager {

    private final MembershipsService membershipsService;
    private final MembershipsCreditsService creditsService;

    public DataManager(Context context) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            // The token is read per request, not when the client is built, so a token set later is
            // used and a reset session with no token sends none.
            String token = MembershipsManager.getInstance().getAuthorizationToken();
            if (token != null) {
                // The token is sent as the whole header value; no scheme prefix is added here.
                request.header("Authorization", token);
            }
            Response response = chain.proceed(request.build());
            // Any status outside 200–299 is posted here, and the response still goes back to
            // Retrofit, which then fails the Single as well, so subscribers see both the bus event
            // and the error; a request with no response at all throws from proceed and posts
            // nothing.
            if (!response.isSuccessful()) {
                RxBus.getInstance().post(new NetworkEvent(response.code(), response.message()));
            }
            return response;
        }).build();
        // Retrofit requires each base URL to end with a slash, so both string resources must keep
        // one.
        membershipsService = retrofit(client, context.getString(R.string.memberships_sdk_base_url)).create(MembershipsService.class);
        creditsService = retrofit(client, context.getString(R.string.memberships_sdk_credits_base_url)).create(MembershipsCreditsService.class);
    }

    private static Retrofit retrofit(OkHttpClient client, String baseUrl) {
        // The RxJava2 call adapter is what lets the service methods return Single.
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new AnnotatedConverterFactory())
                .build();
    }

    public Single<AuthorizationToken> getAuthorizationToken(String membership, String email, String name, String appSource) {
        return membershipsService.getAuthorizationToken(membership, email, name, appSource);
    }

    public Single<RestaurantList> getRestaurantList(String membership) {
        return membershipsService.getRestaurantList(membership);
    }

    public Single<RestaurantAvailability> getRestaurantAvailability(String venueId, String date, String startTime, String endTime, String partySize) {
        return membershipsService.getRestaurantAvailability(venueId, date, startTime, endTime, partySize);
    }

    public Single<ReservationConfirmationInfo> sendReservationInfo(String venueId, String date, String time, String partySize,
                                                                   String firstName, String lastName, String phone, String email, String notes) {
        return membershipsService.sendReservationInfo(venueId, date, time, partySize, firstName, lastName, phone, email, notes);
    }

    public Single<UserReservations> getUserReservationList(String email, String membership, String venueId) {
        return membershipsService.getUserReservationList(email, membership, venueId);
    }

    public Single<ReservationCancellationInfo> cancelReservation(String reservationId) {
        return membershipsService.cancelReservation(reservationId);
    }

    public Single<String> getCustomerXML(String method) {
        // Both XML methods make the same getXML call; only the method argument tells the customer
        // and account documents apart.
        return creditsService.getXML(method);
    }

    public Single<String> getAccountXML(String method) {
        return creditsService.getXML(method);
    }

    /**
     * Takes a prepared PostRequestBody and returns the answer as raw text.
     */
    public Single<String> getCustomer(PostRequestBody postRequestBody) {
        return creditsService.getCustomer(postRequestBody);
    }

    public Single<String> getAccount(PostRequestBody postRequestBody) {
        return creditsService.getAccount(postRequestBody);
    }
}
