/*
 * Tracks connectivity through a network callback registered at construction. Each capability
 * change publishes Connected with the new capabilities, and each lost network publishes
 * Disconnected; publishState delivers both on the main thread. currentState reads the active
 * network's capabilities directly instead of relying on the last published state.
 */
package com.belvolio.membershipportal.data.network

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

internal class ConnectivityManagerMonitor(private val connectivityManager: ConnectivityManager) : ConnectivityMonitorBase() {

    inner class CapabilityCallback : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
            publishState(ConnectivityMonitor.ConnectivityState.Active.Connected(capabilities))
        }

        override fun onLost(network: Network) {
            publishState(ConnectivityMonitor.ConnectivityState.Disconnected)
        }

    }

    init {
        // The callback instance is registered here and not kept.
        connectivityManager.registerNetworkCallback(NetworkRequest.Builder().build(), CapabilityCallback())
    }

    override fun currentState(): ConnectivityMonitor.ConnectivityState {
        connectivityManager
                .run {
                    // The return inside let exits currentState itself; when getNetworkCapabilities
                    // yields null, control falls through to Disconnected.
                    getNetworkCapabilities(activeNetwork)?.let {
                        return ConnectivityMonitor.ConnectivityState.Active.Connected(it)
                    }
                }
        return ConnectivityMonitor.ConnectivityState.Disconnected
    }

}
