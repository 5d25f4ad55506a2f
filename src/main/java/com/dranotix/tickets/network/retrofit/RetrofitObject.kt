/*
 * Global slot that ConfigurationWrapper fills: null until its first getRetrofit call, replaced by
 * each later one.
 */
package com.dranotix.tickets.network.retrofit

import retrofit2.Retrofit

/** The tickets services' Retrofit built last, with the signed-in member's headers. */
object RetrofitObject {
    private var retrofit: Retrofit? = null

    @JvmStatic
    fun setRetrofit(retrofit: Retrofit) {
        this.retrofit = retrofit
    }

    @JvmStatic
    fun getRetrofit() = retrofit
}
