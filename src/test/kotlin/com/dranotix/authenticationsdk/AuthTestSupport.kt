/*
 * Helpers shared by the authentication tests. They start the server on the test data, sign in, and
 * drive the app through AppDriver and Robolectric's main looper. Some helpers call the server
 * directly over HTTP at a fixed local address: post, signIn and the last step of passMfa.
 * viewTicket chains the UI steps: it records MFA screens, waits for the configuration, launches
 * the tickets link, signs in through signInOnLoginPage, opens the event and taps "View Ticket".
 * mfaScreens only sees activities created after it is called, so it must run before the tap that
 * opens the screen.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.belravel.nba.mobile.AppDriver
import com.belravel.integrations.ticketmaster.TMConfigManager
import com.belravel.nba.mobile.ComposeScreen
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.tickets.event_tickets.EventTicketsView
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import standin.AuthStandIn
import standin.StandInServer
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** The stand-in sign-in server on the test data, and the SDK built for an API key of it. */
object AuthTestSupport {
    fun startServer(): StandInServer =
        StandInServer.start(File("src/test/resources/standin")).also { AuthStandIn.install(it) }

    fun build(apiKey: String): TMAuthentication {
        // The builder hands the instance to a callback; build runs inside runBlocking so this
        // returns only after it completes, and auth!! throws if the callback has not run by then.
        var auth: TMAuthentication? = null
        runBlocking {
            TMAuthentication.Builder().apiKey(apiKey).clientName("Leafs")
                .build(ApplicationProvider.getApplicationContext()) { auth = it }
        }
        return auth!!
    }

    fun post(path: String, body: String, vararg headers: Pair<String, String>): String {
        // A new connection per call; reading inputStream throws an IOException on an error status,
        // so a failed request surfaces as an exception rather than an error body.
        val c = URL("http://127.0.0.1:8765/tickets-auth/$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        headers.forEach { (k, v) -> c.setRequestProperty(k, v) }
        // doOutput must be set before the body is written, and the body is written before the
        // response is read.
        c.outputStream.write(body.toByteArray())
        return c.inputStream.reader().readText()
    }

    /** Signs in to the Host account through the stand-in's login page and code exchange; answers the token. */
    fun signIn(auth: TMAuthentication): String {
        val page = URL("http://127.0.0.1:8765/tickets-auth/oauth/authorize?client_id=leafs-android&redirect_uri=dxauth://login").readText()
        val code = Regex("code=([^\"&]+)").find(page)!!.groupValues[1]
        val answer = post("oauth/token", """{"authorizationCode":"$code","redirectUri":"dxauth://login"}""", "X-Client-Id" to "leafs-android")
        val token = Regex("\"accessToken\":\"([^\"]+)").find(answer)!!.groupValues[1]
        // The token is stored as the HOST source under the SDK's api key with an expiry 60 000 ms
        // from now, so it stays valid for about a minute of test time.
        auth.authRepository.saveAuthToken(auth.apiKey, AuthSource.HOST, AuthToken(token, System.currentTimeMillis() + 60_000))
        return token
    }

    /** Runs the main looper (frames included) until the condition holds, for at most about 10 s. */
    fun settleUntil(condition: () -> Boolean) {
        // Each round advances the looper's clock by 20 ms, checks the condition, then sleeps 25 ms
        // of real time; 400 rounds is about 10 s real. If the condition never holds, the method
        // returns without failing.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(25)
        }
    }

    /** Settles the app (opening the screens it starts) until the condition holds, for at most about 20 s. */
    fun AppDriver.until(condition: () -> Boolean): AppDriver {
        // The deadline is wall-clock time and the condition is checked before each settle, so a
        // condition already true settles nothing; on timeout the driver is returned anyway, and
        // the caller's next tap or assertion is what fails.
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) settle()
        return this
    }

    /**
     * On the sign-in screen on top: taps [button] (the quick-login pre-screen's; null without one) and follows the
     * login page's link back to the app, until the screen has closed (its result handed to the activity that asked
     * for it). Answers the finished sign-in screen.
     */
    fun signInOnLoginPage(d: AppDriver, button: String?): Activity {
        // The screen is captured first so later waits test this exact activity, even after the
        // login page opens others.
        val screen = d.current()
        if (button != null) d.until { ComposeScreen.texts(root(screen)).contains(button) }.tap(button)
        // Waits for a WebView anywhere in the screen's own view tree, not in whatever activity is
        // on top.
        d.until { find(root(screen), WebView::class.java) != null }
        d.follow("Continue")
        untilClosed(d, screen)
        return screen
    }

    /** Settles the app until the finished screen is no longer on top (the driver hands its result on). */
    fun untilClosed(d: AppDriver, finished: Activity) {
        // Identity comparison, so a new instance of the same screen class on top still counts as
        // the old one having closed.
        d.until { d.current() !== finished }
    }

    /**
     * From the app's start: the tickets link, the member's sign-in, [event] in the event list, and "View Ticket" on its
     * ticket. A rotating barcode first opens the MFA screen: answers it (the screens it started are followed).
     */
    fun viewTicket(event: String): Pair<AppDriver, Activity> {
        // Registered before the launch so the MFA screen opened by the final tap is recorded.
        val mfa = mfaScreens()
        appStarted()
        val d = AppDriver.launch("yc://feature/TM_TICKETS")
        d.until { d.current() is ModernAccountsLoginScreen }
        signInOnLoginPage(d, "Sign In to Leafs")
        d.until { d.screenText().contains("\"$event\"") }
        // the event's own row follows the invites that name it
        var row: View = texts(root(d.current()), event).last()
        // The click goes to the nearest clickable ancestor, or the text view itself if clickable;
        // if none is, the topmost View reached gets it.
        while (!row.isClickable && row.parent is View) row = row.parent as View
        row.performClick()
        // Both the screen type and the button text are waited for before tapping, since the button
        // appears after the screen opens.
        d.until { d.current() is EventTicketsView && d.screenText().contains("\"View Ticket\"") }.tap("View Ticket")
        d.until { mfa.isNotEmpty() }
        return d to mfa.last()
    }

    /** "View Ticket" again on the ticket on top: the MFA screen ends by itself once the device is verified. */
    fun viewTicketAgain(d: AppDriver): Activity {
        val mfa = mfaScreens()
        // The wait ends only when the first screen opened after this call is finishing by itself,
        // with no bridge call sent.
        d.tap("View Ticket").until { mfa.isNotEmpty() && mfa[0].isFinishing }
        untilClosed(d, mfa[0])
        return mfa[0]
    }

    /**
     * Waits until the app's start has read the tickets configuration feed, before AppDriver restarts the server: the
     * test class keeps a server running from its first test on.
     */
    fun appStarted() {
        ApplicationProvider.getApplicationContext<Application>()
        // Only completing the call matters; its result is discarded.
        TMConfigManager.getInstance().getDefaultConfiguration()
    }

    /** The MFA screens the app opens from now on, in order. */
    fun mfaScreens(): List<Activity> {
        // The list is returned live and filled later by the callbacks, so callers poll it; the
        // callbacks are never unregistered, so each call adds another listener for the
        // application's lifetime.
        val opened = mutableListOf<Activity>()
        ApplicationProvider.getApplicationContext<Application>().registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            // Only creation is recorded and finished screens stay in the list, so index 0 stays
            // the first MFA screen opened after registration.
            override fun onActivityCreated(activity: Activity, state: Bundle?) { if (activity is MFAActivity) opened += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        return opened
    }

    /** Once the page with the widget has been loaded, the widget's script calls its bridge: [call] is METHOD=ARGS (the driver's --js). */
    internal fun mfaBridge(d: AppDriver, mfa: Activity, call: String) {
        val webView = mfa.findViewById<WebView>(R.id.mfa_webview)!!
        // The shadow records the last loadDataWithBaseURL call, so a non-null value means the
        // widget page has been loaded into this WebView.
        d.until { shadowOf(webView).lastLoadDataWithBaseURL != null }
        // The call is prefixed with the bridge object's name, e.g. "onError=x" becomes
        // "PresenceSDK.onError=x".
        d.js("PresenceSDK.$call")
    }

    /** The member passes the widget's challenge: what its server hands the page reaches the page's bridge. Answers its token. */
    fun passMfa(d: AppDriver, mfa: Activity): String {
        mfaBridge(d, mfa, "onDeviceVerified=@read:tickets-auth/mfa/verify-device")
        d.until { mfa.isFinishing }
        untilClosed(d, mfa)
        // The token comes from a separate GET of the verify-device endpoint: the text after the
        // first "token":" up to the next quote; !! throws if it is absent.
        return Regex("\"token\":\"([^\"]+)").find(URL("http://127.0.0.1:8765/tickets-auth/mfa/verify-device").readText())!!.groupValues[1]
    }

    /**
     * A view that is not VISIBLE prunes its whole subtree; text must match exactly.
     */
    private fun texts(v: View, text: String): List<View> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView && v.text.toString() == text -> listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it), text) }
        else -> emptyList()
    }

    /**
     * Depth first, checking the view itself before its children; the first match is returned.
     */
    fun <T : View> find(v: View, type: Class<T>): T? {
        if (type.isInstance(v)) return type.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), type)?.let { return it }
        return null
    }

    /**
     * decorView covers the whole window, not just the content view.
     */
    fun root(activity: Activity): View = activity.window.decorView
}
