/*
 * Holds the state of the modern accounts login screen and the access tokens gathered during one
 * login. The screen first calls buildUrlForLogin, then shows the page in a web view or a custom
 * tab. Once the page redirects back with a code, the screen calls exchangeToken, and the
 * LoginInteractor it passes in stores the tokens and decides the next action. Every change
 * replaces uiState with a copy, so untouched fields carry over.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.customtabs.WebBrowserAppTypes
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.ModernAccountsUiState
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import kotlinx.coroutines.launch
import timber.log.Timber

internal class ModernAccountsLoginViewModel(
    private val chromeCustomTabsClient: ChromeCustomTabsClient
) : ViewModel() {

    /**
     * Read by Compose; only this class replaces it.
     */
    var uiState by mutableStateOf(ModernAccountsUiState())
        private set

    /**
     * Filled per source as tokens arrive and read through getAccessTokens. It lives as long as the
     * view model, so the tokens of a Team login and its Host link add up.
     */
    private var accessTokens = AccessTokenData()

    /**
     * Keeps the current screen state if there is one, so only the first call moves to the
     * pre-screen. For example, after showWebView a rebuild changes only the URL.
     */
    fun buildUrlForLogin(urlBuilder: UrlBuilder, modernAccountsData: ModernAccountsData, locale: String) {
        uiState = uiState.copy(
            url = urlBuilder.build(modernAccountsData, locale),
            screenState = uiState.screenState ?: ModernAccountsUiState.ScreenState.PreScreen
        )
    }

    fun getInstalledWebBrowserAppTypes(context: Context): WebBrowserAppTypes =
        chromeCustomTabsClient.getInstalledWebBrowserAppTypes(context)

    fun showWebView(url: String) {
        uiState = uiState.copy(url = url, screenState = ModernAccountsUiState.ScreenState.WebView)
    }

    fun showChromeCustomTab(url: String, browserPackageName: String) {
        uiState = uiState.copy(
            url = url,
            screenState = ModernAccountsUiState.ScreenState.CustomTabClient(browserPackageName)
        )
    }

    /**
     * Clearing the screen state leaves no login page shown.
     */
    fun cancelLoadCustomTabClient() {
        uiState = uiState.copy(screenState = null)
    }

    /**
     * Only sets fromDeeplink to true; nothing here resets it.
     */
    fun keepActivity() {
        uiState = uiState.copy(fromDeeplink = true)
    }

    /**
     * An error keeps the rest of the state, so the page shown stays as it was.
     */
    fun onError(message: String) {
        uiState = uiState.copy(errorMessage = message)
    }

    /**
     * Clears the next action once the screen has handled it.
     */
    fun dismissDialog() {
        uiState = uiState.copy(nextAction = null)
    }

    fun getAccessTokens(): AccessTokenData = accessTokens

    /**
     * The locale, quick-login flags and login type only shape the login page, not the exchange.
     */
    fun exchangeToken(
        loginInteractor: LoginInteractor,
        code: String,
        redirectUri: String,
        locale: String,
        quickLogin: Boolean,
        quickLoginDisabled: Boolean,
        allowTeamToHostSystemExchange: Boolean,
        loginType: TMAuthentication.LoginType?
    ) {
        // Each token the interactor saves goes into the matching field of accessTokens before the
        // next action is published.
        viewModelScope.launch {
            try {
                val nextAction = loginInteractor.exchangeToken(code, redirectUri, allowTeamToHostSystemExchange) { source, token ->
                    accessTokens = when (source) {
                        AuthSource.ARCHTICS -> accessTokens.copy(archticsAccessToken = token.accessToken)
                        AuthSource.HOST -> accessTokens.copy(hostAccessToken = token.accessToken)
                        AuthSource.MFX -> accessTokens.copy(mfxAccessToken = token.accessToken)
                    }
                }
                // Published only after all tokens are recorded, so a screen reacting to the action
                // reads complete tokens.
                uiState = uiState.copy(nextAction = nextAction)
            } catch (e: Exception) {
                Timber.e(e)
                // Shows the interactor's message when there is one, for example Token exchange
                // failed when the code exchange returns no token.
                onError(e.message ?: "Token exchange failed")
            }
        }
    }

    /**
     * Ignores the requested class and always builds this view model.
     */
    class Factory(private val chromeCustomTabsClient: ChromeCustomTabsClient) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            ModernAccountsLoginViewModel(chromeCustomTabsClient) as T
    }
}
