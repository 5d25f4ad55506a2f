/*
 * Network helpers for the accounts server: a connectivity check and a Retrofit instance whose base
 * URL comes from a string resource. Every retrofit call builds its own OkHttpClient and Gson, so
 * separate instances share nothing.
 */
package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import android.net.ConnectivityManager
import com.dranotix.authenticationsdk.R
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object NetworkUtils {
    fun isInternetConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Without an active network activeNetworkInfo is null, so the check yields false.
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Retrofit on the accounts server, whose base URL is the setting tickets_auth_server_url.
     */
    fun retrofit(context: Context): Retrofit = Retrofit.Builder()
        .baseUrl(context.getString(R.string.tickets_auth_server_url))
        .client(OkHttpClient())
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .build()
}
