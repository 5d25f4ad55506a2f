/*
 * Builds one Retrofit client for the concessions server from the base url string resource, with an
 * OkHttp interceptor that adds the SSO ticket. Each public method just returns the matching
 * Service call as an RxJava Single, which sends nothing until it is subscribed. Request bodies and
 * responses go through Gson using the models' serialized names.
 */
package com.belravel.concessions.core;

import android.content.Context;
import android.net.Uri;

import com.belravel.concessions.ConcessionsSDK;
import com.belravel.concessions.R;
import com.belravel.concessions.core.data.model.request.ClearCompleteAgeVerificationRequest;
import com.belravel.concessions.core.data.model.request.PaymentMethodRequest;
import com.belravel.concessions.core.data.model.response.AppetizeConfigurationResponse;
import com.belravel.concessions.core.data.model.response.GenericResponse;

import io.reactivex.Single;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The concessions server (setting com_belravel_concessions_base_url); the member's SSO ticket goes with each call.
 */
public class DataManager {
    private final String baseUrl;
    private final Service service;

    interface Service {
        /**
         * Paths have no leading slash, so Retrofit resolves them under the base url's own path.
         * The base url must end with a slash, or Retrofit's builder rejects it.
         */
        @GET("appetize/configuration")
        Single<AppetizeConfigurationResponse> getAppetizeConfiguration(@Query("order_uuid") String orderUuid);

        @POST("payment_methods/{type}")
        Single<GenericResponse> createPaymentMethod(@Path("type") String type, @Body PaymentMethodRequest request);

        @POST("orders/{uuid}/clear/complete_age_verification")
        Single<GenericResponse> clearCompleteAgeVerification(@Path("uuid") String orderUuid, @Body ClearCompleteAgeVerificationRequest request);
    }

    DataManager(Context context) {
        baseUrl = context.getString(R.string.com_belravel_concessions_base_url);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            // The ticket is read per request, so a ticket set or changed after construction
            // applies to the next call.
            String ticket = ConcessionsSDK.getInstance().getBelraVelSSOTicket();
            // A null ticket sends the request unchanged; otherwise the ticket is sent as the raw
            // Authorization value, with no scheme prefix added.
            return chain.proceed(ticket == null ? chain.request() : chain.request().newBuilder().header("Authorization", ticket).build());
        }).build();
        service = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Service.class);
    }

    /** The server's address, for its web pages. */
    public Uri.Builder buildConcessionsUri() {
        // Returns a new builder on each call, so callers can add paths and parameters without
        // affecting one another's uris.
        return Uri.parse(baseUrl).buildUpon();
    }

    public Single<AppetizeConfigurationResponse> getAppetizeConfiguration(String orderUuid) {
        return service.getAppetizeConfiguration(orderUuid);
    }

    public Single<GenericResponse> createPaymentMethod(String type, PaymentMethodRequest request) {
        return service.createPaymentMethod(type, request);
    }

    public Single<GenericResponse> clearCompleteAgeVerification(String orderUuid, ClearCompleteAgeVerificationRequest request) {
        return service.clearCompleteAgeVerification(orderUuid, request);
    }
}
