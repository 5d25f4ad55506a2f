/*
 * Carries the flags and token data that SportXRLoginScreen reads to choose between pre-screen,
 * error, finish and web view.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import com.dranotix.authenticationsdk.AccessTokenData

class SportXRLoginUiStates {

    data class LoginScreen(
        val showPreScreen: Boolean = true,
        val finish: Boolean = false,
        val error: Boolean = false,
        val accessTokenData: AccessTokenData = AccessTokenData()
    )
}
