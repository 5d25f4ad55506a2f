/*
 * Renders FederatedScreen in a night-mode, tall-device preview with the error shown, leaving its
 * remaining flags and callbacks at their default values.
 */
package com.dranotix.authenticationsdk.internal.federated.presentation

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(
    uiMode = UI_MODE_NIGHT_YES,
    device = "spec:width=2160px,height=3040px"
)
@Composable
internal fun FederatedScreenPreview() {
    FederatedScreen(
        clientName = "Essendon Bombers",
        isErrorVisible = true,
        landingPageNameAndVersion = "Tickets v3.2.0"
    )
}
