package com.dranotix.authenticationsdk

import android.app.Activity
import android.webkit.WebView
import com.dranotix.authenticationsdk.AuthTestSupport.settleUntil
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAWebViewClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class MFATest {
    private lateinit var auth: TMAuthentication
    private lateinit var token: String

    @Before
    fun start() {
        AuthTestSupport.startServer()
        auth = AuthTestSupport.build("leafs-android")
        token = AuthTestSupport.signIn(auth)
    }

    @After
    fun stop() = StandInServer.stop()

    private fun openMfa(): MFAActivity {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = auth.getMFAIntent(launcher, "HM-88231", false, mapOf("brand" to "leafs"))!!
        return Robolectric.buildActivity(MFAActivity::class.java, intent).setup().get()
    }

    /** The widget page's bridge, once the page with the widget has been loaded. */
    private fun bridge(mfa: MFAActivity): MFAWebViewClient {
        val webView = mfa.findViewById<WebView>(com.dranotix.authenticationsdk.R.id.mfa_webview)!!
        settleUntil { shadowOf(webView).lastLoadDataWithBaseURL != null }
        return shadowOf(webView).getJavascriptInterface("PresenceSDK") as MFAWebViewClient
    }

    @Test
    fun verifiesTheDeviceOnceThenReusesTheVerifiedToken() {
        val mfa = openMfa()
        val dvt = Regex("\"token\":\"([^\"]+)").find(AuthTestSupport.post("mfa/verify-device", "{}", "Authorization" to "Bearer $token"))!!.groupValues[1]
        bridge(mfa).onDeviceVerified("""{"token":"$dvt"}""")
        settleUntil { mfa.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(mfa).resultCode)
        assertEquals(dvt, shadowOf(mfa).resultIntent.getStringExtra("DEVICE_VERIFIED_TOKEN"))

        // The server still accepts the stored token: the widget is not shown again.
        val again = openMfa()
        settleUntil { again.isFinishing }
        assertEquals(dvt, shadowOf(again).resultIntent.getStringExtra("DEVICE_VERIFIED_TOKEN"))
        assertNull(shadowOf(again.findViewById<WebView>(com.dranotix.authenticationsdk.R.id.mfa_webview)!!).lastLoadDataWithBaseURL)
    }

    @Test
    fun widgetErrorsEndTheScreenWithTheirType() {
        for ((errorData, type) in listOf(
            """{"type":"MAX_ATTEMPTS_ERROR"}""" to MFAErrorType.MaxAttemptsError,
            """{"type":"UNAUTHORIZED_USER_ERROR"}""" to MFAErrorType.UnauthorizedUserError,
            "not json" to MFAErrorType.Generic
        )) {
            val mfa = openMfa()
            bridge(mfa).onError(errorData)
            settleUntil { mfa.isFinishing }
            assertEquals(Activity.RESULT_CANCELED, shadowOf(mfa).resultCode)
            assertEquals(type, shadowOf(mfa).resultIntent.getSerializableExtra("MFA_ERROR"))
        }
    }
}
