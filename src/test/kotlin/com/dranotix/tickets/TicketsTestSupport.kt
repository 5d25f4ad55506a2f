package com.dranotix.tickets

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthTestSupport
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.entrance.TermsOfUseDialogFragment
import com.dranotix.tickets.ticketssdk.EventListBusManager
import com.dranotix.tickets.ticketssdk.InvitesBusManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.TicketsStandIn
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** A signed-in member on the stand-in servers, and a host activity for the tickets screens. */
object TicketsTestSupport {
    private const val SERVER = "http://127.0.0.1:8765/tickets-auth/"

    /** Signs the Archtics account in through the stand-in login page and hands the session to the SDK. */
    fun signIn(): TMAuthentication {
        resetSingletons()
        TicketsStandIn.install(AuthTestSupport.startServer())
        val auth = AuthTestSupport.build("leafs-android")
        // The login page's answer holds the code; the regex takes the hex-and-dash value after
        // code=, and !! fails the test if none is found.
        val page = URL("${SERVER}oauth/authorize?client_id=leafs.archtics&redirect_uri=dxauth://login").readText()
        val code = Regex("code=([0-9a-f-]+)").find(page)!!.groupValues[1]
        val token = post("${SERVER}oauth/token", "leafs.archtics",
            """{"authorizationCode":"$code","redirectUri":"dxauth://login"}""")
        // Saved under ARCHTICS with 3 600 000 ms, one hour, of life, so the token stays valid
        // through the test.
        auth.authRepository.saveAuthToken("leafs-android", AuthSource.ARCHTICS,
            AuthToken(token, System.currentTimeMillis() + 3_600_000))
        TicketsSDKSingleton.setTMAuthentication(auth)
        return auth
    }

    /** The SDK's singletons keep the first Application's context for the process; each test has its own Application. */
    fun resetSingletons() {
        // Each pair names a class under com.dranotix.tickets and a static field that is set to
        // null by reflection. The next use then builds the object again on this test's context.
        // The prefetcher class appears twice, once for each of its two fields.
        for ((name, field) in listOf("eventlist.TmxTicketsPrefetcher" to "prefetcher", "eventlist.TmxTicketsPrefetcher" to "cachedTickets",
                "login.TokenManager" to "instance", "network.TmxNetworkRequestQueue" to "instance",
                "login.ConfigManager" to "sInstance", "login.UserInfoManager" to "sInstance"))
            // Class.forName or getDeclaredField throws if a named class or field no longer exists,
            // failing every test that resets.
            Class.forName("com.dranotix.tickets.$name").getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        // The buses replay the last test's event list and invites to the next one's screens.
        for ((field, bus) in listOf("eventListBusManager" to EventListBusManager(), "invitesBusManager" to InvitesBusManager()))
            // Fresh bus instances replace the static ones, so nothing from the last test is
            // replayed.
            TicketsSDKSingleton::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, bus)
        TermsOfUseDialogFragment.clearJustAcceptedFlag()
        // A session-expired alert left open by the last test keeps the next one's alert from showing.
        Class.forName("com.dranotix.tickets.login.SessionExpiredAlert").getDeclaredField("isDisplayed").apply { isAccessible = true }
            .setBoolean(null, false)
    }

    /**
     * Posts a JSON body with the client id header and returns the accessToken field of the JSON
     * answer. An error status makes inputStream throw, which fails the caller.
     */
    private fun post(url: String, clientId: String, body: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("X-Client-Id", clientId)
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject["accessToken"].asString
    }

    /** Opens the event list and taps [event], as a member does, and starts the tickets screen it asks for. */
    fun openEventTickets(event: String): FragmentActivity {
        val list = host(com.dranotix.tickets.eventlist.EventsContainerFragment.newInstance())
        // check throws IllegalStateException if the event never shows within settleUntil's bound.
        check(settleUntil { texts(list).contains(event) })
        tap(list, event)
        // The tap only records the intent, so the tickets activity is built from it.
        return Robolectric.buildActivity(com.dranotix.tickets.event_tickets.EventTicketsView::class.java,
            shadowOf(list).nextStartedActivity).setup().get()
    }

    fun host(fragment: Fragment): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow makes the fragment's views exist when host returns.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** Runs the main looper until the condition holds, for at most about 10 s. */
    fun settleUntil(condition: () -> Boolean): Boolean {
        // Each of the 400 rounds advances the looper 20 ms, checks the condition, then sleeps 25
        // ms so background threads can post results. The result is false if the condition never
        // holds.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return true
            Thread.sleep(25)
        }
        return false
    }

    /** Clicks the first shown view whose text is [text], or the nearest parent that takes clicks. */
    fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

    /**
     * The search is depth-first and skips hidden subtrees; !! throws if no shown text matches. It
     * then climbs to the nearest view with click listeners; if none has one, the top view is
     * clicked.
     */
    fun tap(root: View, text: String) {
        fun find(view: View): View? = when {
            view.visibility != View.VISIBLE -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view: View = find(root)!!
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /**
     * Gives the text of every shown TextView in depth-first order; subclasses such as buttons
     * count too, and the children of hidden groups are skipped.
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Read on each use, so it follows the Application of the current test.
     */
    val context get() = ApplicationProvider.getApplicationContext<android.content.Context>()
}
