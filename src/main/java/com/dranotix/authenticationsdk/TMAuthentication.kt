/*
 * Sets up the SDK for one API key and serves its calls. Builder.build fetches the key's
 * configuration, loads the Koin modules, builds the instance and registers a per-flow component in
 * SingletonComponentProvider for the login screens; only then does it call the callback. Tokens
 * are kept in AuthRepository under the API key and backend, together with an expiry that getToken
 * checks. fetchUserDetails, logout and boundDeviceIdSignature therefore all start from getToken.
 * The login and MFA Intents carry the configuration as extras.
 */
package com.dranotix.authenticationsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Base64
import androidx.compose.material.Colors
import com.dranotix.authenticationsdk.internal.di.FederatedComponent
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent
import com.dranotix.authenticationsdk.internal.di.SportXRComponent
import com.dranotix.authenticationsdk.internal.di.SingletonComponentProvider
import com.dranotix.authenticationsdk.internal.federated.presentation.FederatedLoginScreen
import com.dranotix.authenticationsdk.internal.mfa.presentation.MFAActivity
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.ModernAccountsLoginScreen
import com.dranotix.authenticationsdk.internal.sportxr.presentation.SportXRLoginScreen
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository
import com.dranotix.authenticationsdk.internal.networking.NetworkUtils
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.ui.theme.AuthenticationTheme
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.model.AttestedDeviceKey
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.recoverdevicekey.RecoverDeviceKeyUseCase
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.sign.SignDeviceUseCase
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * The authentication SDK of one API key: its login screens, the stored tokens of the session,
 * member details, MFA and the bound device key.
 */
class TMAuthentication internal constructor(
    private val context: Context,
    internal val apiKey: String,
    internal val config: TMApigeeConfig,
    internal val clientName: String,
    internal val colors: ColorTheme,
    private val quickLogin: Boolean,
    private val autoQuickLogin: Boolean,
    internal val region: TMXDeploymentRegion,
    internal val environment: TMXDeploymentEnvironment
) {
    /**
     * The backend a Modern Accounts login signs in to first; its order is the LOGIN_TYPE extra.
     */
    enum class LoginType { ARCHTICS, HOST, MFX }

    /**
     * The Material colors for light and dark theme, handed to each login component as sdkColors.
     * build falls back to AuthenticationTheme.customColors when none are set.
     */
    data class ColorTheme(val lightColors: Colors, val darkColors: Colors)

    /**
     * Built with the same preferences name that the login components pass to their own
     * repositories. Tokens a login stores there are what getToken reads.
     */
    internal val authRepository: AuthRepository =
        AuthRepository.AuthRepositoryImpl(context, MODERN_ACCOUNTS_PREFERENCES)

    /**
     * Lazy, so the Retrofit service is only built on the first member-info or logout call.
     */
    private val loginRepository by lazy {
        ModernAccountsLoginRepository(
            NetworkUtils.retrofit(context).create(ModernAccountsLoginRepository.Service::class.java)
        )
    }

    /**
     * The stored access token of the backend, or null when there is none or it has expired.
     */
    suspend fun getToken(source: AuthSource): String? {
        // A missing or non-numeric expiry counts as no session, even if an access token is stored.
        val expiresAt = authRepository.getAuthData(apiKey, source, AuthRepository.AuthType.EXPIRES_AT)
            ?.toLongOrNull() ?: return null
        // Expiry is in epoch milliseconds. With now at 1000, an expiresAt of 1000 is already
        // expired, while 1001 is still live.
        if (expiresAt <= System.currentTimeMillis()) return null
        return authRepository.getAuthData(apiKey, source, AuthRepository.AuthType.ACCESS_TOKEN)
    }

    /**
     * Needs a live Archtics or Host token, so a session with only MFX reports NotLoggedIn.
     * memberInfo gets both tokens, and one of them may be null. Any exception it throws becomes
     * Error.Network carrying the exception's message.
     */
    suspend fun fetchUserDetails(): Either<Error, TMMemberInfo> {
        val archticsToken = getToken(AuthSource.ARCHTICS)
        val hostToken = getToken(AuthSource.HOST)
        if (archticsToken == null && hostToken == null) return Either.Error(Error.NotLoggedIn)
        return try {
            Either.Data(withContext(Dispatchers.IO) { loginRepository.memberInfo(archticsToken, hostToken) })
        } catch (e: Exception) {
            Either.Error(Error.Network(e.message))
        }
    }

    /**
     * Callback form for callers outside a coroutine. The callback runs inside the coroutine
     * launched in scope, and the returned Job lets the caller cancel it.
     */
    fun fetchUserDetails(
        scope: CoroutineScope,
        callback: (Either<Error, TMMemberInfo>) -> Unit
    ): Job = scope.launch { callback(fetchUserDetails()) }

    /**
     * Forgets the session's tokens before it first suspends, then ends the session on the server for every signed-in backend.
     */
    suspend fun logout(context: Context) {
        // The tokens are read before clear, since getToken finds nothing afterwards. Expired
        // tokens are left out, so those sessions are not ended on the server.
        val tokens = AuthSource.values().mapNotNull { getToken(it) }
        authRepository.clear(apiKey)
        // Each server logout is wrapped on its own, so a failure is only logged and the remaining
        // backends are still logged out.
        tokens.forEach { token ->
            runCatching { withContext(Dispatchers.IO) { loginRepository.logout(token) } }
                .onFailure { Timber.e(it) }
        }
    }

    /**
     * The login screen of the configured login flow; it answers with ACCESS_TOKEN_DATA.
     */
    fun getLoginIntent(activity: Activity, loginType: LoginType? = null): Intent = when (config.base.loginFlow) {
        // LOGIN_TYPE is put only when a type is given, and it is sent as the enum ordinal, so
        // reordering LoginType changes what the screen receives.
        LoginFlow.ModernAccounts -> Intent(activity, ModernAccountsLoginScreen::class.java)
            .putExtra("MODERN_ACCOUNTS_PARAMS_EXTRA_KEY", config.modernAccounts)
            .putExtra("MODERN_ACCOUNTS_QUICK_LOGIN", quickLogin)
            .putExtra("MODERN_ACCOUNTS_AUTO_QUICK_LOGIN", autoQuickLogin)
            .apply { loginType?.let { putExtra("LOGIN_TYPE", it.ordinal) } }
        LoginFlow.Federated -> Intent(activity, FederatedLoginScreen::class.java)
            .putExtra("FEDERATED_PARAMS_EXTRA_KEY", config.federated)
        // The extras chained after the when go onto every flow's Intent: the API key, the base
        // config and the client name.
        LoginFlow.SportXR -> Intent(activity, SportXRLoginScreen::class.java)
            .putExtra("SPORTXR_PARAMS_EXTRA_KEY", config.sportXR)
    }.putExtra("EXTRA_API_KEY", apiKey)
        .putExtra("BASE_PARAMS_EXTRA_KEY", config.base)
        .putExtra("LOGIN_CLIENT_NAME", clientName)

    /**
     * Falls back to an all-default MFAConfiguration when the config has none. Whether the result
     * is null is decided by MFAActivity.getIntent.
     */
    fun getMFAIntent(
        activity: Activity,
        memberId: String,
        smartQueue: Boolean,
        additionalProperties: Map<String, String>
    ): Intent? = MFAActivity.getIntent(
        activity, apiKey, additionalProperties, memberId, smartQueue,
        config.mfa ?: MFAConfiguration(), environment
    )

    /**
     * Signs eventId with the device key recovered for this backend's session, and returns the
     * signature as Base64 with no line breaks. Without a live token it returns GenericError before
     * anything is looked up in Koin.
     */
    suspend fun boundDeviceIdSignature(
        context: Context,
        authSource: AuthSource,
        eventId: String,
        packageName: String
    ): BaseResult<String, DeviceBindingError> {
        val token = getToken(authSource) ?: return BaseResult.GenericError("No $authSource session")
        // The app's visible label is passed to the key recovery.
        val appName = context.applicationInfo.loadLabel(context.packageManager).toString()
        // Reads from the SDK's own Koin, not the host app's.
        val koin = AuthSdkKoinContext.koin
        val recovered = withContext(Dispatchers.IO) {
            koin.get<RecoverDeviceKeyUseCase>()(token, packageName, appName, apiKey, authSource)
        }
        // A non-success result holds no key, so it is returned unchanged, keeping its error.
        if (recovered !is BaseResult.Success) return recovered as BaseResult<Nothing, DeviceBindingError>
        val key = recovered.value
        // The recovered key's fields are copied into an AttestedDeviceKey, with eventId's UTF-8
        // bytes as the data to sign.
        return when (val signed = koin.get<SignDeviceUseCase>()(
            AttestedDeviceKey(key.id, key.signatureAlgorithmName, key.publicKey, key.publicKeySignature, eventId.toByteArray())
        )) {
            is BaseResult.Success -> BaseResult.Success(Base64.encodeToString(signed.value.signature, Base64.NO_WRAP))
            is BaseResult.SpecificError -> signed
            is BaseResult.GenericError -> signed
            is BaseResult.NetworkError -> signed
        }
    }

    /**
     * Collects the options for build. apiKey and clientName start empty, colors start null, region
     * starts at US and environment at Production.
     */
    class Builder {
        private var apiKey: String = ""
        private var clientName: String = ""
        private var colors: ColorTheme? = null
        private var quickLogin = false
        private var autoQuickLogin = false
        private var region = TMXDeploymentRegion.US
        private var environment = TMXDeploymentEnvironment.Production

        fun apiKey(apiKey: String) = apply { this.apiKey = apiKey }
        fun clientName(clientName: String) = apply { this.clientName = clientName }
        fun colors(colors: ColorTheme) = apply { this.colors = colors }
        /**
         * Only the Modern Accounts login Intent receives the quick-login flags.
         */
        fun modernAccountsQuickLogin(quickLogin: Boolean) = apply { this.quickLogin = quickLogin }
        fun modernAccountsAutoQuickLogin(autoQuickLogin: Boolean) = apply { this.autoQuickLogin = autoQuickLogin }
        fun region(region: TMXDeploymentRegion) = apply { this.region = region }
        fun environment(environment: TMXDeploymentEnvironment) = apply { this.environment = environment }

        /**
         * Reads the configuration of the API key from the config server, then hands the SDK to
         * the callback. Without a configuration the callback is not called.
         */
        suspend fun build(context: Context, callback: (TMAuthentication) -> Unit) {
            // fetchConfig runs on the IO dispatcher because OkHttp's execute blocks. A null config
            // returns here, so Koin, the component map and the callback are all left untouched.
            val config = withContext(Dispatchers.IO) { fetchConfig(context) } ?: return
            val appContext = context.applicationContext
            // Loaded before the instance is built so Koin can hand out the Context, environment
            // and region. A later build overrides these values for every instance.
            AuthSdkKoinContext.loadModules(appContext, environment, region)
            val authentication = TMAuthentication(
                appContext, apiKey, config, clientName,
                colors ?: AuthenticationTheme.customColors,
                quickLogin, autoQuickLogin, region, environment
            )
            // Components are keyed by apiKey, so a second build for the same key replaces the
            // first one.
            val components = SingletonComponentProvider.componentsMap
            when (config.base.loginFlow) {
                // When loginFlow is ModernAccounts but the section is null, nothing is registered
                // and the callback still runs.
                LoginFlow.ModernAccounts -> config.modernAccounts?.let { modernAccounts ->
                    val component = ModernAccountsComponent(appContext, apiKey, modernAccounts, authentication.colors)
                    components[apiKey] = component
                    (modernAccounts.host ?: modernAccounts.mfx)?.let { components[it.consumerKey] = component }
                }
                // Likewise, a missing federated section registers nothing.
                LoginFlow.Federated -> config.federated?.let {
                    components[apiKey] = FederatedComponent(appContext, apiKey, it, authentication.colors)
                }
                // SportXR needs no config section here; its login component receives the SportXR
                // data later through its builder.
                LoginFlow.SportXR -> components[apiKey] = SportXRComponent(appContext, apiKey, authentication.colors)
            }
            // Called in the caller's coroutine context, after the component has been registered.
            callback(authentication)
        }

        /**
         * Blocking call. An exception, a non-success status or a missing body all give null, which
         * build treats as no configuration.
         */
        private fun fetchConfig(context: Context): TMApigeeConfig? = try {
            // The path is appended directly, so the server URL resource must end with a slash.
            val url = context.getString(R.string.tickets_auth_server_url) + "config/$apiKey.json"
            OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                response.body?.string()?.takeIf { response.isSuccessful }
                    ?.let { Gson().fromJson(it, TMApigeeConfig::class.java) }
            }
        } catch (e: Exception) {
            Timber.e(e, "Configuration of $apiKey could not be read")
            null
        }
    }

    internal companion object {
        /**
         * The preferences name shared by every token repository the SDK builds, and by the Modern
         * Accounts unique id.
         */
        const val MODERN_ACCOUNTS_PREFERENCES = "modern_accounts_auth"
    }
}
