/*
 * Builds a Koin module with a shared OkHttpClient.Builder and a Retrofit.Builder on top of it. The
 * OkHttp builder adds an interceptor that sets the API headers on every request, and Retrofit uses
 * Gson for conversion. The Retrofit singleton builds its client once when it is created, so later
 * changes to the OkHttp builder don't reach it.
 */
package com.dranotix.tickets.newarchitecture.core.network

import com.dranotix.tickets.util.LocaleHelper
import okhttp3.Headers
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun coreNetworkModule(
    baseUrl: String,
    formattedSdkVersion: String,
    consumerApiKey: String,
    userAgent: String
) = module {
    single<OkHttpClient.Builder> {
        provideOkHttpClientBuilder(
            formattedSdkVersion,
            consumerApiKey,
            userAgent
        )
    }
    single<Retrofit.Builder> {
        provideRetrofitBuilder(
            okHttpClient = get(),
            baseUrl = baseUrl
        )
    }
}

private fun provideRetrofitBuilder(
    okHttpClient: OkHttpClient.Builder,
    baseUrl: String
) = Retrofit.Builder()
    .baseUrl(baseUrl)
    .addConverterFactory(
        GsonConverterFactory.create()
    )
    .client(okHttpClient.build())

private fun provideOkHttpClientBuilder(
    formattedSdkVersion: String,
    consumerApiKey: String,
    userAgent: String,
): OkHttpClient.Builder = OkHttpClient.Builder()
    .addInterceptor { chain ->
        val original = chain.request()
        // The SDK version is prefixed here, so a version "1.2.3" is sent as "Android v1.2.3".
        val headers = buildHeaders(
            "Android v$formattedSdkVersion", consumerApiKey, userAgent
        )

        // headers() replaces every header on the request, so any header a caller set on the
        // original request is dropped.
        val request = original.newBuilder()
            .headers(headers)
            .build()

        chain.proceed(request)
    }

private fun buildHeaders(
    formattedSdkVersion: String,
    consumerApiKey: String,
    userAgent: String
): Headers = Headers.Builder()
    .add("Content-Type", "application/json")
    .add("Accept", "application/vnd.amgr.v1.2+json")
    .add("Accept-Language", getAcceptLanguageHeader())
    .add("X-Tmx-Client-SDK", formattedSdkVersion)
    .add("X-API-Key", consumerApiKey)
    .add("User-Agent", userAgent)
    .build()

/**
 * This runs inside the interceptor for each request, so a change of locale applies to the requests
 * that follow.
 */
private fun getAcceptLanguageHeader(): String = LocaleHelper.getAcceptLanguageHeader()
