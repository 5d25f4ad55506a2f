/*
 * Derives connectivity state from the legacy NetworkInfo API. On each connectivity broadcast, the
 * inner receiver compares the active network's info with the info carried in the intent. It wraps
 * the chosen one in ConnectedLegacy, or reports Disconnected when neither exists, and hands it to
 * publishState, which notifies listeners on the main thread. currentState answers the same
 * question on demand from the active network alone.
 */
package com.belvolio.membershipportal.data.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

internal class BroadcastMonitor(context: Context, private val connectivityManager: ConnectivityManager) : ConnectivityMonitorBase() {

    inner class ConnectivityReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            connectivityManager.activeNetworkInfo.let { activeNetworkInfo ->
                val intentNetInfo = intent.getParcelableExtra<NetworkInfo>(ConnectivityManager.EXTRA_NETWORK_INFO)
                val currentState = if (activeNetworkInfo?.isConnectedOrConnecting == true) {
                    ConnectivityMonitor.ConnectivityState.Active.ConnectedLegacy(activeNetworkInfo)
                }
                else
                if (activeNetworkInfo != null && intentNetInfo != null
                        && activeNetworkInfo.isConnectedOrConnecting != intentNetInfo.isConnectedOrConnecting) {
                    ConnectivityMonitor.ConnectivityState.Active.ConnectedLegacy(intentNetInfo)
                }
                else {
                        if (activeNetworkInfo != null)
                            ConnectivityMonitor.ConnectivityState.Active.ConnectedLegacy(activeNetworkInfo)
                        else if (intentNetInfo != null)
                            ConnectivityMonitor.ConnectivityState.Active.ConnectedLegacy(intentNetInfo)
                        else {
                            ConnectivityMonitor.ConnectivityState.Disconnected
                        }
                }
                publishState(currentState)
            }
        }

    }

    /**
     * Returns ConnectedLegacy whenever any active network info exists, even a disconnected one;
     * its connected flag then tells the two apart.
     */
    override fun currentState(): ConnectivityMonitor.ConnectivityState =
        connectivityManager.activeNetworkInfo.let { activeNetworkInfo ->
            if (activeNetworkInfo != null) {
                ConnectivityMonitor.ConnectivityState.Active.ConnectedLegacy(activeNetworkInfo)
            }
            else {
                ConnectivityMonitor.ConnectivityState.Disconnected
            }
        }

    init {
        ConnectivityReceiver()
    }

}
