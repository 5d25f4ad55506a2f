/*
 * Runs a login flow inside a web view. onCreate looks up a DI component by the API key extra,
 * injects the view model, builds the login URL once and renders Screen. SportsXRWebClient catches
 * redirects that start with the redirect scheme and relaunches this activity single-top, adding
 * the state and codeVerifier as extras. onNewIntent then passes those values and the redirect's
 * query parameters to exchangeToken. Screen picks a view from the UI state and reports the outcome
 * through setResult and LoginStateManager.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.di.SportXRComponent
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder
import com.dranotix.authenticationsdk.internal.ui.components.ComposeWebView
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.internal.ui.theme.authenticationTheme
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState
import javax.inject.Inject
import timber.log.Timber

internal class SportXRLoginScreen : FragmentActivity() {

    /**
     * Resolved from the SDK's Koin context when the activity is constructed, not from the injected
     * component.
     */
    private val loginStateManager: LoginStateManager = AuthSdkKoinContext.koin.get()

    /**
     * Set only by injectSportXRScreen in onCreate. The viewModels lambda reads it on first access,
     * so using viewModel before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: SportXRViewModel.Factory

    private val viewModel: SportXRViewModel by viewModels { viewModelFactory }
    /**
     * Stays false when no SportXR params are supplied, because it is only read inside that branch.
     */
    private var forceNewSession: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the key the activity logs and returns, with no content and no result set.
        val apiKey = intent.getStringExtra("EXTRA_API_KEY")
        if (apiKey == null) {
            Timber.e("Apikey is not configured")
            return
        }
        // The safe cast yields null both for a missing entry and for a component of another type.
        val injector = SingletonComponentProvider.componentsMap[apiKey] as? SportXRComponent
        if (injector == null) {
            Timber.e("ParentComponent is wrong configured")
            return
        }
        // If the params are null, nothing is injected and no content is set.
        val sportXR: SportXR? = intent.extras?.getParcelable("SPORTXR_PARAMS_EXTRA_KEY")

        if (sportXR != null) {
            forceNewSession = intent.extras?.getBoolean("FORCE_NEW_SESSION") ?: false
            // Injection has to come before the first use of viewModel below, because the factory
            // is read lazily.
            injector.loginComponentBuilder()
                .data(sportXR)
                .build()
                .injectSportXRScreen(this)
            // Computed once before composition, so every recomposition reuses the same url, state
            // and codeVerifier.
            val data = viewModel.buildUrl()
            setContent {
                AuthenticationTheme(injector.sdkColors) {
                    // An empty redirect scheme matches no URL in SportsXRWebClient, so no
                    // navigation is routed back here.
                    Screen(viewModel.uiState, data, sportXR.redirectScheme ?: "")
                }
            }

        }

    }

    /**
     * Reached when SportsXRWebClient relaunches this activity with FLAG_ACTIVITY_SINGLE_TOP. Only
     * ACTION_VIEW intents are handled as redirects.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.action == Intent.ACTION_VIEW) {
            handleDeepLink(intent)
        }
    }

    private fun handleDeepLink(intent: Intent) {
        // The arguments are the state from the redirect URL, the state and verifier from the
        // extras, and then the auth code. Any missing value becomes an empty string.
        viewModel.exchangeToken(
            intent.data?.getQueryParameter("state").orEmpty(),
            intent.extras?.getString("state", "").orEmpty(),
            intent.extras?.getString("codeVerifier", "").orEmpty(),
            intent.data?.getQueryParameter("code")
                .orEmpty()
        )
    }

    // Sends redirects matching the scheme back to this activity so the auth code can be exchanged.
    class SportsXRWebClient(
        private val context: Context,
        private val state: String,
        private val codeVerifier: String,
        private val redirectScheme: String
    ) : WebViewClient() {
        /**
         * Returning true stops the web view from loading the redirect itself. Returning false lets
         * any other URL load normally.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            request?.url?.let { url ->
                if (redirectScheme.isNotEmpty() && url.toString().startsWith(redirectScheme)) {
                    val intent = Intent(Intent.ACTION_VIEW, url, context, SportXRLoginScreen::class.java)
                    // The running instance receives onNewIntent, so no second copy of the screen
                    // is created.
                    intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                    intent.putExtra("state", state)
                    intent.putExtra("codeVerifier", codeVerifier)
                    context.startActivity(intent)
                    return true
                }
            }
            return false
        }
    }

    @Composable
    fun Screen(
        uiState: SportXRLoginUiStates.LoginScreen,
        data: SportXRUrlBuilder.Data,
        redirectScheme: String
    ) {
        // Precedence runs pre-screen, then error, then finish, then the web view.
        if (uiState.showPreScreen) {
            LegacyModernAccountsScreen(false) { viewModel.showLoginWebView() }
        } else if (uiState.error) {
            // onDismissRequest does nothing, so only Accept closes the dialog, with
            // RESULT_CANCELED.
            AlertDialog(
                onDismissRequest = {},
                confirmButton = {
                    TextButton(onClick = {
                        setResult(Activity.RESULT_CANCELED)
                        finish()
                    }) {
                        Text(text = "Accept")
                    }
                },
                title = {
                    Text(
                        text = "Unable to login",
                        style = authenticationTheme().typography.subheading.large
                    )
                }
            )
            // This runs during composition, so it fires on every composition of this branch.
            loginStateManager.setCurrentState(ServiceLoginState.LOGIN_FAILED)
        } else if (uiState.finish) {
            val result = Intent()
            // The token is read from viewModel.uiState, not from the uiState parameter.
            result.putExtra(
                "ACCESS_TOKEN_DATA",
                viewModel.uiState.accessTokenData
            )
            setResult(Activity.RESULT_OK, result)
            finish()
            // Also runs during composition, after finish() has been requested.
            loginStateManager.setCurrentState(ServiceLoginState.LOGGED_IN)
        } else {
            // The activity is the Context for both the web view and the client that starts the
            // redirect intent.
            val context: Context = this
            ComposeWebView(
                context,
                data.url,
                forceNewSession,
                SportsXRWebClient(context, data.state, data.codeVerifier, redirectScheme)
            )
        }
    }
}
