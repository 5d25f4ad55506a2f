/*
 * State holder for the SportXR login. It hands out the authorization URL, hides the pre-screen
 * when the web view opens, and exchanges the returned code for a token, which it saves before
 * marking the screen finished.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A SportXR login signs the team (Archtics) account in.
 */
internal class SportXRViewModel(
    private val apiKey: String,
    private val sportXR: SportXR,
    private val urlBuilder: SportXRUrlBuilder,
    private val repository: ModernAccountsLoginRepository,
    private val authRepository: AuthRepository
) : ViewModel() {
    /**
     * Compose state, so each new copy recomposes the screen; only this class replaces it.
     */
    var uiState by mutableStateOf(SportXRLoginUiStates.LoginScreen())
        private set

    /**
     * Every call makes a new state and verifier, so the caller must keep the Data it got and pass
     * it to exchangeToken.
     */
    fun buildUrl(): SportXRUrlBuilder.Data = urlBuilder.build()

    fun showLoginWebView() {
        uiState = uiState.copy(showPreScreen = false)
    }

    /**
     * A redirect whose state is not the one this login sent is refused.
     */
    fun exchangeToken(redirectState: String, sentState: String, codeVerifier: String, code: String) {
        // Fails without any network call when the code is empty or the state differs.
        if (code.isEmpty() || redirectState != sentState) {
            uiState = uiState.copy(showPreScreen = false, error = true)
            return
        }
        viewModelScope.launch {
            uiState = try {
                // The redirect URI must equal the one in the authorization URL. A null token is
                // thrown so it takes the same error path as other failures.
                val token = repository.exchangeWithVerifier(sportXR.clientId, code, urlBuilder.redirectUri(), codeVerifier)
                    ?: throw IllegalStateException("Token exchange failed")
                // finish is set only after saveAuthToken has returned; a save failure ends in the
                // error state instead.
                authRepository.saveAuthToken(apiKey, AuthSource.ARCHTICS, token)
                uiState.copy(showPreScreen = false, finish = true, accessTokenData = AccessTokenData(token.accessToken))
            } catch (e: Exception) {
                Timber.e(e)
                uiState.copy(showPreScreen = false, error = true)
            }
        }
    }

    /**
     * Builds the view model from the given dependencies, whatever class is asked for.
     */
    class Factory(
        private val apiKey: String,
        private val sportXR: SportXR,
        private val urlBuilder: SportXRUrlBuilder,
        private val repository: ModernAccountsLoginRepository,
        private val authRepository: AuthRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            SportXRViewModel(apiKey, sportXR, urlBuilder, repository, authRepository) as T
    }
}
