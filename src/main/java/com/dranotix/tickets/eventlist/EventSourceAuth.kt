/*
 * Maps the three sources that have a sign-in account to their AuthSource. The third-party sources
 * and SPORTXR give null, so callers must handle having no account.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.authenticationsdk.AuthSource

/** The account that signs for a ticket of this source; the other sources have none. */
fun EventSource.toAuthSource(): AuthSource? = when (this) {
    EventSource.HOST -> AuthSource.HOST
    EventSource.MICROFLEX -> AuthSource.MFX
    EventSource.ARCHTICS -> AuthSource.ARCHTICS
    else -> null
}
