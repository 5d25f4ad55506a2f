/*
 * Sets up a Ticketmaster sign-in screen from its launch intent, builds a TMAuthentication instance
 * and passes the resulting tokens on to the rest of the app as bus events. onCreate picks a
 * TMConfiguration and, only when one is found, calls setUpYCConfig. That method reads the intent
 * extras, sets the region and branding color, logs out a stale session and then calls
 * setupAuthenticationSDK. The builder's callback stores the authentication object and runs
 * handleSuccessfulConfiguration, which fills tokenMap. Subclasses then use config, authentication
 * and tokenMap through the login, gate and logout helpers, and override the empty
 * launchTicketsView and onLoginSuccessful hooks.
 */
package com.belravel.integrations.ticketmaster.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.lifecycleScope
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMXDeploymentEnvironment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.pres.sdk.v1.R
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.belravel.common.android.application.BaseApplication
import com.belravel.common.android.bus.events.TMSSOLoginEvent
import com.belravel.common.android.bus.events.TMSSOLogoutEvent
import com.belravel.common.android.bus.events.ThirdPartyWebLoginEvent
import com.belravel.common.android.bus.events.TicketMasterLogOutEvent
import com.belravel.common.android.model.WebSSOAuthObject
import com.belravel.common.android.model.WorkflowType
import com.belravel.common.android.thirdparty.TicketingProviderType
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager
import com.belravel.common.android.ui.menu.YinzMenuActivity
import com.belravel.common.android.util.DLog
import com.belravel.common.android.util.Popup
import com.belravel.common.android.util.RxBus
import com.belravel.common.android.util.YCUrl
import com.belravel.common.integration.util.URLResolver
import com.belravel.integrations.ticketmaster.TMConfigManager
import com.belravel.integrations.ticketmaster.data.TMConfiguration
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Features/Gates should override this class
 */
open class TicketmasterIgniteBaseActivity: YinzMenuActivity() {
    /**
     * Set once in onCreate. Many methods below use config!!, so they may only run after onCreate
     * has found a configuration.
     */
    protected var config: TMConfiguration? = null

    internal val TAG = TicketmasterIgniteBaseActivity::class.simpleName
    private var featureId: String? = null
    protected var orderId: String? = null

    // from intent
    private var urlString: String? = null
    protected var presenceGate = false
    protected var ssoGateLogin = false
    private var ycUrl: YCUrl? = null
    private var isEmbeddedMode = false
    protected var showTicketsScreen = true
    protected var eventId: String? = null

    protected var brandingColor = android.graphics.Color.WHITE

    /**
     * Maps each auth source to its token, and holds only sources whose token was non-null when
     * read. handleSuccessfulConfiguration fills it and onLogoutSuccessful refreshes it.
     */
    protected val tokenMap = mutableMapOf<AuthSource, String>()
    /**
     * Starts as US and is replaced in setUpYCConfig before the authentication builder reads it.
     */
    private var deploymentRegion: TMXDeploymentRegion = TMXDeploymentRegion.US

    /**
     * Stays null until the builder callback in setupAuthenticationSDK runs.
     * handleSuccessfulConfiguration and onLogoutSuccessful dereference it with !!, so they depend
     * on that callback having run first.
     */
    protected var authentication: TMAuthentication? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ticketmaster_launcher)
        // A config ID extra selects a specific configuration through the manager. Without it the
        // manager's default configuration is used.
        config = if (intent.hasExtra(EXTRA_CONFIG_ID)) {
            TMConfigManager.getInstance().getConfigForID(intent.getStringExtra(EXTRA_CONFIG_ID))
        } else {
            TMConfigManager.getInstance().getDefaultConfiguration()
        }

        // With no configuration the activity finishes and setUpYCConfig is skipped, so none of the
        // config!! calls run.
        if (config == null) {
            DLog.v(TAG, "BACKEND NEEDS TO SET UP CONFIGS OR SERVER IS DOWN!!!")
            finish()
        } else {
            setUpYCConfig()
        }
    }

    override fun onDestroy() {
        Log.d(TAG, "On destroy ")
        super.onDestroy()
    }

    /**
     * Each extra overwrites its field only when present, so a missing extra leaves the field
     * default, for example showTicketsScreen stays true.
     */
    protected open fun setUpYCConfig() {
        if (intent.hasExtra(GATE_FEATURE_ONLY)) {
            presenceGate = intent.getBooleanExtra((GATE_FEATURE_ONLY), false)
            DLog.v(TAG, "Login existing user : $presenceGate")
        }

        if (intent.hasExtra(PRESENCE_GATE_URL_STRING)) {
            urlString = intent.getStringExtra(PRESENCE_GATE_URL_STRING)
            DLog.v(TAG, "Presence Gate url string : $urlString")
        }

        if (intent.hasExtra(EXTRA_FEATURE_URL)) {
            ycUrl = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra(EXTRA_FEATURE_URL, YCUrl::class.java)
            } else {
                intent.getSerializableExtra(EXTRA_FEATURE_URL) as YCUrl?
            }

            ycUrl?.let {
                DLog.v(TAG, "Found feature ycurl : ${it.toStringUrl()}")
            }
        }

        if (intent.hasExtra(EXTRA_TM_SSO_EMBEDDED_MODE)) {
            isEmbeddedMode = intent.getBooleanExtra(EXTRA_TM_SSO_EMBEDDED_MODE, false)
        }

        if (intent.hasExtra(EXTRA_FEATURE_ID)) {
            featureId = intent.getStringExtra(EXTRA_FEATURE_ID)
        }

        if (intent.hasExtra(EXTRA_SHOW_TICKETS)) {
            showTicketsScreen = intent.getBooleanExtra(EXTRA_SHOW_TICKETS, true)
        }

        if (intent.hasExtra(EXTRA_EVENT_ID)) {
            eventId = intent.getStringExtra(EXTRA_EVENT_ID)
        }

        if (intent.hasExtra(EXTRA_ORDER_ID)) {
            orderId = intent.getStringExtra(EXTRA_ORDER_ID)
        }

        if (intent.hasExtra(EXTRA_SSO_GATE_LOGIN)) {
            ssoGateLogin = intent.hasExtra(EXTRA_SSO_GATE_LOGIN)
        }

        // The intent color wins when present. Otherwise, and as the getIntExtra fallback, the
        // configuration's branding color is used.
        brandingColor = if (intent.hasExtra(EXTRA_BRANDING_COLOR)) {
            intent.getIntExtra(EXTRA_BRANDING_COLOR, config!!.getBrandingColorInt())
        } else
            config!!.getBrandingColorInt()

        //Set deployment region to match config
        deploymentRegion = when (config!!.getDeploymentRegion()) {
            TMConfiguration.TMDeploymentRegion.UK -> {
                TMXDeploymentRegion.UK
            }
            else -> {
                TMXDeploymentRegion.US
            }
        }

        // A previous launch stored the host key it used. If this is a presence gate and a
        // different non-empty key was stored, any existing session is logged out in a coroutine.
        // For example, stored "A" with current "B" triggers the check, while a first launch
        // (nothing stored) never does.
        val prefs = getSharedPreferences(TM_SSO_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
        val sharedPrefsEdit = prefs.edit()
        val storedConsumerKey = prefs.getString(PRESENCE_CONSUMER_KEY, null)
        val currentConsumerKey = config!!.hostKeys.androidHostKey
        if (presenceGate && !TextUtils.isEmpty(storedConsumerKey) && storedConsumerKey != currentConsumerKey) {
            lifecycleScope.launch {
                if (isLoggedInSync()) {
                    logout()
                }
            }
        }
        // The current key is written right away, without waiting for the logout coroutine, so the
        // next launch compares against this configuration.
        sharedPrefsEdit.putString(PRESENCE_CONSUMER_KEY, currentConsumerKey).apply()
        // Runs last because the builder reads brandingColor and deploymentRegion, which are set
        // above.
        setupAuthenticationSDK()
    }

    protected fun setupAuthenticationSDK() {
        // Building is asynchronous. The callback stores the result, then starts
        // handleSuccessfulConfiguration in lifecycleScope, so that work is cancelled if the
        // activity is destroyed.
        lifecycleScope.launch {
            getTMAuthenticationBuilder().build(
                this@TicketmasterIgniteBaseActivity
            ) { tmAuthentication ->
                authentication = tmAuthentication
                lifecycleScope.launch {
                    handleSuccessfulConfiguration()
                }
            }
        }
    }

    private fun getTMAuthenticationBuilder(): TMAuthentication.Builder {
        // Combines the configuration's host key, team name and quick-login flags with the branding
        // colors and region; the environment is always Production.
        return TMAuthentication.Builder()
            .apiKey(config!!.hostKeys.androidHostKey)
            .clientName(config!!.teamDisplayName)
            .colors(createTMAuthenticationColors(brandingColor))
            .modernAccountsQuickLogin(config!!.isQuickLogin)
            .modernAccountsAutoQuickLogin(config!!.isAutoLogin)
            .region(deploymentRegion)
            .environment(TMXDeploymentEnvironment.Production)
    }

    /**
     * Uses the same team color for primary, variant and secondary in both light and dark palettes,
     * with white text on primary.
     */
    private fun createTMAuthenticationColors(teamColor: Int): TMAuthentication.ColorTheme {
        return TMAuthentication.ColorTheme(
            lightColors(
                primary = Color(teamColor),
                primaryVariant = Color(teamColor),
                secondary = Color(teamColor),
                onPrimary = Color.White
            ),
            darkColors(
                primary = Color(teamColor),
                primaryVariant = Color(teamColor),
                secondary = Color(teamColor),
                onPrimary = Color.White
            )
        )
    }

    /**
     * Asks for a token from every AuthSource value and keeps only the non-null ones. It also
     * starts fetchMemberInfo before returning, so each token refresh starts a member lookup too.
     */
    protected suspend fun validateAuthToken(authentication: TMAuthentication): Map<AuthSource, String> {
        val tokenList = mutableMapOf<AuthSource, String>()
        AuthSource.values().forEach { source ->
            authentication.getToken(source)?.let {
                tokenList[source] = it
            }
        }
        fetchMemberInfo(authentication)
        return tokenList
    }

    protected open suspend fun handleSuccessfulConfiguration() {
        // putAll replaces tokens for sources already present but keeps entries for sources no
        // longer returned.
        tokenMap.putAll(validateAuthToken(authentication!!))
    }

    protected open suspend fun fetchMemberInfo(tmAuthentication: TMAuthentication) {
        DLog.v(TAG, "fetch member info")
        // GlobalScope keeps the lookup running independently of this activity's lifecycle. The
        // call returns without waiting for the two-argument overload to finish.
        GlobalScope.launch {
            fetchMemberInfo(tmAuthentication, this@TicketmasterIgniteBaseActivity)
        }
    }

    protected open fun handleUnsuccessfulConfiguration() {
        // The OK action of the popup finishes the activity.
        Popup.actionPopup(
            this, getString(R.string.tm_ignite_config_error_title),
            getString(R.string.tm_ignite_config_error_message), { finish() }, getString(R.string.tm_ignite_ok)
        )
    }

    protected fun postLoginEvent(){
        lifecycleScope.launch {
            DLog.v(TAG, "login user into SSO")
            // An ARCHTICS token takes priority over a HOST token. The fourth event argument is
            // false for ARCHTICS and true for HOST.
            if(!TextUtils.isEmpty(authentication?.getToken(AuthSource.ARCHTICS))) {
                RxBus.getInstance().post(
                    TMSSOLoginEvent(
                        authentication?.getToken(AuthSource.ARCHTICS),
                        ycUrl,
                        isEmbeddedMode,
                        false,
                        featureId
                    )
                )
            } else if(!TextUtils.isEmpty(authentication?.getToken(AuthSource.HOST))) {
                RxBus.getInstance().post(
                    TMSSOLoginEvent(
                        authentication?.getToken(AuthSource.HOST),
                        ycUrl,
                        isEmbeddedMode,
                        true,
                        featureId
                    )
                )
            } else {
                // With neither token, no login event is posted, but the tickets view is still
                // launched, just as on the posting paths.
                launchTicketsView()
                return@launch
            }
            launchTicketsView()
        }
    }

    protected fun endSSOGateLogin() {
        // Same ARCHTICS-then-HOST priority as postLoginEvent, but it reads the cached tokenMap and
        // posts a presence web-login event. The activity finishes whether or not a token was
        // found.
        if(tokenMap.containsKey(AuthSource.ARCHTICS) && !TextUtils.isEmpty(tokenMap[AuthSource.ARCHTICS])) {
            RxBus.getInstance().post(ThirdPartyWebLoginEvent(WebSSOAuthObject(WorkflowType.TICKETMASTER_PRESENCE, tokenMap[AuthSource.ARCHTICS])))
        } else if(tokenMap.containsKey(AuthSource.HOST) && !TextUtils.isEmpty(tokenMap[AuthSource.HOST])) {
            RxBus.getInstance().post(ThirdPartyWebLoginEvent(WebSSOAuthObject(WorkflowType.TICKETMASTER_PRESENCE, tokenMap[AuthSource.HOST])))
        }

        finish()
    }

    protected fun endPresenceGate(){
        // When urlString is empty, nothing is resolved and the activity stays open.
        if (!TextUtils.isEmpty(urlString)) {
            BaseApplication.urlResolver
                .intentForUrl(urlString, this@TicketmasterIgniteBaseActivity, URLResolver.LaunchType.PUSH_TOP)
            finish()
        }
    }

    protected open fun logout() {
        // Falls back to the SDK singleton's authentication when this activity has not built one.
        // Listeners are notified of the logged-out state even if both are null.
        lifecycleScope.launch {
            (authentication ?: TicketsSDKSingleton.getTMAuthentication())?.logout(
                this@TicketmasterIgniteBaseActivity
            )

            YinzThirdPartyIntegrationManager.notifyTicketingListeners(
                TicketingProviderType.TICKETMASTER, false, null, null
            )
        }
    }

    protected fun isLoggedInSync(): Boolean {
        // Blocks the calling thread until the token check finishes.
        return runBlocking { isLoggedIn() }
    }

    /**
     * Returns true as soon as any source has a non-blank token. It returns false when the
     * singleton has no authentication.
     */
    private suspend fun isLoggedIn(): Boolean {
        val tmAuthentication = TicketsSDKSingleton.getTMAuthentication() ?: return false
        AuthSource.values().forEach { authSource ->
            val token = tmAuthentication.getToken(authSource)
            if(!token.isNullOrBlank()){
                return true
            }
        }
        return false
    }

    protected open fun onLoginSuccessful() = Unit

    protected open fun launchTicketsView() = Unit

    protected open fun onLogoutSuccessful() {
        // The SSO logout event is posted only when the configuration enables SSO login and
        // tokenMap still holds a non-empty ARCHTICS token from before the refresh below.
        if (config!!.isLogInToSSO) {
            if (tokenMap.containsKey(AuthSource.ARCHTICS) && !TextUtils.isEmpty(tokenMap[AuthSource.ARCHTICS])) {
                RxBus.getInstance().post(TMSSOLogoutEvent())
                Log.d(TAG, "User logged out of TM Backend: " + AuthSource.ARCHTICS)
            }
        }

        // The token refresh runs later in a coroutine. tokenMap is cleared only after new tokens
        // arrive, so it is replaced rather than merged.
        lifecycleScope.launch {
            val tokens = validateAuthToken(authentication!!)
            tokenMap.clear()
            tokenMap.putAll(tokens)
        }
        // Posted right away, before the coroutine above has refreshed tokenMap.
        RxBus.getInstance().post(TicketMasterLogOutEvent())
    }

    /**
     * Keys for the intent extras read in setUpYCConfig and onCreate, plus the preference names
     * used to remember the last consumer key.
     */
    companion object {
        const val PRESENCE_GATE_URL_STRING = "TM IGNITE url string"
        const val PRESENCE_CONSUMER_KEY = "TM IGNITE consumer key"

        /**
         * Private preferences file in which PRESENCE_CONSUMER_KEY stores the host key of the last
         * launch.
         */
        private const val TM_SSO_PREFERENCES_FILE_NAME = "TM IGNITE pref file name"

        const val EXTRA_FEATURE_URL = "TM IGNITE feature url"
        const val EXTRA_CONFIG_ID = "TM IGNITE config id"
        const val EXTRA_TM_SSO_EMBEDDED_MODE = "TM IGNITE feature embedded"
        const val EXTRA_FEATURE_ID = "TM IGNITE feature id"
        const val EXTRA_ATTRACTION_ID = "TM IGNITE attraction id"
        const val EXTRA_EVENT_ID = "TM IGNITE event id"
        const val EXTRA_VENUE_ID = "TM IGNITE venue id"
        const val EXTRA_SHOW_TICKETS = "TM IGNITE show tickets"
        const val EXTRA_SSO_GATE_LOGIN = "TM IGNITE login from SSO Gate"
        const val EXTRA_ORDER_ID = "TM IGNITE order id"
        const val EXTRA_BRANDING_COLOR = "TM IGNITE branding color"

        const val GATE_FEATURE_ONLY = "TM IGNITE gate extra"

    }

}
