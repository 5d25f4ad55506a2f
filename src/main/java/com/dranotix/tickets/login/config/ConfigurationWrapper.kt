/*
 * Builds a Retrofit for the tickets services whose OkHttp client adds the environment headers and
 * then the member's session headers to every request, and publishes it through RetrofitObject for
 * later callers.
 */
package com.dranotix.tickets.login.config

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.network.retrofit.EnvironmentInterceptor
import com.dranotix.tickets.network.retrofit.RetrofitObject
import com.dranotix.tickets.network.retrofit.SessionInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the tickets services' Retrofit for a member's session. */
class ConfigurationWrapper {
    fun getRetrofit(context: Context, data: SessionInterceptor.Data): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor(EnvironmentInterceptor(context))
            .addInterceptor(SessionInterceptor(data))
            .build()
        // Retrofit rejects a base URL without a trailing slash, so one is appended; each call
        // replaces the instance RetrofitObject holds.
        return Retrofit.Builder()
            .baseUrl(TmxGlobalConstants.TMX_BASE_URL + TmxGlobalConstants.TMX_URL_CONFIG + "/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
            .also { RetrofitObject.setRetrofit(it) }
    }
}
