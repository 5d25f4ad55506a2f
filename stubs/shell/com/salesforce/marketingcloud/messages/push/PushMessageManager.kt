// Stand-in for the Salesforce Marketing Cloud SDK (not served): no Marketing Cloud push service sends to this app,
// so no push is recognised as one of its messages.
package com.salesforce.marketingcloud.messages.push

import com.google.firebase.messaging.RemoteMessage

class PushMessageManager {
    fun handleMessage(remoteMessage: RemoteMessage): Boolean = false

    companion object {
        @JvmStatic fun isMarketingCloudPush(remoteMessage: RemoteMessage): Boolean = false
    }
}
