/*
 * Holds the portal's process-wide state in one singleton: the API settings in config, the host
 * container id, and the current FragmentNavigator, which is published as read-only LiveData.
 * openPortal stores the user, rebuilds the navigator and adds the home fragment. updateActivity
 * and closePortal later swap or clear that navigator. openWebView only needs DI and an Intent.
 * Because config is lateinit, init must run before anything reads config.
 */
package com.belvolio.membershipportal

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belvolio.membershipportal.data.analytics.AnalyticsTracker
import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.di.initDI
import com.belvolio.membershipportal.domain.model.Environment
import com.belvolio.membershipportal.domain.model.PortalUserData
import com.belvolio.membershipportal.domain.model.Team
import com.belvolio.membershipportal.ui.navigation.FragmentNavigator
import com.belvolio.membershipportal.ui.screens.portalhome.PortalHomeFragment
import com.belvolio.membershipportal.ui.screens.webview.WebViewActivity

object MembershipPortal {

    /**
     * Reading this before init has run throws UninitializedPropertyAccessException.
     */
    internal lateinit var config: Config2

    /**
     * Writes use LiveData.setValue, so every caller that changes the navigator must run on the
     * main thread.
     */
    private val _navigatorDispatcher = MutableLiveData<FragmentNavigator?>()
    internal val navigatorDispatcher: LiveData<FragmentNavigator?>
        get() = _navigatorDispatcher

    /**
     * Stays View.NO_ID until openPortal runs, so an earlier updateActivity builds a navigator with
     * no real container.
     */
    internal var containerId = View.NO_ID

    @JvmStatic
    @JvmOverloads
    fun openPortal(
        activity: FragmentActivity,
        containerId: Int,
        portalUserData: PortalUserData,
        customizeTransaction: FragmentTransaction.() -> FragmentTransaction = { this }
    ) {

        this.containerId = containerId

        val emailAddressToSearch = portalUserData.email.let {
            if (!it.isNullOrBlank()) {
                it
            } else {
                null
            }
        }

        val preparedPortalUserData = portalUserData.copy(
            email = emailAddressToSearch
        )

        initDI(
            activity.application,
            {
                val preferences: PortalPreferences = get()
                val analytics: AnalyticsTracker = get()

                // If a previous user was saved under this key, their analytics data is cleared
                // before the new user overwrites the stored record.
                if (preferences.sharedPreferences.contains("membership_portal.preferences.portal_user_data")) {
                    analytics.clearDataFromUser(preferences.getPortalUserData())
                }

                preferences.savePortalUserData(preparedPortalUserData)

                analytics.updateUser(preparedPortalUserData)
            }
        )

        _navigatorDispatcher.value =
            FragmentNavigator(
                activity,
                activity.supportFragmentManager,
                containerId
            )

        // The caller's block runs before add, so settings such as animations apply to this commit.
        // The default returns the transaction unchanged.
        val transaction = activity.supportFragmentManager.beginTransaction().let(customizeTransaction)
        transaction.add(
            containerId,
            PortalHomeFragment()
        ).commit()
    }

    /**
     * Builds a new navigator for a recreated activity, reusing the container id that openPortal
     * stored.
     */
    @JvmStatic
    fun updateActivity(activity: FragmentActivity) {
        _navigatorDispatcher.value =
            FragmentNavigator(
                activity,
                activity.supportFragmentManager,
                containerId
            )
    }

    fun closePortal() {
        // Nulls the old navigator's context and fragment manager, so anything still holding that
        // instance no longer reaches the activity.
        _navigatorDispatcher.value?.apply {
            context = null
            fragmentManager = null
        }
        _navigatorDispatcher.value = null
    }

    @JvmStatic
    @JvmOverloads
    fun init(
        space: String,
        contentApiKey: String,
        reservationApiKey: String,
        rewardsApiKey: String,
        discountCodesApiKey: String,
        environment: Environment,
        preview: Boolean = false
    ) {

        // Replaces any earlier config. The reservation key is stored under a different field name.
        config = Config2(
            space = space,
            token = contentApiKey,
            environment = environment,
            sevenRoomsApiKey = reservationApiKey,
            rewardsApiKey = rewardsApiKey,
            discountCodesApiKey = discountCodesApiKey,
            preview = preview
        )
    }

    @JvmStatic
    @JvmOverloads
    fun openWebView(
        context: Context,
        team: Team,
        url: String,
        headers: Map<String, String> = mapOf(),
        title: String? = null,
        castingUrl: String? = null
    ) {
        // Runs DI setup with an empty block, so the web screen works even if openPortal was never
        // called.
        initDI(context.applicationContext as Application) {}
        Intent(context, WebViewActivity::class.java).apply {
            data = Uri.parse(url)
            putExtra("team", team.toString())
            // Each header becomes a String entry in a Bundle. An empty map gives an empty Bundle.
            putExtra("headers", bundleOf(*headers.toList().toTypedArray()))
            putExtra("castingUrl", castingUrl)
            putExtra("title", title)
            context.startActivity(this)
        }
    }

    internal data class Config2(
        val space: String,
        val token: String,
        val environment: Environment,
        val sevenRoomsApiKey: String,
        val rewardsApiKey: String,
        val discountCodesApiKey: String,
        val preview: Boolean
    ) {
        val endpoints: Environment.Endpoints
            get() = environment.endpoints

        /**
         * Prints "Config(" rather than the class name, listing every field in declaration order.
         */
        override fun toString(): String =
            "Config(space=$space, token=$token, environment=$environment, sevenRoomsApiKey=$sevenRoomsApiKey" +
                ", rewardsApiKey=$rewardsApiKey, discountCodesApiKey=$discountCodesApiKey, preview=$preview)"
    }
}
