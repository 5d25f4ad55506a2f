/*
 * Lazily builds the Retrofit clients behind two network services, one on the CDN base URL and one
 * on the audit base URL, and caches both the Retrofit instances and the resulting service objects
 * in static fields. The base URLs are chosen once, at class load, between production and UAT
 * string resources according to BlazeSDK's isProd flag. ensureServices is the entry point: it
 * calls the matching create method only for a service whose field check passes. Both create
 * methods share the same HTTP setup and report any Throwable to the SDK's global catcher instead
 * of throwing, returning null.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.analytics.AnalyticsApi;
import com.ixsafen.blazesdk.shared.BlazeSDK;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiServiceFactory {

    public static final String cdnBaseUrl;
    public static final String auditBaseUrl;

    public static Retrofit blazeRetrofit;
    public static MomentsApiClient blazeApi;
    public static Retrofit analyticsRetrofit;
    public static AnalyticsApi analyticsApi;

    static {
        BlazeSDK blazeSDK = BlazeSDK.INSTANCE;
        // Fixed at class load: if the application isn't set yet, both URLs stay empty for the life
        // of the process. Retrofit's builder rejects an empty base URL, so creation then ends in
        // the catch and returns null.
        cdnBaseUrl = blazeSDK.isProd$blazesdk_release()
                ? setting(R.string.blaze_cdn_prod_base_url)
                : setting(R.string.blaze_cdn_uat_base_url);
        auditBaseUrl = blazeSDK.isProd$blazesdk_release()
                ? setting(R.string.blaze_audit_prod_base_url)
                : setting(R.string.blaze_audit_uat_base_url);
    }

    /**
     * A base URL from the app's settings; empty until the application is known.
     */
    private static String setting(int id) {
        return ApplicationHolder.application != null ? ApplicationHolder.application.getString(id) : "";
    }

    public static Object createBlazeApi() {
        try {
            Retrofit retrofit = blazeRetrofit;
            Object fromRetrofit = null;
            // A cached Retrofit is reused, so after the first success only a new service object is
            // made and the HTTP client isn't rebuilt.
            if (retrofit != null) {
                fromRetrofit = retrofit.create(MomentsApiClient.class);
            }

            if (fromRetrofit != null) {
                return fromRetrofit;
            }

            // OkHttp's own connection retry is turned off. The authenticator answers
            // authentication challenges, and interceptors run in the order added, AuthInterceptor
            // before RetryInterceptor.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(false)
                    .authenticator(new AuthAuthenticator())
                    .addInterceptor(new AuthInterceptor())
                    .addInterceptor(new RetryInterceptor());

            // Every phase gets 60 seconds, and the call timeout bounds the whole request, so one
            // call can't run past 60 s in total.
            long timeoutInSeconds = 60;
            clientBuilder
                    .readTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                    .connectTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                    .callTimeout(timeoutInSeconds, TimeUnit.SECONDS);

            OkHttpClient client = clientBuilder.build();
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new ResponseTypeAdapterFactory())
                    .create();
            Retrofit newRetrofit = new Retrofit.Builder()
                    .baseUrl(cdnBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build();
            // Stored so the next call takes the cached branch above.
            blazeRetrofit = newRetrofit;
            return newRetrofit.create(MomentsApiClient.class);
        } catch (Throwable throwable) {
            BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(throwable, null);
            return null;
        }
    }

    public static Object createAnalyticsApi() {
        try {
            Retrofit retrofit = analyticsRetrofit;
            Object fromRetrofit = null;
            if (retrofit != null) {
                fromRetrofit = retrofit.create(AnalyticsApi.class);
            }

            if (fromRetrofit != null) {
                return fromRetrofit;
            }

            // Same client setup as the CDN service; only the base URL and the cached field differ.
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                    .retryOnConnectionFailure(false)
                    .authenticator(new AuthAuthenticator())
                    .addInterceptor(new AuthInterceptor())
                    .addInterceptor(new RetryInterceptor());

            long timeoutInSeconds = 60;
            clientBuilder
                    .readTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                    .connectTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                    .callTimeout(timeoutInSeconds, TimeUnit.SECONDS);

            OkHttpClient client = clientBuilder.build();
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new ResponseTypeAdapterFactory())
                    .create();
            Retrofit newRetrofit = new Retrofit.Builder()
                    .baseUrl(auditBaseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(client)
                    .build();
            analyticsRetrofit = newRetrofit;
            return newRetrofit.create(AnalyticsApi.class);
        } catch (Throwable throwable) {
            BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(throwable, null);
            return null;
        }
    }

    public static void ensureServices() {
        try {
            // The casts hold because each create method returns either the requested service
            // object or null after reporting the error.
            if (ViewExtensionsKt2.isNull(blazeApi)) {
                blazeApi = (MomentsApiClient) createBlazeApi();
            }
            if (ViewExtensionsKt2.isNull(analyticsApi)) {
                analyticsApi = (AnalyticsApi) createAnalyticsApi();
            }
        } catch (Throwable throwable) {
            BlazeSDK.INSTANCE.getGlobalThrowableCatcher$blazesdk_release().invoke(throwable, null);
        }
    }
}
