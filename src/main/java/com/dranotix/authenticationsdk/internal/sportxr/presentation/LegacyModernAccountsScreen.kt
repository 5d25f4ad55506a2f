package com.dranotix.authenticationsdk.internal.sportxr.presentation

import androidx.compose.runtime.Composable
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.QuickLoginScreen

/**
 * The sign-in pre-screen without the Modern Accounts body text.
 */
@Composable
internal fun LegacyModernAccountsScreen(showBodyMessage: Boolean, onClick: () -> Unit) {
    QuickLoginScreen("", showBodyMessage, false, "", {}, onClick)
}
