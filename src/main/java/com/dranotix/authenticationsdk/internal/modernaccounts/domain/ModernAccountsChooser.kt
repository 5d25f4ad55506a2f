/*
 * Maps the login type to a backend's ModernAccountsData and builds its login graph. It remembers
 * the last data chosen, so chooseHost can skip the backend already used.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.internal.di.ModernAccountsComponent

/**
 * Picks the backend to sign in to: the requested one, else Team (Archtics), Host, then MFX; after
 * a Team login, the Host account to link.
 */
internal class ModernAccountsChooser(
    private val loginComponent: ModernAccountsComponent.ModernAccountsLoginComponent,
    private val modernAccounts: ModernAccounts
) {
    private var chosen: ModernAccountsData? = null

    fun choose(loginType: TMAuthentication.LoginType?): ModernAccountsComponent.ModernAccountsLoginComponent.Graph? {
        val data = when (loginType) {
            TMAuthentication.LoginType.ARCHTICS -> modernAccounts.archtics
            TMAuthentication.LoginType.HOST -> modernAccounts.host
            TMAuthentication.LoginType.MFX -> modernAccounts.mfx
            // A null type falls back in order. For example, with no Archtics configured it picks
            // Host, and with nothing configured it returns null and records nothing.
            null -> modernAccounts.archtics ?: modernAccounts.host ?: modernAccounts.mfx
        }
        return data?.let { graph(it) }
    }

    /**
     * Null when no Host is configured or Host was the last backend chosen, compared with equals.
     */
    fun chooseHost(): ModernAccountsComponent.ModernAccountsLoginComponent.Graph? =
        modernAccounts.host?.takeIf { it != chosen }?.let { graph(it) }

    /**
     * The choice is recorded only when a graph is actually built.
     */
    private fun graph(data: ModernAccountsData) = loginComponent.graph(data).also { chosen = data }
}
