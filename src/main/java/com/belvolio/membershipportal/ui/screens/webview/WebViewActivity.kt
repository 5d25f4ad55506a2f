/*
 * Shows a web page inside the app, styled with a team's colours, and lets that page offer video
 * casting. onCreate loads the URL and headers from the launching intent into the web view and
 * registers this activity as a JavaScript bridge. It then picks styling from the intent's team or
 * from stored preferences, applies it through applyTeamInfo and adds the barcode button from
 * stored user data. When the page calls setupCasting, the URL is stored in mediaUrl and the cast
 * button is shown; starting a cast session later loads that stored URL on the receiver.
 */
package com.belvolio.membershipportal.ui.screens.webview

import android.content.Context
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadRequestData
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.gson.Gson
import com.belvolio.membershipportal.data.analytics.AnalyticsTracker
import com.belvolio.membershipportal.databinding.ActivityWebviewBinding
import com.belvolio.membershipportal.domain.model.PortalUserData
import com.belvolio.membershipportal.domain.model.Team
import com.belvolio.membershipportal.domain.model.TeamInfo
import com.belvolio.membershipportal.ui.cast.CastSessionListener
import com.belvolio.membershipportal.ui.cast.CastingDelegate
import com.belvolio.membershipportal.ui.cast.SessionEndCallback
import com.belvolio.membershipportal.ui.cast.SessionIgnoringCallback
import com.belvolio.membershipportal.ui.cast.SessionIntAckCallback
import com.belvolio.membershipportal.ui.cast.SessionIntCloseCallback
import com.belvolio.membershipportal.ui.cast.SessionIntDismissCallback
import com.belvolio.membershipportal.ui.cast.SessionIntIgnoringCallback
import com.belvolio.membershipportal.ui.cast.SessionStringIgnoringCallback
import com.belvolio.membershipportal.ui.extensions.addBarcodeButton
import com.belvolio.membershipportal.ui.extensions.applyStatusBarMode
import com.belvolio.membershipportal.ui.extensions.tintRemoteIndicator
import org.koin.android.ext.android.inject

class WebViewActivity : AppCompatActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; only the main thread
     * touches it, so the lazy is not synchronized.
     */
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivityWebviewBinding.inflate(layoutInflater)
    }

    /**
     * Resolved through Koin the first time it is read.
     */
    private val analyticsTracker by inject<AnalyticsTracker>()

    /**
     * Built on first reference, which is the observer registration in onCreate.
     */
    private val castingDelegate by lazy {
        CastingDelegate(this)
    }

    /**
     * Written only by setupCasting and read when a cast session starts; it stays null until the
     * page supplies a URL, so a session started earlier loads nothing.
     */
    private val mediaUrl = MutableLiveData<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val portalWebView = binding.portalWebView
        // A missing intent or data URI gives an empty string rather than null.
        val url = intent?.data?.toString().orEmpty()

        // Only entries whose value is a String are kept; other value types are dropped by
        // mapNotNull, and a missing bundle gives no extra headers.
        val headerBundle = intent.extras?.getBundle("headers")
        val headers = headerBundle?.let { bundle ->
            bundle.keySet().mapNotNull { key -> bundle.getString(key)?.let { key to it } }
                .toMap()
        } ?: emptyMap<String, String>()

        // Registered before loadUrl so the first page already sees the object; scripts can reach
        // only the methods marked @JavascriptInterface.
        portalWebView.addJavascriptInterface(this, "androidNative")
        portalWebView.loadUrl(url, headers)

        val sharedPreferences = getSharedPreferences(
            "membership_portal.preferences",
            Context.MODE_PRIVATE
        )
        val gson = Gson()
        // Team.valueOf throws IllegalArgumentException for an unknown name. Only a missing extra
        // falls back to the JSON stored in preferences, and a missing key there parses "{}", so no
        // field is read from JSON.
        val teamInfo = intent.getStringExtra("team")?.let { Team.valueOf(it) }
            ?.let { team ->
                when (team) {
                    // Each hex literal is a Long; toInt keeps its low 32 bits as an ARGB int, for
                    // example 0xFFFFFFFF.toInt() is -1.
                    Team.LEAFS -> TeamInfo(
                        team = Team.LEAFS,
                        resourceUrl = "",
                        headerBackgroundColor = 0xFFFFFFFF.toInt(),
                        headerTextColor = 0xFF003976.toInt(),
                        backgroundColor = 0xFFFFFFFF.toInt(),
                        accentTextColor = 0xFF00488E.toInt(),
                        linkTextColor = 0xFFFFFFFF.toInt(),
                        accentBackgroundColor = 0xFF003976.toInt(),
                        title = "Membership Central",
                        statusBarColor = TeamInfo.StatusBarMode.DARK
                    )
                    Team.RAPTORS -> TeamInfo(
                        team = Team.RAPTORS,
                        resourceUrl = "",
                        headerBackgroundColor = 0xFFBD1B21.toInt(),
                        headerTextColor = 0xFFEBE9E9.toInt(),
                        backgroundColor = 0xFFFFFFFF.toInt(),
                        accentTextColor = 0xFF000000.toInt(),
                        linkTextColor = 0xFFEBE9E9.toInt(),
                        accentBackgroundColor = 0xFFBD1B21.toInt(),
                        title = "Membership Central",
                        statusBarColor = TeamInfo.StatusBarMode.DARK
                    )
                    Team.TFC -> TeamInfo(
                        team = Team.TFC,
                        resourceUrl = "",
                        headerBackgroundColor = 0xFFAE132A.toInt(),
                        headerTextColor = 0xFFFFFFFF.toInt(),
                        backgroundColor = 0xFFFFFFFF.toInt(),
                        accentTextColor = 0xFF2C393E.toInt(),
                        linkTextColor = 0xFFB0B7BC.toInt(),
                        accentBackgroundColor = 0xFFAE132A.toInt(),
                        title = "Membership Central",
                        statusBarColor = TeamInfo.StatusBarMode.DARK
                    )
                    Team.ARGOS -> TeamInfo(
                        team = Team.ARGOS,
                        resourceUrl = "",
                        headerBackgroundColor = 0xFFFFFFFF.toInt(),
                        headerTextColor = 0xFF0A2240.toInt(),
                        backgroundColor = 0xFFFFFFFF.toInt(),
                        accentTextColor = 0xFF4999D4.toInt(),
                        linkTextColor = 0xFF5C8EB1.toInt(),
                        accentBackgroundColor = 0xFF0A2240.toInt(),
                        title = "Membership Central",
                        statusBarColor = TeamInfo.StatusBarMode.DARK
                    )
                }
            } ?: gson.fromJson<TeamInfo>(
                sharedPreferences.getString("membership_portal.preferences.team_info", "{}"),
                TeamInfo::class.java
            )
        // Styling has to run after setContentView, because it sets the toolbar as the action bar
        // and colours bound views.
        applyTeamInfo(teamInfo)

        // Uses the same "{}" fallback as the stored team info when nothing has been saved.
        val portalUserData = gson.fromJson<PortalUserData>(
            sharedPreferences.getString("membership_portal.preferences.portal_user_data", "{}"),
            PortalUserData::class.java
        )
        val toolbar = binding.portalToolbar
        toolbar.addBarcodeButton(portalUserData)

        // Only a URL carrying an analyticsTag query parameter records a screen view; otherwise
        // nothing is tracked.
        intent?.data?.getQueryParameter("analyticsTag")?.let {
            analyticsTracker.trackScreen(it)
        }

        lifecycle.addObserver(castingDelegate)
        // The first callback runs when a session starts. It wraps the stored mediaUrl in a live
        // mp4 MediaInfo and loads it with autoplay, and it does nothing if no URL has arrived yet
        // or the session has no remote media client. The remaining slots take the shared callback
        // objects.
        castingDelegate.sessionListener = CastSessionListener(
            { session, _ ->
                mediaUrl.value?.let { url ->
                    MediaInfo.Builder(url)
                        .setStreamType(MediaInfo.STREAM_TYPE_LIVE)
                        .setContentType("video/mp4")
                        .build()
                        .also { mediaInfo ->
                            session.remoteMediaClient?.load(
                                MediaLoadRequestData.Builder()
                                    .setMediaInfo(mediaInfo)
                                    .setAutoplay(true)
                                    .build()
                            )
                        }
                }
            },
            { _, _ -> },
            SessionIntIgnoringCallback,
            SessionIgnoringCallback,
            SessionIntAckCallback,
            SessionIntDismissCallback,
            SessionStringIgnoringCallback,
            SessionEndCallback,
            SessionIntCloseCallback
        )
        // Connects the layout's button to the cast framework; setupCasting makes it visible.
        CastButtonFactory.setUpMediaRouteButton(this, binding.mediaRouteButton)
    }

    /**
     * Also sets a close action: tapping the toolbar's navigation icon finishes the activity, and
     * the icon is tinted with the header text colour.
     */
    fun applyTeamInfo(teamInfo: TeamInfo) = binding.run {
        val toolbar = portalToolbar
        setSupportActionBar(toolbar)
        toolbar.setBackgroundColor(teamInfo.headerBackgroundColor)
        toolbar.setTitleTextColor(teamInfo.headerTextColor)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        toolbar.navigationIcon?.setTint(teamInfo.headerTextColor)
        // A missing or blank title extra becomes a single space, so the action bar never gets a
        // null or blank title.
        val title = intent.getStringExtra("title").takeUnless { it.isNullOrBlank() }
            ?: " "
        setTitle(title)
        mediaRouteButton.tintRemoteIndicator(teamInfo.headerTextColor)
        root.setBackgroundColor(teamInfo.backgroundColor)
        applyStatusBarMode(teamInfo.statusBarColor)
    }

    /**
     * Back steps through the web view's history first and closes the activity only when the page
     * has nothing to go back to.
     */
    public override fun onBackPressed() = when {
        binding.portalWebView.canGoBack() -> binding.portalWebView.goBack()
        else -> super.onBackPressed()
    }

    /**
     * Called from page JavaScript on a WebView background thread, so all work is posted to the UI
     * thread: LiveData.setValue and view changes must happen there.
     */
    @JavascriptInterface
    fun setupCasting(castingUrl: String?) {
        runOnUiThread {
            // Casting is only offered once the page provides a usable URL
            if (!castingUrl.isNullOrBlank()) {
                // A null or blank URL leaves both the stored URL and the button as they were, so a
                // later empty call never hides casting once it has been offered.
                mediaUrl.value = castingUrl
                binding.mediaRouteButton.visibility = View.VISIBLE
            }
        }
    }

}
