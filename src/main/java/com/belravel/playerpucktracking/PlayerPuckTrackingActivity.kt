/*
 * Shows the tracker fragment that PPTConfiguration.initTracker builds from four settings. Each
 * setting comes from the launching intent if present, and otherwise from the matching string
 * resource.
 */
package com.belravel.playerpucktracking

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.belvolio.tracking.PPTConfiguration
import com.belvolio.tracking.R

/**
 * Hosts the tracker: the fragment that [PPTConfiguration.initTracker] returns, built from the AppSync
 * settings of the link, or else of the app's settings.
 */
class PlayerPuckTrackingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container gets an id so the fragment transaction below can target it.
        setContentView(FrameLayout(this).apply { id = R.id.tracking_container })
        // Only on first creation. After recreation, the fragment manager restores the tracker
        // itself, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            // Pairs each key with its default by position. If only "region" is in the intent,
            // region comes from the link and the other three come from the string resources. The
            // order of SETTINGS must match the argument order of initTracker.
            val settings = SETTINGS.zip(DEFAULTS).map { (key, default) -> intent.getStringExtra(key) ?: getString(default) }
            val tracker = PPTConfiguration.initTracker(settings[0], settings[1], settings[2], settings[3])
            supportFragmentManager.beginTransaction()
                .replace(R.id.tracking_container, tracker)
                .setPrimaryNavigationFragment(tracker)
                .commit()
        }
    }

    companion object {
        val SETTINGS = listOf("apiUrl", "region", "apiKey", "dbPrefix")
        private val DEFAULTS = listOf(
            R.string.tracking_appsync_api_url, R.string.tracking_appsync_region,
            R.string.tracking_appsync_api_key, R.string.tracking_appsync_db_prefix
        )
    }
}
