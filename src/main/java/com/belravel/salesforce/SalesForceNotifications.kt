/*
 * Forwards incoming pushes, push tag changes and contact attributes to the Marketing Cloud SDK.
 * Every SDK use goes through MarketingCloudSdk.requestSdk. The actual work runs later, in the
 * ready callback, once the SDK is available. None of these functions reports whether that later
 * work succeeded.
 */
package com.belravel.salesforce

import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.registration.RegistrationManager

object SalesForceNotifications {

    /**
     * Determines if the provided [RemoteMessage] was sent by Marketing Cloud and is considered a [MarketingCloud] message
     *
     * @param remoteMessage The Firebase push notification payload provided in the [FirebaseMessagingService.onMessageReceived] lifecycle method.
     *
     * @return True if the [RemoteMessage] is a Marketing Cloud message, false otherwise.
     */
    internal fun handleSalesForceNotification(remoteMessage: RemoteMessage): Boolean {
        // This check runs right away, so the Boolean is known before the SDK is ready. Handing the
        // message to the SDK happens later, in the callback.
        if (PushMessageManager.isMarketingCloudPush(remoteMessage)) {
            MarketingCloudSdk.requestSdk(object : MarketingCloudSdk.WhenReadyListener {
                override fun ready(marketingCloudSdk: MarketingCloudSdk) {
                    marketingCloudSdk.pushMessageManager.handleMessage(remoteMessage)
                }
            })
            // True is returned whether or not the callback has run yet, so it only means the push
            // belongs to Marketing Cloud.
            return true
        }

        return false
    }

    internal fun setPushTags(disabledTags: List<String>,enabledTags: List<String>) {
        MarketingCloudSdk.requestSdk(object : MarketingCloudSdk.WhenReadyListener {
            override fun ready(marketingCloudSdk: MarketingCloudSdk) {
                val editor: RegistrationManager.Editor = marketingCloudSdk.registrationManager.edit()
                
                editor.removeTags(disabledTags)
                editor.addTags(enabledTags)

                // Nothing reaches the registration until commit, so the removals and additions go
                // out together as one edit.
                editor.commit()
            }
        })
    }

    internal fun setProfile(
        userFirstName: String?,
        userLastName: String?,
        userEmail: String?,
        salesforceId: String?,
        yinzId: String
    ) {
        MarketingCloudSdk.requestSdk(object : MarketingCloudSdk.WhenReadyListener {
            override fun ready(marketingCloudSdk: MarketingCloudSdk) {
                val editor: RegistrationManager.Editor = marketingCloudSdk.registrationManager.edit()
                if (!userFirstName.isNullOrBlank()) editor.setAttribute("FirstName", userFirstName)
                if (!userLastName.isNullOrBlank()) editor.setAttribute("LastName", userLastName)
                // yinzId is never null but may be blank, and a blank value leaves the YinzId
                // attribute untouched.
                if (yinzId.isNotBlank()) editor.setAttribute("YinzId", yinzId)
                // Registered is written on every call. For example, a null or "  " email gives
                // Registered "False" and no Email attribute, while any non-blank email sets both.
                if (!userEmail.isNullOrBlank()) {
                    editor.setAttribute("Email", userEmail)
                    editor.setAttribute("Registered", "True")
                } else {
                    editor.setAttribute("Registered", "False")
                }

                // Set the contact key: the salesforce id if it is set, otherwise the email
                if (!salesforceId.isNullOrBlank()) {
                    editor.setContactKey(salesforceId)
                } else if (!userEmail.isNullOrBlank()) {
                    // If neither the id nor the email is non-blank, the contact key is left as it
                    // was.
                    editor.setContactKey(userEmail)
                }

                editor.commit()
            }
        })
    }
}
