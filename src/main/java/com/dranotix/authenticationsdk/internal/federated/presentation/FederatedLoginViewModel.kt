/*
 * Runs the federated sign-in. The screen calls login with the typed credentials, and the view
 * model tries the Archtics backend and then the Host backend from the Federated configuration.
 * Each token it gets is stored under the API key through AuthRepository. Progress, error and
 * completion go out through one Compose state object, which is always replaced by a copy so
 * untouched fields carry over. The result is an AccessTokenData built from whichever backends
 * returned a token.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.Federated
import com.dranotix.authenticationsdk.internal.federated.data.FederatedLoginRepository
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Signs in to each configured backend with the same credentials; the login succeeds when at least
 * one backend accepts them.
 */
internal class FederatedLoginViewModel(
    private val apiKey: String,
    private val federated: Federated,
    private val repository: FederatedLoginRepository,
    private val authRepository: AuthRepository
) : ViewModel() {
    /**
     * Starts as the plain login screen, and only this class replaces it, so Compose recomposes
     * whenever one of its flags changes.
     */
    var uiState by mutableStateOf(FederatedLoginUiStates.LoginScreen())
        private set

    fun login(email: String, password: String) {
        // Set before the coroutine starts, so the screen shows progress and hides the previous
        // failure before any network call runs.
        uiState = uiState.copy(siginInProgress = true, error = false)
        viewModelScope.launch {
            try {
                // A backend is tried only when it is configured, and its token is saved before it
                // is used. An Archtics exception is logged and counted as no token, so Host is
                // still tried.
                val archtics = try {
                    federated.archtics?.let { repository.login(it, email, password) }
                        ?.also { authRepository.saveAuthToken(apiKey, AuthSource.ARCHTICS, it) }
                } catch (e: Exception) {
                    Timber.e(e)
                    null
                }
                // Host has no inner catch, so an exception here goes to the outer handler and the
                // attempt ends as an error.
                val host = federated.host?.let { repository.login(it, email, password) }
                    ?.also { authRepository.saveAuthToken(apiKey, AuthSource.HOST, it) }
                // For example, with Archtics not configured and Host returning a token, the state
                // gets finish and AccessTokenData(null, hostToken). If both are null, whether
                // unconfigured or rejected, the error shows.
                uiState = if (archtics == null && host == null) {
                    uiState.copy(siginInProgress = false, error = true)
                } else {
                    uiState.copy(
                        siginInProgress = false,
                        finish = true,
                        accessTokenData = AccessTokenData(archtics?.accessToken, host?.accessToken)
                    )
                }
            } catch (e: Exception) {
                Timber.e(e)
                uiState = uiState.copy(siginInProgress = false, error = true)
            }
        }
    }

    /**
     * Builds the view model from its four arguments whatever class is asked for, so it must only
     * be used for FederatedLoginViewModel.
     */
    class Factory(
        private val apiKey: String,
        private val federated: Federated,
        private val repository: FederatedLoginRepository,
        private val authRepository: AuthRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            FederatedLoginViewModel(apiKey, federated, repository, authRepository) as T
    }
}
