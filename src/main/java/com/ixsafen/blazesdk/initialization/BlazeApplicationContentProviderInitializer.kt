/*
 * Bootstraps the SDK when androidx.startup calls create. It hands the Application to BlazeSDK and
 * ApplicationHolder and fills AppMetadata with the package id, version name and device type. It
 * then loads or creates the user id and attaches ActivityTracker to activity callbacks and
 * BlazeSDKLifecycleObserver to the process lifecycle. Failures go to
 * BlazeSDK.globalThrowableCatcher instead of being thrown.
 */
package com.ixsafen.blazesdk.initialization

import android.app.Application
import android.content.Context

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.Initializer

import com.ixsafen.blazesdk.ActivityTracker
import com.ixsafen.blazesdk.ActivityUtils
import com.ixsafen.blazesdk.AppMetadata
import com.ixsafen.blazesdk.ApplicationHolder
import com.ixsafen.blazesdk.UserIdStore
import com.ixsafen.blazesdk.analytics.enums.DeviceType
import com.ixsafen.blazesdk.getPackageInfoOrNull
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * A class for initializing the Blaze SDK at application startup.
 * Implements the androidx.startup Initializer interface.
 */
internal class BlazeApplicationContentProviderInitializer : Initializer<Any> {
    /**
     * Stores the application, records app metadata and registers the lifecycle callbacks.
     */
    override fun create(context: Context) {
        try {
            // If the application context is not an Application, the safe cast yields null and
            // every setup step is skipped without any report.
            val application = context.applicationContext as? Application
            application?.let {
                BlazeSDK.setApplication(it)

                // This has its own try block, so a failure here is reported while the metadata,
                // user id and observer setup still run.
                try {
                    ApplicationHolder.application = it
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                }

                // When no package info is found, packageId and version keep whatever values they
                // already had.
                val packageName = it.packageManager.getPackageInfoOrNull(it.packageName, 0)
                packageName?.let { packageInfo ->
                    AppMetadata.packageId = packageInfo.applicationInfo?.packageName
                    AppMetadata.version = packageInfo.versionName
                }
                AppMetadata.deviceType = when {
                    ActivityUtils.isTablet(it) -> DeviceType.TABLET
                    else -> DeviceType.PHONE
                }.value

                UserIdStore.loadOrCreateUserId()
                it.registerActivityLifecycleCallbacks(ActivityTracker)
                ProcessLifecycleOwner.get().lifecycle.addObserver(BlazeSDKLifecycleObserver)
            }
        } catch (e: Exception) {
            // An Exception from any step ends setup at that point and is reported, so the steps
            // after it do not run.
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }

    }

    /**
     * Dependencies required by this initializer.
     * This initializer has no dependencies on other initializers.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = mutableListOf()
}
