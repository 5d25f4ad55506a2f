package com.belvolio.membershipportal

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import org.robolectric.shadows.ShadowNetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.belvolio.membershipportal.domain.model.PortalUserData
import com.belvolio.membershipportal.domain.model.Team
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.PortalStandIns
import standin.StandInServer
import java.io.File

/** Hosts the portal the way the app's launcher activity does: a container the portal's screens go in. */
class PortalHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
    }

    companion object {
        const val CONTAINER = 0x7f0f0001
    }
}

object PortalTestSupport {
    val member = PortalUserData("alex", "Smith", "alex.smith@example.test", Team.LEAFS, listOf("1001", "1002"), listOf("GOLD"))

    /** Starts the servers, then the app: LeafsApplication.onCreate runs MembershipPortal.init with its portal settings. */
    fun startServers() {
        PortalStandIns.register(StandInServer.start(File("src/test/resources/standin")))
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    fun stopServers() {
        StandInServer.stop()
        stopKoin()
    }

    fun openPortal(user: PortalUserData = member): PortalHostActivity {
        val activity = Robolectric.buildActivity(PortalHostActivity::class.java).setup().get()
        MembershipPortal.openPortal(activity, PortalHostActivity.CONTAINER, user)
        settle()
        return activity
    }

    /** Runs the main looper while background work (network) finishes. */
    fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the view showing the text, or the nearest ancestor that takes clicks (a list row, a button frame). */
    fun tap(activity: android.app.Activity, text: String) {
        var view: View = findText(activity.window.decorView, text) ?: error("no view shows \"$text\"")
        while (!view.hasOnClickListeners() && view.parent is View && view.parent !is androidx.recyclerview.widget.RecyclerView) view = view.parent as View
        view.performClick()
        settle()
    }

    fun nextStarted(activity: android.app.Activity): android.content.Intent? = shadowOf(activity).nextStartedActivity
}
