/*
 * Defines the connectivity contract: a factory that always builds the callback-based monitor from
 * the system connectivity service, and a state hierarchy. Its listener is only told that something
 * changed and must call currentState to learn what.
 */
package com.belvolio.membershipportal.data.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo

interface ConnectivityMonitor {
    object ConnectivityMonitorFactory {
        fun create(context: Context): ConnectivityMonitorBase =
            context.getSystemService(Context.CONNECTIVITY_SERVICE).let { cm ->
                ConnectivityManagerMonitor(cm as ConnectivityManager)
            }
    }

    sealed class ConnectivityState {
        sealed class Active(val connected: Boolean) : ConnectivityState() {
            /**
             * Active does not imply online: connected is true here only when the network has the
             * internet capability, and for the legacy variant only when it is connected or
             * connecting.
             */
            data class Connected(val capabilities: NetworkCapabilities) : Active(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
            data class ConnectedLegacy(val networkInfo: NetworkInfo) : Active(networkInfo.isConnectedOrConnecting)
        }
        object Disconnected : ConnectivityState()
    }

    interface ConnectivityListener {
        fun onStateChanged()
    }
    fun currentState(): ConnectivityState
}
