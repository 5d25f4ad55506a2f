package com.dranotix.tickets.network

import android.content.Context
import android.net.ConnectivityManager
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

object TmxNetworkUtil {
    private var appContext: Context? = null

    @JvmStatic
    fun initializeRequestQueue(context: Context): RequestQueue {
        appContext = context.applicationContext
        return Volley.newRequestQueue(context.applicationContext)
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun isDeviceConnected(): Boolean {
        val manager = appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return true
        return manager.activeNetworkInfo?.isConnected == true
    }
}
