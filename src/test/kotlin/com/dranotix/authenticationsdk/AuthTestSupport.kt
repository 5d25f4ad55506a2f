package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.belravel.nba.mobile.AppDriver
import com.belravel.nba.mobile.ComposeScreen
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
        var auth: TMAuthentication? = null
        runBlocking {
            TMAuthentication.Builder().apiKey(apiKey).clientName("Leafs")
                .build(ApplicationProvider.getApplicationContext()) { auth = it }
        }
        return auth!!
    }

    fun post(path: String, body: String, vararg headers: Pair<String, String>): String {
        val c = URL("http://127.0.0.1:8765/tickets-auth/$path").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        headers.forEach { (k, v) -> c.setRequestProperty(k, v) }
        c.outputStream.write(body.toByteArray())
        return c.inputStream.reader().readText()
    }

    /** Signs in to the Host account through the stand-in's login page and code exchange; answers the token. */
    fun signIn(auth: TMAuthentication): String {
        val page = URL("http://127.0.0.1:8765/tickets-auth/oauth/authorize?client_id=leafs-android&redirect_uri=dxauth://login").readText()
        val code = Regex("code=([^\"&]+)").find(page)!!.groupValues[1]
        val answer = post("oauth/token", """{"authorizationCode":"$code","redirectUri":"dxauth://login"}""", "X-Client-Id" to "leafs-android")
        val token = Regex("\"accessToken\":\"([^\"]+)").find(answer)!!.groupValues[1]
        auth.authRepository.saveAuthToken(auth.apiKey, AuthSource.HOST, AuthToken(token, System.currentTimeMillis() + 60_000))
        return token
    }

    /** Runs the main looper (frames included) until the condition holds, for at most about 10 s. */
    fun settleUntil(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            Thread.sleep(25)
        }
    }

    /** Settles the app (opening the screens it starts) until the condition holds, for at most about 20 s. */
    fun AppDriver.until(condition: () -> Boolean): AppDriver {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) settle()
        return this
    }

    /**
     * On the sign-in screen on top: taps [button] (the quick-login pre-screen's; null without one), follows the login page the web view shows back to the app
     * (the redirect reaches the open screen, as the browser's link does), and hands the screen's result to the
     * activity that asked for it. Answers the finished sign-in screen.
     */
    fun signInOnLoginPage(d: AppDriver, button: String?): Activity {
        val screen = d.current()
        if (button != null) d.until { ComposeScreen.texts(root(screen)).contains(button) }.tap(button)
        d.until { find(root(screen), WebView::class.java) != null }
        val page = URL(shadowOf(find(root(screen), WebView::class.java)!!).lastLoadedUrl).readText()
        val redirect = Uri.parse(Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1])
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(screen, Intent(Intent.ACTION_VIEW, redirect))
        d.until { screen.isFinishing }
        deliverResult(d, screen)
        return screen
    }

    /** Hands a finished screen's result to the activity now on top, which started it for a result. */
    fun deliverResult(d: AppDriver, finished: Activity) {
        d.until { d.current() !== finished }
        val caller = d.current()
        shadowOf(caller).receiveResult(shadowOf(caller).nextStartedActivityForResult.intent, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        d.settle()
    }

    fun <T : View> find(v: View, type: Class<T>): T? {
        if (type.isInstance(v)) return type.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), type)?.let { return it }
        return null
    }

    fun root(activity: Activity): View = activity.window.decorView
}
