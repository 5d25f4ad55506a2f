/*
 * Turns a PLAYER_PUCK_TRACKING link into an intent for PlayerPuckTrackingActivity, copying over
 * any tracker settings the link names.
 */
package com.belravel.playerpucktracking

import android.content.Context
import android.content.Intent
import com.belravel.common.android.util.AbstractYcUrlResolver
import com.belravel.common.android.util.YCUrl

/**
 * Opens the live match and player tracker for yc://feature/PLAYER_PUCK_TRACKING links. The link may
 * name the AppSync settings (apiUrl, region, apiKey, dbPrefix); the app's settings fill the rest.
 */
class PlayerPuckTrackingResolver : AbstractYcUrlResolver() {
    override fun resolve(ycUrl: YCUrl?, context: Context?): Intent {
        parseYCUrl(ycUrl)
        val intent = Intent(context, PlayerPuckTrackingActivity::class.java)
        // Only parameters present in the link become extras, and the activity fills the rest from
        // its defaults. A null ycUrl gives an intent with no settings.
        PlayerPuckTrackingActivity.SETTINGS.forEach { key -> ycUrl?.getQueryParameter(key)?.let { intent.putExtra(key, it) } }
        return intent
    }

    override fun getFeatures(): Array<String> = arrayOf("PLAYER_PUCK_TRACKING")
}
