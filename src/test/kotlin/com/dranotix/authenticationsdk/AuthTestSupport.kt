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
