/*
 * Holds the login screen's immutable UI state: progress, completion and error flags plus the token
 * returned on finish.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation

import com.dranotix.authenticationsdk.AccessTokenData

internal class FederatedLoginUiStates {
    data class LoginScreen(
        val siginInProgress: Boolean = false,
        val finish: Boolean = false,
        val error: Boolean = false,
        val accessTokenData: AccessTokenData = AccessTokenData()
    )
}
