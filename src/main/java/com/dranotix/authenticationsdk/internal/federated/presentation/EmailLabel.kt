/*
 * Shows the localized email string as a plain Compose text label with no styling of its own.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.authenticationsdk.R

@Composable
fun EmailLabel() {
    Text(stringResource(R.string.email))
}
