/*
 * Shared base for monitors: subclasses call publishState from any thread, and every registered
 * listener's onStateChanged then runs on the main looper.
 */
package com.belvolio.membershipportal.data.network

import android.os.Handler
import android.os.Looper

abstract class ConnectivityMonitorBase : ConnectivityMonitor {

    private val mainHandler = Handler(Looper.getMainLooper())

    val listeners = mutableSetOf<ConnectivityMonitor.ConnectivityListener>()

    fun publishState(state: ConnectivityMonitor.ConnectivityState) {
        mainHandler.post {
            listeners.forEach {
                it.onStateChanged()
            }
        }
    }

}
