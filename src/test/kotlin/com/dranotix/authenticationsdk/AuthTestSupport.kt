package com.dranotix.authenticationsdk

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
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

    fun <T : View> find(v: View, type: Class<T>): T? {
        if (type.isInstance(v)) return type.cast(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), type)?.let { return it }
        return null
    }

    fun root(activity: Activity): View = activity.window.decorView
}
