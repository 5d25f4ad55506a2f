/*
 * A fluent builder that collects a smart queue flag and extra properties, then asks the SDK's
 * authentication object for an MFA intent for the given activity and member id.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Intent
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

class MFAIntentBuilder(private val activity: Activity, private val memberId: String) {
    private var smartQueue = false
    private var additionalProperties: Map<String, String> = emptyMap()

    fun smartQueue(smartQueue: Boolean): MFAIntentBuilder {
        this.smartQueue = smartQueue
        return this
    }

    fun additionalProperties(properties: Map<String, String>): MFAIntentBuilder {
        this.additionalProperties = properties
        return this
    }

    /**
     * Returns null when TicketsSDKSingleton has no authentication object.
     */
    fun build(): Intent? {
        return TicketsSDKSingleton.getTMAuthentication()
            ?.getMFAIntent(activity, memberId, smartQueue, additionalProperties)
    }
}
