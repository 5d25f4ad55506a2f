/*
 * Used after the login page redirects back with a code. The code is exchanged through
 * ModernAccountsLoginRepository, and each resulting token goes through save, which writes it to
 * AuthRepository and then reports it to the caller's onToken. The returned NextAction tells the
 * screen whether to close or to ask for account linking.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository

/**
 * Exchanges the code of one backend's login for its token, stores it, and tells the screen what
 * comes next: a Team (Archtics) login links to the Host account, through a system exchange where
 * the team allows it, or else through a second login the user is asked for.
 */
internal class LoginInteractor(
    private val apiKey: String,
    private val data: ModernAccountsData,
    private val modernAccounts: ModernAccounts,
    private val repository: ModernAccountsLoginRepository,
    private val authRepository: AuthRepository
) {
    /**
     * CloseScreen ends the login; ShowLinkAccounts asks the user for the Host login.
     */
    enum class NextAction { CloseScreen, ShowLinkAccounts }

    suspend fun exchangeToken(
        code: String,
        redirectUri: String,
        allowTeamToHostSystemExchange: Boolean,
        onToken: (AuthSource, AuthToken) -> Unit
    ): NextAction {
        // A failed exchange throws, so nothing is saved and the caller receives the message.
        val token = repository.exchange(data.consumerKey, code, redirectUri)
            ?: throw IllegalStateException("Token exchange failed")
        save(data.authSource, token, onToken)
        val host = modernAccounts.host
        // Only an Archtics login with a configured Host goes on to linking; Host and MFX logins
        // close at once.
        if (data.authSource != AuthSource.ARCHTICS || host == null) return NextAction.CloseScreen
        if (!allowTeamToHostSystemExchange) return NextAction.ShowLinkAccounts
        // The Archtics token and client id are exchanged for a Host token under the Host client
        // id. A null result sends the user to link accounts instead, and the Archtics token stays
        // saved either way.
        repository.systemExchange(token.accessToken, AuthSource.ARCHTICS, data.consumerKey, AuthSource.HOST, host.consumerKey)
            ?.let { save(AuthSource.HOST, it, onToken) }
            ?: return NextAction.ShowLinkAccounts
        return NextAction.CloseScreen
    }

    /**
     * Saving comes before reporting, so an observer of onToken finds the token already stored.
     */
    private fun save(source: AuthSource, token: AuthToken, onToken: (AuthSource, AuthToken) -> Unit) {
        authRepository.saveAuthToken(apiKey, source, token)
        onToken(source, token)
    }
}
