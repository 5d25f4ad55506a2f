package com.belravel.salesforce

import android.app.Application
import com.google.firebase.messaging.RemoteMessage
import java.util.HashMap

private const val SALESFORCE_CUSTOM_ATTRIBUTE_ID_KEY = "salesforce_id"

/**
 * Returns null when the map has no "salesforce_id" entry; callers must handle the missing case.
 */
val HashMap<String, String>.salesForceId: String?
    get() = this[SALESFORCE_CUSTOM_ATTRIBUTE_ID_KEY]

/**
 * The app's Marketing Cloud messaging: the SDK set up by [SalesForeceInitializer], and the pushes,
 * push tags and contact profile handed to it through [SalesForceNotifications].
 */
class SalesForceIntegration(application: Application) {

    val initializer = SalesForeceInitializer(application)

    /** True when the push is a Marketing Cloud message, which the SDK then shows. */
    fun handleNotification(remoteMessage: RemoteMessage) = SalesForceNotifications.handleSalesForceNotification(remoteMessage)

    fun setPushTags(disabledTags: List<String>, enabledTags: List<String>) = SalesForceNotifications.setPushTags(disabledTags, enabledTags)

    fun setProfile(firstName: String?, lastName: String?, email: String?, customAttributes: HashMap<String, String>, yinzId: String) =
        SalesForceNotifications.setProfile(firstName, lastName, email, customAttributes.salesForceId, yinzId)
}
