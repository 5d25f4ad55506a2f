/*
 * Compose entry that shows the quick-login screen with the client name taken from the activity's
 * intent.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.dranotix.authenticationsdk.internal.modernaccounts.presentation.QuickLoginScreen

/**
 * The sign-in pre-screen without the Modern Accounts body text, naming the team of the screen's LOGIN_CLIENT_NAME.
 */
@Composable
internal fun LegacyModernAccountsScreen(showBodyMessage: Boolean, onClick: () -> Unit) {
    // Needs an Activity as the local context, or the cast throws; a missing extra gives an empty
    // name.
    val clientName = (LocalContext.current as Activity).intent.getStringExtra("LOGIN_CLIENT_NAME").orEmpty()
    QuickLoginScreen(clientName, showBodyMessage, false, "", {}, onClick)
}
