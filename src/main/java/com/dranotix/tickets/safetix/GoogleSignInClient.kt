/*
 * Tracks the bound activity. openTab starts a browser view only while some activity is bound.
 */
package com.dranotix.tickets.safetix

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens the Google sign-in page that saves a ticket to the wallet, while the screen is shown. */
class GoogleSignInClient {
    private var bound: Activity? = null

    fun bind(activity: Activity) {
        bound = activity
    }

    fun unbind(activity: Activity) {
        // The identity check means a late unbind from an old activity does not clear a newer
        // binding.
        if (bound === activity) bound = null
    }

    fun openTab(activity: Activity) {
        if (bound == null) return
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://accounts.google.com/")))
    }
}
