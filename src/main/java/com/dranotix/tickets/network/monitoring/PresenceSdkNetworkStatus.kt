package com.dranotix.tickets.network.monitoring

/**
 * Presence SDK network status data model
 */
internal data class PresenceSdkNetworkStatus(
    var isConnected: Boolean
)
