/*
 * Hosts the federated email-and-password sign-in UI in an activity, reading its setup from intent
 * extras and finishing with an access token result. onCreate finds a dependency component by the
 * API key extra, injects the view-model factory, then renders FederatedScreen inside the SDK
 * theme. Credentials go to the view model's login; when its UI state reports finish, the activity
 * returns RESULT_OK with the token data. Sign-up and terms links open view intents built from the
 * federated parameters.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.dranotix.authenticationsdk.Federated
import com.dranotix.authenticationsdk.internal.di.FederatedComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.terms.TermsAndConditionsWebParams
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import javax.inject.Inject
import timber.log.Timber

internal class FederatedLoginScreen : FragmentActivity() {
    /**
     * Set by injectFederatedScreen in onCreate; the viewModels factory lambda reads it lazily, so
     * viewModel must not be touched before injection.
     */
    @Inject
    lateinit var viewModelFactory: FederatedLoginViewModel.Factory

    private val viewModel: FederatedLoginViewModel by viewModels {
        viewModelFactory
    }

    private lateinit var landingPageNameAndVersion: String

    class SignInData(
        val email: String,
        val password: String
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val apikey = intent.getStringExtra("EXTRA_API_KEY")

        /**
         * Without the key no component can be found, so the activity is left open with no content
         * and no result set.
         */
        if (apikey == null) {
            Timber.e("Apikey is not found")
            return
        }

        /**
         * Components are kept per API key; the safe cast yields null for a missing entry or one of
         * another type.
         */
        val parentComponent = SingletonComponentProvider.componentsMap[apikey] as? FederatedComponent

        if (parentComponent == null) {
            Timber.e("ParentComponent is wrong configured")
            return
        }

        /**
         * A missing federated parcelable also ends setup silently.
         */
        val federatedData = getFederatedData() ?: return
        val clientName = getClientName()
        val webTeamName = getWebTeamName(federatedData)
        landingPageNameAndVersion = getLandingPageNameAndVersion()

        parentComponent.loginComponentBuilder().build().injectFederatedScreen(this)

        setContent {
            AuthenticationTheme(theme = parentComponent.sdkColors) {
                // Checked on each recomposition that reads uiState; once finish is true the token
                // result is set and the activity closes.
                if (viewModel.uiState.finish) {
                    val intent = Intent().apply {
                        putExtra("ACCESS_TOKEN_DATA", viewModel.uiState.accessTokenData)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                }
                FederatedScreen(
                    clientName = clientName,
                    isErrorVisible = viewModel.uiState.error,
                    signinInProgress = viewModel.uiState.siginInProgress,
                    landingPageNameAndVersion = landingPageNameAndVersion,
                    onSubmitCredentials = { signInData ->
                        viewModel.login(signInData.email, signInData.password)
                    },
                    onSignupBtnClicked = {
                        val signUpUrl =
                            Uri.parse("https://am.dranotix.com/$webTeamName/interstitial-oauth-signup")

                        val signUpIntent = Intent(Intent.ACTION_VIEW, signUpUrl)
                        runCatching {
                            // runCatching swallows failures such as no app being able to handle
                            // the view intent.
                            startActivity(signUpIntent)
                        }
                    },
                    onSignupLinkClicked = {
                        val signUpUrl =
                            Uri.parse("https://am.dranotix.com/$webTeamName/interstitial-oauth-signup")

                        val signUpIntent = Intent(Intent.ACTION_VIEW, signUpUrl)
                        runCatching {
                            startActivity(signUpIntent)
                        }
                    },
                    onTCLinkClicked = {
                        federatedData.locale?.let { locale ->
                            TermsAndConditionsWebParams().invoke(locale)?.url?.let { url ->
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                // Nothing opens when the locale is null or no terms URL is
                                // produced for it.
                                runCatching {
                                    startActivity(intent)
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Example: consumer key "team.SDK" becomes "team", since the removal ignores case; a null or
     * blank key gives an empty name and a sign-up path without a team segment.
     */
    private fun getWebTeamName(federatedConfiguration: Federated) =
        federatedConfiguration.archtics?.consumerKey?.takeIf { it.isNotBlank() }
            ?.replace(".sdk", "", true) ?: ""

    private fun getFederatedData(): Federated? =
        intent?.getParcelableExtra("FEDERATED_PARAMS_EXTRA_KEY")

    private fun getClientName(): String =
        intent.extras?.getString("LOGIN_CLIENT_NAME") ?: ""

    /**
     * Empty when absent; passed straight through to FederatedScreen.
     */
    private fun getLandingPageNameAndVersion(): String =
        intent.extras?.getString("LOGIN_LANDING_PAGE_NAME_AND_VERSION") ?: ""
}
