/*
 * Maps the config server's JSON for one API key, which Builder.fetchConfig reads with Gson, onto
 * Kotlin types. Base is always declared, and its loginFlow picks which one of modernAccounts,
 * federated or sportXR the SDK uses; the other sections may stay null. The nested types are
 * Parcelable because TMAuthentication puts them into Intent extras for the login screens.
 */
package com.dranotix.authenticationsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The SDK configuration the config server holds for an API key.
 */
data class TMApigeeConfig(
    val base: Base,
    val modernAccounts: ModernAccounts? = null,
    val federated: Federated? = null,
    val sportXR: SportXR? = null,
    val mfa: MFAConfiguration? = null,
    val launchAction: LaunchAction? = null
) {
    data class LaunchAction(
        val typeOfLaunchActionUrlViewer: String? = null,
        val webviewURL: String? = null
    )
}

/**
 * TMAuthentication branches on base.loginFlow both for the login Intent it builds and for the
 * component it registers.
 */
enum class LoginFlow {
    ModernAccounts,
    Federated,
    SportXR
}

@Parcelize
data class Base(
    val loginFlow: LoginFlow,
    val localeString: String? = null,
    val quickLoginDisabled: Boolean = false,
    val allowTeamToHostSystemExchange: Boolean = false,
    val uwdKey: String? = null,
    val venueIdFilter: List<String>? = null,
    val attractionIdFilter: List<String>? = null
) : Parcelable

/**
 * One OAuth client of the accounts server, per backend.
 */
@Parcelize
data class ModernAccountsData(
    val consumerKey: String,
    val redirectUri: String,
    val authSource: AuthSource
) : Parcelable

/**
 * One OAuth client per backend. build also registers the Modern Accounts component under the host
 * client's consumerKey, or the mfx client's when host is null.
 */
@Parcelize
data class ModernAccounts(
    val archtics: ModernAccountsData? = null,
    val host: ModernAccountsData? = null,
    val mfx: ModernAccountsData? = null
) : Parcelable

@Parcelize
data class Federated(
    val archtics: Client? = null,
    val host: Client? = null,
    val locale: String? = null
) : Parcelable {
    /**
     * The password login sends consumerKey and consumerSecret, as empty strings when they are
     * null.
     */
    @Parcelize
    data class Client(
        val consumerKey: String? = null,
        val consumerSecret: String? = null,
        val redirectURL: String? = null,
        val apiKey: String? = null
    ) : Parcelable
}

/**
 * getLoginIntent passes config.sportXR to the SportXR screen as an extra.
 */
@Parcelize
data class SportXR(
    val clientId: String,
    val redirectScheme: String? = null
) : Parcelable

/**
 * getMFAIntent uses an all-default instance when the config has no mfa section.
 */
@Parcelize
data class MFAConfiguration(
    val mfaAndroidClientId: String? = null,
    val language: String? = null,
    val modernAccountsIntSiteToken: String? = null,
    val modernAccountsVisualPresets: String? = null
) : Parcelable
