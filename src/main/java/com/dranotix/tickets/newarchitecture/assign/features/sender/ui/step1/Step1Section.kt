/*
 * Draws step 1 of the sender sheet from AssignSenderState.Step1 and turns each button press or
 * sheet dismissal into an AssignSenderEvents value for onEvent. A confirmed answer shows a reset
 * control, and an unanswered step shows yes and no options. A goToTransferFlow flag in the state
 * triggers navigation and is then cleared through OnResetNavigations. Two warning sheets appear
 * while their flags are set, and each is dismissed by its own event.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step1

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

/** Step 1: whether the member attends; not attending leaves for the transfer flow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun Step1Section(step1: AssignSenderState.Step1, onEvent: (AssignSenderEvents) -> Unit, navigator: AssignSenderNavigator) {
    Text(stringResource(R.string.tickets_assign_step1_title, step1.eventName), style = MaterialTheme.typography.titleMedium)
    Spacer(modifier = Modifier.height(8.dp))
    // The confirmed view and the option buttons never show together: options render only while
    // confirmed is null, though the navigation and warnings below still follow options.
    step1.confirmed?.let { Confirmed { onEvent(AssignSenderEvents.OnAttending.Reset) } }
    step1.options?.let { options ->
        if (step1.confirmed == null) Options({ onEvent(AssignSenderEvents.OnAttending.Yes) }, { onEvent(AssignSenderEvents.OnAttending.No) })
        // Navigation runs during composition, so the flag is cleared straight after; without
        // OnResetNavigations, every recomposition would open the transfer flow again.
        if (options.goToTransferFlow) {
            navigator.toTransferFlow()
            onEvent(AssignSenderEvents.OnResetNavigations)
        }
        // Dismissing sends DismissTransferDisabledWarning, and the sheet is drawn again on every
        // recomposition until the state clears showTransferDisabled.
        if (options.showTransferDisabled) WarningSheet(
            rememberModalBottomSheetState(), stringResource(R.string.tickets_assign_transfer_disabled),
            stringResource(R.string.tickets_assign_transfer_disabled_body), stringResource(R.string.tickets_assign_ok)
        ) { onEvent(AssignSenderEvents.OnAttending.DismissTransferDisabledWarning) }
        // Same pattern as above for tickets that cannot be unassigned, dismissed through its own
        // event.
        if (options.showUnableToUnassign) WarningSheet(
            rememberModalBottomSheetState(), stringResource(R.string.tickets_assign_unable_to_unassign),
            stringResource(R.string.tickets_assign_scanned_venue), stringResource(R.string.tickets_assign_ok)
        ) { onEvent(AssignSenderEvents.OnAttending.DismissUnableToUnassignWarning) }
    }
}
