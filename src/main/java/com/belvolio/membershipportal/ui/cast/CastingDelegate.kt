/*
 * Ties a Cast session listener to the activity's lifecycle, adding it on resume and removing it on
 * pause. When Cast is not available, both steps are skipped.
 */
package com.belvolio.membershipportal.ui.cast

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener

/** Registers sessionListener with the Cast session manager while the activity is resumed. */
class CastingDelegate(private val activity: Activity) : DefaultLifecycleObserver {

    /**
     * Set this before the activity resumes, or the listener will not be added until the next
     * resume.
     */
    var sessionListener: SessionManagerListener<CastSession>? = null

    /**
     * getSharedInstance can throw, for example when Cast is unavailable on the device. runCatching
     * turns that into null, so the lifecycle calls do nothing.
     */
    private val sessionManager
        get() = runCatching { CastContext.getSharedInstance(activity).sessionManager }.getOrNull()

    override fun onResume(owner: LifecycleOwner) {
        sessionListener?.let { sessionManager?.addSessionManagerListener(it, CastSession::class.java) }
    }

    override fun onPause(owner: LifecycleOwner) {
        sessionListener?.let { sessionManager?.removeSessionManagerListener(it, CastSession::class.java) }
    }
}
