// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud), which no registry here serves:
// the members the app calls, keeping what is configured and registered in memory; no messaging service is reached.
package com.salesforce.marketingcloud

import android.content.Context
import android.util.Log
import com.salesforce.marketingcloud.messages.push.PushMessageManager
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.registration.RegistrationManager

class MarketingCloudSdk private constructor() {
    val pushMessageManager = PushMessageManager()
    val registrationManager = RegistrationManager()

    fun interface WhenReadyListener {
        fun ready(marketingCloudSdk: MarketingCloudSdk)
    }

    companion object {
        private val instance = MarketingCloudSdk()
        private var logListener: MCLogListener? = null
        private var logLevel = MCLogListener.ERROR

        /**
         * Calls the listener at once with the one shared instance; the SDK calls it only once it
         * is initialised.
         */
        @JvmStatic fun requestSdk(listener: WhenReadyListener) = listener.ready(instance)
        @JvmStatic fun setLogLevel(level: Int) { logLevel = level }
        /**
         * Only kept: nothing here logs through them, while the SDK passes its log lines to the
         * listener.
         */
        @JvmStatic fun setLogListener(listener: MCLogListener?) { logListener = listener }
    }
}

interface MCLogListener {
    fun out(level: Int, tag: String, message: String, throwable: Throwable?)

    class AndroidLogListener : MCLogListener {
        override fun out(level: Int, tag: String, message: String, throwable: Throwable?) { Log.println(level, tag, message) }
    }

    companion object {
        const val VERBOSE = Log.VERBOSE
        const val ERROR = Log.ERROR
    }
}

class MarketingCloudConfig private constructor(val applicationId: String, val accessToken: String, val senderId: String,
    val serverUrl: String, val mid: String, val options: NotificationCustomizationOptions?) {

    class Builder {
        private val values = HashMap<String, String>()
        private var options: NotificationCustomizationOptions? = null
        fun setApplicationId(v: String) = apply { values["app"] = v }
        fun setAccessToken(v: String) = apply { values["token"] = v }
        fun setSenderId(v: String) = apply { values["sender"] = v }
        fun setMarketingCloudServerUrl(v: String) = apply { values["url"] = v }
        fun setMid(v: String) = apply { values["mid"] = v }
        /**
         * These flags are ignored and not kept.
         */
        fun setAnalyticsEnabled(v: Boolean) = this
        fun setPiAnalyticsEnabled(v: Boolean) = this
        fun setInboxEnabled(v: Boolean) = this
        fun setGeofencingEnabled(v: Boolean) = this
        fun setProximityEnabled(v: Boolean) = this
        fun setDelayRegistrationUntilContactKeyIsSet(v: Boolean) = this
        fun setNotificationCustomizationOptions(o: NotificationCustomizationOptions) = apply { options = o }
        fun build(context: Context) = MarketingCloudConfig(values["app"].orEmpty(), values["token"].orEmpty(),
            values["sender"].orEmpty(), values["url"].orEmpty(), values["mid"].orEmpty(), options)
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
