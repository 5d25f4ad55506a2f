/*
 * Tracks the resumed activity through lifecycle callbacks, which only take effect once registered
 * with the Application.
 */
package com.ixsafen.blazesdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps the activity in front, for players started without a context.
 */
internal object ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Held weakly so a finished activity can still be collected; currentActivity is null from a
     * pause until the next resume.
     */
    private var current: WeakReference<Activity>? = null
    val currentActivity: Activity? get() = current?.get()

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // Identity check: a pause of any other activity leaves the held one in place.
        if (current?.get() === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
