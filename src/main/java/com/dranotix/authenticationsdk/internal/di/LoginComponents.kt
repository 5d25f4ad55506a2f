/*
 * Hand-written object graphs for the Federated and SportXR login flows. Builder.build registers
 * one of them per API key in SingletonComponentProvider, where a login screen can obtain a
 * LoginComponent. Its inject method builds a fresh repository set and stores a view model factory
 * on the screen. Both components give their token repository the shared preferences name, so
 * tokens saved by these logins are what TMAuthentication.getToken reads.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context
import com.dranotix.authenticationsdk.Federated
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.federated.data.FederatedLoginRepository
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginScreen
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginViewModel
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository
import com.dranotix.authenticationsdk.internal.networking.NetworkUtils
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRViewModel

/**
 * The object graph of an SDK instance whose login is the email and password form.
 */
internal class FederatedComponent(
    private val context: Context,
    private val apiKey: String,
    private val federated: Federated,
    val sdkColors: TMAuthentication.ColorTheme
) {
    /**
     * Reuses ModernAccountsComponent's generic Builder, whose build simply runs the lambda and
     * returns a new LoginComponent.
     */
    fun loginComponentBuilder() = ModernAccountsComponent.Builder { LoginComponent() }

    inner class LoginComponent {
        fun injectFederatedScreen(screen: FederatedLoginScreen) {
            // Each injection creates a new login service from NetworkUtils.retrofit and a new
            // token repository. The factory receives the API key and the Federated config built
            // with this component.
            screen.viewModelFactory = FederatedLoginViewModel.Factory(
                apiKey, federated,
                FederatedLoginRepository(NetworkUtils.retrofit(context).create(FederatedLoginRepository.Service::class.java)),
                AuthRepository.AuthRepositoryImpl(context, TMAuthentication.MODERN_ACCOUNTS_PREFERENCES)
            )
        }
    }
}

/**
 * The object graph of an SDK instance whose login is the SportXR web login.
 */
internal class SportXRComponent(
    private val context: Context,
    private val apiKey: String,
    val sdkColors: TMAuthentication.ColorTheme
) {
    /**
     * Each call gives a new builder, and data must be called on it before build.
     */
    fun loginComponentBuilder() = LoginComponentBuilder()

    inner class LoginComponentBuilder {
        // lateinit, so calling build without data throws UninitializedPropertyAccessException.
        private lateinit var sportXR: SportXR
        fun data(sportXR: SportXR) = apply { this.sportXR = sportXR }
        fun build() = LoginComponent(sportXR)
    }

    inner class LoginComponent(private val sportXR: SportXR) {
        fun injectSportXRScreen(screen: SportXRLoginScreen) {
            // The URL builder gets the auth server URL resource and this login's SportXR data. The
            // tokens go through the Modern Accounts login service.
            screen.viewModelFactory = SportXRViewModel.Factory(
                apiKey, sportXR,
                SportXRUrlBuilder(context.getString(R.string.tickets_auth_server_url), sportXR),
                ModernAccountsLoginRepository(NetworkUtils.retrofit(context).create(ModernAccountsLoginRepository.Service::class.java)),
                AuthRepository.AuthRepositoryImpl(context, TMAuthentication.MODERN_ACCOUNTS_PREFERENCES)
            )
        }
    }
}
