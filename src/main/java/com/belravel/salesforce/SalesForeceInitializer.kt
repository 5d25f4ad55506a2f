/*
 * Configures and starts the Marketing Cloud push SDK when constructed, and supplies the callbacks
 * it uses to build notifications. Construction first checks five string resources, then passes
 * them to SFMCSdk.configure with analytics, inbox, geofencing and proximity turned on. For each
 * notification, the SDK calls the two lambdas to get its tap intent and its channel id. The setup
 * outcome arrives in complete. The SFPush custom key of each notification is logged, and the
 * channel lambda keeps the latest one in private preferences.
 */
package com.belravel.salesforce

import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.TextUtils
import android.util.Log

import androidx.core.app.NotificationCompat

import com.salesforce.marketingcloud.MCLogListener
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.messages.geofence.GeofenceMessageResponse
import com.salesforce.marketingcloud.messages.proximity.ProximityMessageResponse
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import com.salesforce.marketingcloud.notifications.NotificationManager
import com.salesforce.marketingcloud.notifications.NotificationMessage
import com.salesforce.marketingcloud.registration.Registration
import com.salesforce.marketingcloud.sfmcsdk.InitializationStatus
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig

import java.util.Random

// Custom key of the notification payload, also used as the preference key
private const val CONTENT_TYPE_KEY = "SFPush"

/**
 * The interface methods below are reached only if something registers this instance with the SDK.
 * Apart from setupNotificationBuilder, they only log.
 */
class SalesForeceInitializer(c: Application): SalesForeceApplication {

    /**
     * Held so that release can pass the call on to it.
     */
    private val salesForceAnalytics = SalesForceAnalytics(c)

    init {
        // Each required SDK setting must be a non-blank string resource. The first blank one makes
        // the constructor throw before any SDK call, so the SDK stays unconfigured. getString
        // returns a non-null String, so only blank values trip these checks.
        if (c.getString(R.string.sfmc_app_id).isNullOrBlank()) throw Exception("please set ")
        if (c.getString(R.string.sfmc_access_token).isNullOrBlank()) throw Exception("please set ")
        if (c.getString(R.string.sfmc_sender_id).isNullOrBlank()) throw Exception("please set ")
        if (c.getString(R.string.sfmc_app_endpoint).isNullOrBlank()) throw Exception("please set ")
        if (c.getString(R.string.sfmc_mid).isNullOrBlank()) throw Exception("please set ")

        // Preferences where the custom key of each notification is stored
        val sharedPref = c.getSharedPreferences(
            "marketingCloudFile", Context.MODE_PRIVATE
        )

        SFMCSdk.track()

        // Some logging
        MarketingCloudSdk.setLogLevel(MCLogListener.VERBOSE)
        // SDK log output goes to Logcat through the Android log listener. It is set before
        // configure so that messages from setup are included.
        MarketingCloudSdk.setLogListener(MCLogListener.AndroidLogListener())

        // The result of setup is not returned here. It arrives later in the trailing lambda, which
        // passes it to complete.
        SFMCSdk.configure(
            context = c,
            config = SFMCSdkModuleConfig.build {
                // Each value comes from a resource already checked in init, so none is blank here.
                pushModuleConfig = MarketingCloudConfig.builder().apply {
                    setApplicationId(c.getString(R.string.sfmc_app_id))
                    setAccessToken(c.getString(R.string.sfmc_access_token))
                    setSenderId(c.getString(R.string.sfmc_sender_id))
                    setMarketingCloudServerUrl(c.getString(R.string.sfmc_app_endpoint))
                    setMid(c.getString(R.string.sfmc_mid))
                    setAnalyticsEnabled(true)

                    setPiAnalyticsEnabled(true)
                    setInboxEnabled(true)
                    setGeofencingEnabled(true)
                    setProximityEnabled(true)

                    // Registration is sent without waiting for a contact key, so a device
                    // registers before setProfile supplies one.
                    setDelayRegistrationUntilContactKeyIsSet(false)

                    // Notification customization: launch intent provider and channel id provider
                    setNotificationCustomizationOptions(NotificationCustomizationOptions.create(R.drawable.icon_satisfi, { context, notificationMessage ->

                        val contentType = notificationMessage.customKeys()
                        // The comparison ignores case and accepts null. A push without an SFPush
                        // key gives null, which counts as not equal, so the else branch logs
                        // "null".
                        if ("1" .equals(contentType[CONTENT_TYPE_KEY], ignoreCase = true)) {
                            Log.v("Marketing Cloud", "The value equals 1, " + contentType[CONTENT_TYPE_KEY])
                        }else{
                            Log.v("Marketing Cloud", "The value does not equal 1, " + contentType[CONTENT_TYPE_KEY])
                        }
                        // Set unique request code
                        val requestCode:Int = Random().nextInt()

                        // Set the default launch intent
                        val url =  notificationMessage.url()
                        val intent = Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
                        // With no URL, a tap opens the app through an ACTION_MAIN intent limited
                        // to this package. With a URL, ACTION_VIEW hands it to whichever app
                        // handles that URI. The !! cannot trip here, since getActivity returns
                        // null only with FLAG_NO_CREATE.
                        if (TextUtils.isEmpty(url)) {
                            PendingIntent.getActivity(
                                context, requestCode, Intent(Intent.ACTION_MAIN).setPackage(context.packageName), PendingIntent.FLAG_UPDATE_CURRENT)!!
                        } else {
                            PendingIntent.getActivity(
                                context, requestCode, Intent(Intent.ACTION_VIEW, Uri.parse(url)),
                                PendingIntent.FLAG_UPDATE_CURRENT)!!
                        }
                    },{
                        context, notificationMessage ->

                        Log.v("Marketing Cloud", "NotificationChannelIdProvider()")

                        val contentType = notificationMessage.customKeys()
                        if ("1" .equals(contentType[CONTENT_TYPE_KEY], ignoreCase = true)) {
                            Log.v("Marketing Cloud", "The value equals 1, " + contentType[CONTENT_TYPE_KEY])
                        }else{
                            Log.v("Marketing Cloud", "The value does not equal 1, " + contentType[CONTENT_TYPE_KEY])
                        }

                        // Store the custom key, then use the default channel unless the notification has a URL
                        val editor = sharedPref.edit()
                        // putString with a null value removes the key, so a push without SFPush
                        // clears what the previous one stored. commit writes synchronously on
                        // whatever thread the SDK calls this from.
                        editor.putString(CONTENT_TYPE_KEY, contentType[CONTENT_TYPE_KEY])
                        editor.commit()

                        val channelName = "UrlNotification"
                        // A message without a URL uses the SDK's default channel, which is created
                        // if needed. Any other message gets the fixed id UrlNotification.
                        if (TextUtils.isEmpty(notificationMessage.url())) NotificationManager.createDefaultNotificationChannel(
                            context
                        ) else channelName
                    }))


                }.build(c)
            }
        ) {
                // Runs once configuration finishes, whether it succeeded or failed.
                status -> complete(c, status)
        }

    }

    override fun onGeofenceMessageResponse(geofenceMessageResponse: GeofenceMessageResponse) {
        Log.v("Marketing Cloud", "onGeofenceMessageResponse")
    }

    override fun onProximityMessageResponse(proximityMessageResponse: ProximityMessageResponse) {
        Log.v("Marketing Cloud", "onProximityMessageResponse")
    }

    /**
     * Builds the notification on the SDK's default channel with the app icon. The SFPush check
     * below only logs and leaves the builder unchanged.
     */
    override fun setupNotificationBuilder(
        context: Context,
        notificationMessage: NotificationMessage
    ): NotificationCompat.Builder {
        //create default channel
        val channelId = NotificationManager.createDefaultNotificationChannel(context)

        //create a builder with the channel, include the small app icon, and notification message
        val builder = NotificationManager.getDefaultNotificationBuilder(
            context,
            notificationMessage,
            channelId,
            R.drawable.icon_satisfi
        )

        Log.v("Marketing Cloud", "TsetupNotificationBuilder")

        val contentType = notificationMessage.customKeys()
        if ("1" .equals(contentType[CONTENT_TYPE_KEY], ignoreCase = true)) {
            Log.v("Marketing Cloud", "The value equals 1, " + contentType[CONTENT_TYPE_KEY])
        }else{
            Log.v("Marketing Cloud", "The value does not equal 1, " + contentType[CONTENT_TYPE_KEY])
        }

            return builder

    }

    /**
     * Not an interface override. It logs the SFPush value the same way as the providers above.
     */
    fun onNotificationMessageDisplayed(notificationMessage: NotificationMessage){

        Log.v("Marketing Cloud", "onNotificationNessageDisplayed")

        val contentType = notificationMessage.customKeys()
        if ("1" .equals(contentType[CONTENT_TYPE_KEY], ignoreCase = true)) {
            Log.v("Marketing Cloud", "The value equals 1, " + contentType[CONTENT_TYPE_KEY])
        }else{
            Log.v("Marketing Cloud", "The value does not equal 1, " + contentType[CONTENT_TYPE_KEY])
        }

    }

    override fun onRegistrationReceived(registration: Registration) {
        Log.v("Marketing Cloud","onRegistrationReceived")
    }

    /**
     * Only logs the result. On success it also logs the device's ANDROID_ID, read from
     * Settings.Secure.
     */
    fun complete(c: Context, initializationStatus: InitializationStatus ){
        // A status of -1 means the initialization failed
        if (initializationStatus.status == -1){
            Log.v("Marketing Cloud","failed $initializationStatus")

        }else{
            Log.v(
                "Marketing Cloud",
                "succeeded ${
                    Settings.Secure.getString(
                        c.getContentResolver(),
                        Settings.Secure.ANDROID_ID
                    )
                }"
            )

        }

    }

    /**
     * Only forwards to the analytics helper; the SDK configuration made in init is not undone
     * here.
     */
    fun release() {
        salesForceAnalytics.release()
    }

}
