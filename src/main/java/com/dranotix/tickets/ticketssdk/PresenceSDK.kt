/*
 * Process-wide object kept as a single instance built on the application context. setConfig builds
 * the authentication object on the main scope, stores it in TicketsSDKSingleton, copies its tokens
 * and then informs the config listeners. start needs that object and either shows the event list
 * at once or runs the login activity first. Every token is also handed to TokenManager per
 * backend.
 */
package com.dranotix.tickets.ticketssdk

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.tickets.eventlist.EventsContainerFragment
import com.dranotix.tickets.login.PresenceInternalLoginListener
import com.dranotix.tickets.login.PresenceSdkConfigListener
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TmxLoginNotifier
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The SDK's entry as its first (presence) form was called: [setConfig] builds the authentication SDK for a host
 * key, [start] signs the member in through it when no session is stored and then shows the event list in the
 * host's container. Sign-in and sign-out reach the listeners of [TmxLoginNotifier].
 */
class PresenceSDK private constructor(private val context: Context) {

    enum class LoginAccountOption { FORGOT_PASSWORD, CREATE_ACCOUNT }

    private val scope = CoroutineScope(Dispatchers.Main)
    private val configListeners = mutableListOf<PresenceSdkConfigListener>()
    private var colors: TMAuthentication.ColorTheme? = null

    /** The account link shown under the sign-in form; the authentication SDK's configuration decides it now. */
    var loginAccountOptionButton = LoginAccountOption.FORGOT_PASSWORD

    /**
     * Returns true when any backend has a session. The !! throws if getInstance returns null.
     */
    fun isLoggedIn(): Boolean {
        val api = TMLoginApi.getInstance(context)!!
        return TMLoginApi.BackendName.entries.any { api.isLoggedIn(it) }
    }

    fun registerConfigListener(listener: PresenceSdkConfigListener) {
        // Listeners are kept in a plain list, so one registered twice is told twice.
        configListeners += listener
    }

    fun unregisterConfigListener(listener: PresenceSdkConfigListener) {
        configListeners -= listener
    }

    /**
     * The colors are read only when setConfig builds, so call this before setConfig.
     */
    fun setBrandingColors(primary: Int, variant: Int, secondary: Int) {
        val light = lightColors(primary = Color(primary), primaryVariant = Color(variant), secondary = Color(secondary), onPrimary = Color.White)
        val dark = darkColors(primary = Color(primary), primaryVariant = Color(variant), secondary = Color(secondary), onPrimary = Color.White)
        colors = TMAuthentication.ColorTheme(light, dark)
    }

    /** The account manager flavour ([useNewAccountManager]) comes from the host key's configuration now. */
    fun setConfig(hostKey: String, teamName: String?, useNewAccountManager: Boolean, quickLogin: Boolean, autoLogin: Boolean) {
        val builder = TMAuthentication.Builder().apiKey(hostKey).clientName(teamName.orEmpty())
            .modernAccountsQuickLogin(quickLogin).modernAccountsAutoQuickLogin(autoLogin)
        colors?.let { builder.colors(it) }
        scope.launch {
            var authentication: TMAuthentication? = null
            builder.build(context) { authentication = it }
            authentication?.let {
                TicketsSDKSingleton.setTMAuthentication(it)
                copyTokens(it)
            }
            // Iterating over a copy lets a listener unregister itself while being told.
            configListeners.toList().forEach {
                // Failure is reported whenever build left no authentication object.
                if (authentication != null) it.onPresenceSdkConfigSuccessful() else it.onPresenceSdkConfigFailed("No configuration for $hostKey")
            }
        }
    }

    /** Shows the event list in [containerId], after the authentication SDK's sign-in when no session is stored. */
    fun start(activity: FragmentActivity, containerId: Int, listener: PresenceInternalLoginListener) {
        // If setConfig has not produced an authentication object, start does nothing.
        val authentication = TicketsSDKSingleton.getTMAuthentication() ?: return
        if (isLoggedIn()) return showEvents(activity, containerId)
        // The launcher is registered by key on the registry rather than at creation, so it works
        // after the activity has started. It unregisters itself in its own callback, which is why
        // the variable is declared first.
        var login: ActivityResultLauncher<android.content.Intent>? = null
        login = activity.activityResultRegistry.register("presence login", ActivityResultContracts.StartActivityForResult()) { result ->
            login?.unregister()
            // Any result but OK counts as cancelled, and the event list is not shown.
            if (result.resultCode != Activity.RESULT_OK) return@register TmxLoginNotifier.getInstance().onLoginCancelled(null)
            scope.launch {
                onLoggedIn(authentication)
                showEvents(activity, containerId)
            }
        }
        login.launch(authentication.getLoginIntent(activity))
        // The listener is told right after the launch call, not when the window actually appears.
        listener.onLoginWindowDidDisplay(null)
    }

    fun logOut() {
        val api = TMLoginApi.getInstance(context)!!
        // Backends are read before logout, so each one that had a session gets its own
        // onLogoutSuccessful, followed by onLogoutAllSuccessful.
        val backends = TMLoginApi.BackendName.entries.filter { api.isLoggedIn(it) }
        TicketsSDKSingleton.logout(context) {
            backends.forEach { TmxLoginNotifier.getInstance().onLogoutSuccessful(it) }
            TmxLoginNotifier.getInstance().onLogoutAllSuccessful()
        }
    }

    /**
     * The steps run in this order: tokens are copied and announced per backend, then member
     * details are fetched and stored if data came back. Each backend is then told its stored
     * member info, even if the fetch failed, and onLoginAllCompleted comes last.
     */
    private suspend fun onLoggedIn(authentication: TMAuthentication) {
        val notifier = TmxLoginNotifier.getInstance()
        val tokens = copyTokens(authentication)
        tokens.forEach { (backend, token) -> notifier.onLoginSuccessful(backend, token) }
        val details = authentication.fetchUserDetails()
        if (details is Either.Data) UserInfoManager.getInstance(context).storeMemberInfo(details.data)
        tokens.keys.forEach { notifier.onMemberUpdated(it, UserInfoManager.getInstance(context).getMemberInfoFromStorage(it)) }
        notifier.onLoginAllCompleted()
    }

    /** The session's tokens, put where the tickets screens read them; gives those that are set. */
    private suspend fun copyTokens(authentication: TMAuthentication): Map<TMLoginApi.BackendName, String> {
        val tokens = mutableMapOf<TMLoginApi.BackendName, String>()
        AuthSource.entries.forEach { source ->
            val backend = if (source == AuthSource.MFX) TMLoginApi.BackendName.MICROFLEX else TMLoginApi.BackendName.valueOf(source.name)
            val token = authentication.getToken(source)
            TokenManager.getInstance(context).setAccessToken(backend, token)
            if (!token.isNullOrEmpty()) tokens[backend] = token
        }
        return tokens
    }

    private fun showEvents(activity: FragmentActivity, containerId: Int) {
        // commitAllowingStateLoss lets the swap run even after the activity saved its state, as
        // can happen after the login result. replace drops whatever the container held.
        activity.supportFragmentManager.beginTransaction()
            .replace(containerId, EventsContainerFragment.newInstance())
            .commitAllowingStateLoss()
    }

    companion object {
        private var instance: PresenceSDK? = null

        /**
         * Synchronized so two threads cannot create two instances. The application context is
         * stored, so the singleton never keeps the caller's activity.
         */
        @JvmStatic
        @Synchronized
        fun getPresenceSDK(context: Context) = instance ?: PresenceSDK(context.applicationContext).also { instance = it }
    }
}
