/*
 * An activity that runs a browser-based login and returns the outcome to its caller. It reads its
 * launch extras and looks up a DI component by consumer key. It uses a ModernAccountsChooser graph
 * to inject its fields, then asks the view model to build a login URL. The URL opens in an
 * embedded web view or a custom tab, and the browser returns through a deep link to onNewIntent,
 * whose code is exchanged for tokens. The view model's uiState drives the Compose UI, each outcome
 * is written to loginStateManager, and injection must come before any use of viewModel or the
 * injected fields.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.Base
import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsChooser
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsUiState
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import com.dranotix.authenticationsdk.internal.terms.LocaleHelper
import com.dranotix.authenticationsdk.internal.ui.components.ComposeWebView
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import javax.inject.Inject
import timber.log.Timber

internal class ModernAccountsLoginScreen : FragmentActivity() {

    @Inject
    internal lateinit var factory: ModernAccountsLoginViewModel.Factory
    /**
     * Created lazily on first access from the injected factory, so it must not be read before
     * injectModernAccountsScreen has set factory.
     */
    private val viewModel: ModernAccountsLoginViewModel by viewModels { factory }
    /**
     * Set to true while a web view or custom tab state is shown and reset when an error appears;
     * it is passed to QuickLoginScreen. It is a plain field, not Compose state, so changing it
     * does not by itself cause recomposition.
     */
    private var isLoading: Boolean = false
    private lateinit var modernAccountsChooser: ModernAccountsChooser
    /**
     * Read from the launch extras and passed to every ComposeWebView this screen creates.
     */
    private var forceNewSession = false

    /**
     * These lateinit fields are filled by injectModernAccountsScreen in onCreate, and linkAccounts
     * fills them again from the host graph. Reading one before injection throws.
     */
    @field:Inject
    internal lateinit var loginInteractor: LoginInteractor

    @field:Inject
    internal lateinit var modernAccountsData: ModernAccountsData

    @field:Inject
    internal lateinit var urlBuilder: UrlBuilder

    @field:Inject
    internal lateinit var chromeCustomTabsClient: ChromeCustomTabsClient

    /**
     * Resolved from the Koin context when the activity is constructed, independent of the
     * injection above, so sendError can use it even when injection never happened.
     */
    private val loginStateManager: LoginStateManager =
        AuthSdkKoinContext.getKoin().get()

    private lateinit var base: Base
    private var quickLogin = false
    private var openIdLogin = false
    private var loginType: TMAuthentication.LoginType? = null
    private lateinit var landingPageNameAndVersion: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the Modern Accounts extra nothing else can be set up, so the activity fails and
        // returns before reading any other extra.
        val modernAccounts: ModernAccounts = getModernAccountsExtra() ?: run {
            sendError("Couldn't generated a ModernAccounts object.")
            return
        }
        val clientName = getClientName()
        val autoQuickLogin = getAutoQuickLoginExtra()
        base = getBaseExtra()
        quickLogin = getQuickLoginExtra()
        openIdLogin = getOpenIdLoginExtra()
        forceNewSession = getForceNewSession()
        landingPageNameAndVersion = getLandingPageNameAndVersion()
        loginType = getLoginTypeExtra()

        //Get the correct component given the configured apiKeys.
        val component = SingletonComponentProvider.componentsMap[getConsumerKey(modernAccounts)]
                as? ModernAccountsComponent
            ?: run {
                // Reached when the lookup finds nothing under the key or finds a component of
                // another type.
                sendError("Apikey is wrong configured")
                return
            }

        //Initialize the chooser and choose the correct dependency graph.
        val loginComponent = component.modernAccountsLoginComponent()
            .build()

        // The chooser picks a graph for loginType, and a null graph means there is no
        // configuration for that type.
        modernAccountsChooser = ModernAccountsChooser(loginComponent, modernAccounts)
        val graph = modernAccountsChooser.choose(loginType)
        graph?.injectModernAccountsScreen(this) ?: run {
            sendError("Modern accounts configuration it's wrong")
            return
        }

        // Must follow injection, because it passes urlBuilder and modernAccountsData, and it is
        // the first access to viewModel.
        startLogin(modernAccountsData)

        //If the auto launch of login web is enabled, show
        //the correct web to log in.
        resolveAutoQuickLogin(autoQuickLogin)

        // The second argument tells the screen whether an archtics configuration is present.
        setContent {
            AuthenticationTheme(component.sdkColors) {
                Screen(
                    clientName,
                    modernAccounts.archtics != null,
                    openIdLogin
                )
            }
        }
    }

    /**
     * Returns the host consumer key when a host is configured, otherwise
     * the MFX consumer key, or an empty string when none is available.
     *
     * @param modernAccounts Modern Accounts information
     * @return Consumer Key String
     */
    private fun getConsumerKey(modernAccounts: ModernAccounts): String {
        // A host configuration takes priority even when its consumerKey is null. In that case the
        // result falls to the default and mfx is not consulted.
        return (if (modernAccounts.host != null) {
            modernAccounts.host?.consumerKey
        } else modernAccounts.mfx?.consumerKey)
            ?: ""
    }

    private fun sendError(errorMessage: String?) {
        loginStateManager.currentState = ServiceLoginState.LOGIN_FAILED
        Timber.e(errorMessage)

        // A null or empty message yields no result Intent, so the caller receives RESULT_CANCELED
        // with no data. Otherwise the message travels as ERROR_MESSAGE.
        val result = Intent().takeIf { errorMessage?.isNotEmpty() == true }?.apply {
            putExtra("ERROR_MESSAGE", errorMessage)
        }
        setResult(RESULT_CANCELED, result)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // With no screen state and no deep link being handled, nothing is left to show, so the
        // activity finishes as cancelled without a message.
        if (viewModel.uiState.screenState == null &&
            viewModel.uiState.fromDeeplink != true
        ) {
            sendError(null)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Marks the login as aborted before the default back handling finishes the activity.
        loginStateManager.currentState = ServiceLoginState.LOGIN_ABORTED
        super.onBackPressed()
    }

    private fun resolveAutoQuickLogin(autoQuickLogin: Boolean) {
        if (autoQuickLogin) {
            launchLoginWeb()
        }
    }

    private fun getQuickLoginExtra(): Boolean = intent.extras?.getBoolean(
        "MODERN_ACCOUNTS_QUICK_LOGIN"
    ) ?: false

    private fun getOpenIdLoginExtra(): Boolean = intent.extras?.getBoolean(
        "OPEN_ID_LOGIN"
    ) ?: false

    private fun getAutoQuickLoginExtra(): Boolean = intent.extras?.getBoolean(
        "MODERN_ACCOUNTS_AUTO_QUICK_LOGIN"
    ) ?: false

    private fun getLandingPageNameAndVersion(): String = intent.extras?.getString(
        "LOGIN_LANDING_PAGE_NAME_AND_VERSION") ?: ""

    /**
     * When no Base is supplied, a default one for the Modern Accounts flow is used. Its
     * localeString feeds the web locale and the token exchange.
     */
    private fun getBaseExtra(): Base = intent.extras?.getParcelable<Base>(
        "BASE_PARAMS_EXTRA_KEY"
    ) ?: Base(LoginFlow.ModernAccounts)

    private fun getForceNewSession(): Boolean =
        intent?.extras?.getBoolean("FORCE_NEW_SESSION") ?: false

    private fun getClientName(): String = intent.extras?.getString(
        "LOGIN_CLIENT_NAME"
    ) ?: ""

    private fun getModernAccountsExtra(): ModernAccounts? =
        intent.extras?.getParcelable(
            "MODERN_ACCOUNTS_PARAMS_EXTRA_KEY"
        )

    private fun getLoginTypeExtra(): TMAuthentication.LoginType? {
        // LOGIN_TYPE is an index into LoginType.entries, so 0 selects the first entry and an index
        // outside the entries throws. When the key is absent, loginType stays null.
        if(intent.extras?.containsKey("LOGIN_TYPE") == true && intent.extras != null) {
            return TMAuthentication.LoginType.entries[intent.extras?.getInt("LOGIN_TYPE")!!]
        }
        return null
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.i("onNewIntent")
        // Only VIEW intents are treated as the browser redirect carrying the authorization result.
        // Other new intents are ignored.
        intent?.let {
            if (Intent.ACTION_VIEW == it.action) {
                handleDeepLink(it)
            }
        }
    }

    private fun startLogin(modernAccountsData: ModernAccountsData) {
        viewModel.buildUrlForLogin(
            urlBuilder,
            modernAccountsData,
            LocaleHelper.getLocaleForWeb(this, base.localeString ?: "")
        )
    }

    private fun handleDeepLink(intent: Intent) {
        intent.data?.let { uri ->
            uri.getQueryParameter("code")?.let {
                viewModel.keepActivity()
                viewModel.exchangeToken(
                    loginInteractor,
                    it,
                    "${uri.scheme}://${uri.host}",
                    base.localeString ?: "",
                    quickLogin,
                    base.quickLoginDisabled,
                    base.allowTeamToHostSystemExchange,
                    loginType,
                )
                return
            }
            // A URI without a code, or an intent without data, is reported as an error. This shows
            // the error dialog in Screen.
            viewModel.onError("Error handling deeplink")
        } ?: viewModel.onError("Error handling deeplink")
    }

    private fun linkAccounts() {
        // If a host graph exists, its injection replaces the current fields and a new URL is built
        // and opened for the host login. Without one, login finishes with the tokens already held.
        val component = modernAccountsChooser.chooseHost()
        component?.let {
            it.injectModernAccountsScreen(this)
            startLogin(modernAccountsData)
            launchLoginWeb()
        } ?: successfulLogin()
    }

    /**
     * The state is updated and the result is set before finish, so the caller sees both when the
     * activity closes.
     */
    private fun successfulLogin() {
        loginStateManager.currentState = ServiceLoginState.LOGIN_COMPLETED
        setResult(RESULT_OK, buildLoginIntent())
        finish()
    }

    private fun buildLoginIntent(): Intent {
        // Tokens that are not held pass through to AccessTokenData as whatever getAccessTokens
        // holds for them.
        val accessTokens = viewModel.getAccessTokens()
        val accessTokenData = accessTokens.run {
            AccessTokenData(
                archticsAccessToken,
                hostAccessToken,
                mfxAccessToken
            )
        }
        return Intent().apply {
            putExtra("ACCESS_TOKEN_DATA", accessTokenData)
        }
    }

    /**
     * Recomposes from viewModel.uiState. The pre-screen or web content is always drawn, with an
     * error dialog or a next-action step layered on top.
     */
    @Composable
    private fun Screen(
        clientName: String,
        hasArchtics: Boolean,
        openIdLogin: Boolean
    ) {
        ShowQuickLoginScreen(
            clientName,
            hasArchtics,
            openIdLogin
        ) { launchLoginWeb() }

        //Handles error
        viewModel.uiState.errorMessage?.let {
            // Runs on every composition while the error is present, keeping isLoading false and
            // the state marked as failed.
            isLoading = false
            loginStateManager.currentState = ServiceLoginState.LOGIN_FAILED
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    TextButton(
                        onClick = { sendError(null) },
                    ) {
                        Text(stringResource(R.string.af_alert_dialog_accept_button))
                    }
                },
                title = {
                    Text(stringResource(R.string.af_alert_dialog_error_message))
                }
            )
        }

        //Handles the next action after login
        viewModel.uiState.nextAction?.let {
            // CloseScreen finishes with the tokens. ShowLinkAccounts asks the user, and accepting
            // runs linkAccounts before dismissDialog clears the dialog.
            when (it) {
                LoginInteractor.NextAction.CloseScreen -> successfulLogin()
                LoginInteractor.NextAction.ShowLinkAccounts -> {
                    loginStateManager.currentState =
                        ServiceLoginState.LOGIN_LINK_ACCOUNT_PRESENTED
                    AlertDialog(
                        onDismissRequest = {},
                        confirmButton = {
                            TextButton(
                                onClick = {
                                    linkAccounts()
                                    viewModel.dismissDialog()
                                },
                            ) {
                                Text(stringResource(R.string.af_alert_dialog_accept_button))
                            }
                        },
                        title = {
                            Text(stringResource(R.string.af_alert_dialog_link_account_message))
                        }
                    )
                }
            }
        }
    }

    @Composable
    private fun ShowQuickLoginScreen(
        clientName: String,
        hasArchtics: Boolean,
        openIdLogin: Boolean,
        onClick: () -> Unit
    ) {
        val state = viewModel.uiState.screenState
        // PreScreen and any state not matched below, including null, show the same quick login
        // screen.
        if (state == ModernAccountsUiState.ScreenState.PreScreen) {
            QuickLoginScreen(clientName, hasArchtics, isLoading, landingPageNameAndVersion, { learnMoreUrl -> openLearnMoreWebView(learnMoreUrl) }, onClick)
        } else {
            // A WebView state shows the URL inside the app. For a CustomTabClient state,
            // openIdLogin forces the embedded web view. Otherwise the custom tab opens with the
            // chosen browser package, and cancelLoadCustomTabClient is called afterwards.
            when (state) {
                is ModernAccountsUiState.ScreenState.WebView -> {
                    isLoading = true
                    viewModel.uiState.url?.let {
                        ComposeWebView(
                            this,
                            it,
                            forceNewSession
                        )
                    }
                }

                is ModernAccountsUiState.ScreenState.CustomTabClient -> {

                    isLoading = true
                    if (openIdLogin) {
                        viewModel.uiState.url?.let {
                            ComposeWebView(
                                this,
                                it,
                                forceNewSession
                            )
                        }
                    } else {
                        viewModel.uiState.url?.let {
                            chromeCustomTabsClient.showLogin(
                                this,
                                it,
                                state.browserPackageName,
                            )
                            // Called only after showLogin, and only when a URL was present.
                            viewModel.cancelLoadCustomTabClient()
                        }
                    }
                }
                else -> QuickLoginScreen(clientName, hasArchtics, isLoading, landingPageNameAndVersion, { learnMoreUrl -> openLearnMoreWebView(learnMoreUrl) }, onClick)
            }
        }
    }

    /**
     * runCatching absorbs a failed launch, such as no app handling VIEW for the URL. Then the
     * learn-more link does nothing and the activity does not crash.
     */
    private fun openLearnMoreWebView(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            runCatching {
                startActivity(intent)
            }
        }

    /**
     * With no URL in uiState this does nothing. With no browser, or none supporting custom tabs,
     * the URL falls back to the embedded web view. Otherwise the first compatible browser package
     * is used for the custom tab.
     */
    private fun launchLoginWeb() {
        viewModel.uiState.url
            ?.let { url ->

                when (val webBrowserAppTypes =
                    viewModel.getInstalledWebBrowserAppTypes(this)) {
                    is WebBrowserAppTypes.NoWebBrowserAppsAvailable -> {
                        Timber.e("No web browser app available.")
                        viewModel.showWebView(url)
                    }
                    is WebBrowserAppTypes.NoCustomTabCompatibleAppsAvailable -> {
                        Timber.e("No custom tabs app compatible")
                        viewModel.showWebView(url)
                    }
                    is WebBrowserAppTypes.CustomTabCompatibleAppsAvailable -> {
                        viewModel.showChromeCustomTab(
                            url,
                            webBrowserAppTypes.packageNames[0].activityInfo.packageName
                        )
                    }
                }
            }
    }
}
