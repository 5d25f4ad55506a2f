/*
 * Keeps the latest Marketing Cloud registration by listening for registration events from the
 * moment the SDK is ready until release is called.
 */
package com.belravel.salesforce

import android.content.Context
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.registration.Registration
import com.salesforce.marketingcloud.registration.RegistrationManager

/**
 * Follows the device's Marketing Cloud registration (contact key, tags, attributes) for the app's
 * analytics, until released.
 */
internal class SalesForceAnalytics(private val context: Context) : RegistrationManager.RegistrationEventListener {

    var lastRegistration: Registration? = null
        private set

    init {
        // requestSdk hands the SDK to the callback when it is ready. lastRegistration stays null
        // until then and until the first event arrives.
        MarketingCloudSdk.requestSdk { it.registrationManager.registerForRegistrationEvents(this) }
    }

    override fun onRegistrationReceived(registration: Registration) {
        lastRegistration = registration
    }

    /**
     * Must be called when done, or the registration manager keeps holding this listener.
     */
    fun release() {
        MarketingCloudSdk.requestSdk { it.registrationManager.unregisterForRegistrationEvents(this) }
    }
}
