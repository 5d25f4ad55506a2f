/*
 * Process-wide holder of the one started Volley queue that all tickets requests go through.
 */
package com.dranotix.tickets.network

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue

class TmxNetworkRequestQueue private constructor(context: Context) {
    val requestQueue: RequestQueue = TmxNetworkUtil.initializeRequestQueue(context)

    fun <T> addNewRequest(request: Request<T>) {
        requestQueue.add(request)
    }

    companion object {
        private var instance: TmxNetworkRequestQueue? = null

        /**
         * Synchronized so concurrent first calls build only one queue; the first call needs a
         * non-null context, and later calls ignore it and may pass null.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): TmxNetworkRequestQueue =
            instance ?: TmxNetworkRequestQueue(context!!).also { instance = it }
    }
}
