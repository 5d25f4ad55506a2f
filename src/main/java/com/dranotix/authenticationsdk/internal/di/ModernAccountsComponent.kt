/*
 * Builds by hand what the Modern Accounts login screen and the MFA activity need. Builder.build
 * registers one instance per API key, and that instance shares its Retrofit, token repository,
 * custom tabs client and unique id across every graph it creates. A login screen asks for a Graph
 * for one backend's ModernAccountsData; the graph sets the screen's view model factory, login
 * interactor, URL builder and tabs client. The MFA activity gets a factory wired to fetching,
 * verifying and saving tokens, plus a cookie resolver.
 */
package com.dranotix.authenticationsdk.internal.di

import android.content.Context
import android.webkit.CookieManager
import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.customtabs.ChromeCustomTabsClient
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceVerificationInteractor
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenFetcher
import com.dranotix.authenticationsdk.internal.mfa.domain.MFATokenVerifier
import com.dranotix.authenticationsdk.internal.mfa.domain.WebViewClientErrorHandler
import com.dranotix.authenticationsdk.internal.mfa.presentation.CookieResolver
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAViewModel
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsAuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.LoginInteractor
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.UrlBuilder
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginViewModel
import com.dranotix.authenticationsdk.internal.networking.NetworkUtils
import java.util.UUID

/**
 * The object graph of a Modern Accounts SDK instance, written by hand in place of a generated one:
 * the login screen's graph per backend, and the MFA screen's.
 */
internal class ModernAccountsComponent(
    private val context: Context,
    @Qualifiers.ApiKey private val apiKey: String,
    private val modernAccounts: ModernAccounts,
    val sdkColors: TMAuthentication.ColorTheme
) {
    /**
     * Read once at construction; it is the same URL resource that Builder.fetchConfig uses.
     */
    private val serverUrl = context.getString(R.string.tickets_auth_server_url)
    /**
     * Lazy, so no Retrofit is built until a screen or activity is injected.
     */
    private val retrofit by lazy { NetworkUtils.retrofit(context) }
    /**
     * This component uses ModernAccountsAuthRepository under the shared preferences name. One
     * instance serves both login and MFA.
     */
    private val authRepository: AuthRepository =
        ModernAccountsAuthRepository(context, TMAuthentication.MODERN_ACCOUNTS_PREFERENCES)
    /**
     * One client, shared by the view model factory and the screen.
     */
    private val chromeCustomTabsClient = ChromeCustomTabsClient()

    /**
     * Created once per install and kept in the shared preferences, so later reads return the
     * stored value. It is lazy, so the preferences are read only when MFA injection builds its
     * cookie resolver.
     */
    private val uniqueId: String by lazy {
        val prefs = context.getSharedPreferences(TMAuthentication.MODERN_ACCOUNTS_PREFERENCES, Context.MODE_PRIVATE)
        // apply writes in the background; the new value is returned at once.
        prefs.getString("unique_id", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("unique_id", it).apply()
        }
    }

    fun modernAccountsLoginComponent() = Builder { ModernAccountsLoginComponent() }

    fun modernAccountsMFAComponent() = Builder { ModernAccountsMFAComponent() }

    /**
     * Defers creation until build is called, and each build runs create again for a new instance.
     */
    class Builder<T>(private val create: () -> T) {
        fun build(): T = create()
    }

    inner class ModernAccountsLoginComponent {
        /**
         * One Graph per backend's data, so each backend's login gets its own interactor.
         */
        fun graph(data: ModernAccountsData) = Graph(data)

        inner class Graph(private val data: ModernAccountsData) {
            fun injectModernAccountsScreen(screen: ModernAccountsLoginScreen) {
                screen.factory = ModernAccountsLoginViewModel.Factory(chromeCustomTabsClient)
                // The interactor gets both the selected backend's data and the whole
                // ModernAccounts config, along with a new login service.
                screen.loginInteractor = LoginInteractor(
                    apiKey, data, modernAccounts,
                    ModernAccountsLoginRepository(retrofit.create(ModernAccountsLoginRepository.Service::class.java)),
                    authRepository
                )
                screen.modernAccountsData = data
                screen.urlBuilder = UrlBuilder(serverUrl)
                screen.chromeCustomTabsClient = chromeCustomTabsClient
            }
        }
    }

    inner class ModernAccountsMFAComponent {
        fun injectMFAActivity(activity: MFAActivity) {
            // One token repository is shared by the fetcher and the verifier.
            val mfaTokenRepository = MFATokenRepository(retrofit.create(MFATokenRepository.Service::class.java), authRepository, apiKey)
            activity.viewModelFactory = MFAViewModel.Factory(
                apiKey,
                authRepository,
                CookieResolver(apiKey, uniqueId, authRepository, CookieManager.getInstance()),
                MFATokenFetcher(mfaTokenRepository),
                MFATokenVerifier(MFAVerificationRepository(mfaTokenRepository), authRepository),
                DeviceVerificationInteractor(MFATokenSaverRepository(authRepository, apiKey)),
                WebViewClientErrorHandler()
            )
        }
    }
}
