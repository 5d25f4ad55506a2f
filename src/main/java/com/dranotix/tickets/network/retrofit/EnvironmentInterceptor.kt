/*
 * OkHttp interceptor that adds the SDK environment name and the web locale to every request.
 */
package com.dranotix.tickets.network.retrofit

import android.content.Context
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.util.LocaleHelper
import okhttp3.Interceptor
import okhttp3.Response

/** Tells the tickets services which SDK environment and web locale a request comes from. */
class EnvironmentInterceptor(context: Context) : Interceptor {
    /**
     * The locale is read once per interceptor, the environment name on each request; header
     * replaces any value already set under that name.
     */
    private val locale = LocaleHelper.getLocaleForWeb(context)

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request().newBuilder()
            .header("X-Tmx-Client-SDK", TmxGlobalConstants.getEnvironment().name)
            .header("Accept-Language", locale)
            .build()
    )
}
