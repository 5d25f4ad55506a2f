/*
 * Immutable state that the login view model replaces by copying, changing only the fields a step
 * concerns.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

/**
 * What the login screen shows: the quick-login pre-screen, the login page in a web view or in a
 * custom tab, an error, or what to do after a login.
 */
internal data class ModernAccountsUiState(
    val screenState: ScreenState? = null,
    val url: String? = null,
    val errorMessage: String? = null,
    val nextAction: LoginInteractor.NextAction? = null,
    val fromDeeplink: Boolean? = null
) {
    /**
     * A null screen state means no login page is shown, as after a cancelled custom tab.
     */
    sealed class ScreenState {
        object PreScreen : ScreenState()
        object WebView : ScreenState()
        data class CustomTabClient(val browserPackageName: String) : ScreenState()
    }
}
