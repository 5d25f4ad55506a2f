/*
 * Draws step 2 of the sender sheet in one of three modes chosen from AssignSenderState.Step2:
 * picking dependants for a chosen ticket, a summary of the confirmed choice with edit and unassign
 * buttons, or the list of tickets to pick from. Every user action becomes an
 * AssignSenderEvents.OnOwner event for onEvent, so this function keeps no state of its own. An
 * edit-in-progress warning can appear alongside any of the three modes.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketSelectable
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketsSelectionSummary

/** Step 2: the ticket the member keeps, with the tickets that go along with it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun Step2Section(step2: AssignSenderState.Step2, onEvent: (AssignSenderEvents) -> Unit) {
    Text(stringResource(R.string.tickets_assign_step2_title), style = MaterialTheme.typography.titleMedium)
    Spacer(modifier = Modifier.height(8.dp))
    val selection = step2.dependantSelection
    val confirmed = step2.confirmed
    // The order of the branches decides the mode: when both dependantSelection and confirmed are
    // set, the selection shows and the summary is hidden.
    when {
        // The confirm lambda picks the event: in edit mode, Edit also carries the preselected
        // dependants, so the handler receives both the old and the new list; otherwise Confirm
        // sends only the ticket and the chosen dependants.
        selection != null -> DependantSelection(
            viewState = selection,
            selectedTickets = selection.preselectedTickets,
            confirmButtonEnabled = selection.isConfirmButtonEnabled,
            onSelectedTicketsChanged = { onEvent(AssignSenderEvents.OnOwner.TicketSelected.SelectedDependantTicketsChanged(it)) },
            onCancel = { onEvent(AssignSenderEvents.OnOwner.TicketSelected.Cancel) },
            onConfirm = { ticket, dependants ->
                onEvent(
                    if (selection.isEditOperation) AssignSenderEvents.OnOwner.TicketSelected.Edit(ticket, selection.preselectedTickets, dependants)
                    else AssignSenderEvents.OnOwner.TicketSelected.Confirm(ticket, dependants)
                )
            },
            onTicketsListSwitchChange = { onEvent(AssignSenderEvents.OnOwner.TicketSelected.SwitchTicketsVisibility(it)) }
        )
        confirmed != null -> {
            TicketsSelectionSummary(confirmed.selectedTicket, confirmed.dependantTickets)
            Row {
                // Edit sends back the confirmed ticket, while Reset carries no data.
                TextButton(onClick = { onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.Edit(confirmed.selectedTicket)) }) {
                    Text(stringResource(R.string.tickets_assign_edit))
                }
                TextButton(onClick = { onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.Reset) }) {
                    Text(stringResource(R.string.tickets_assign_unassign))
                }
            }
            // Dismissing sends DismissUnassignTicketWarning; the sheet shows while
            // showUnableToUnassignWarning is true.
            if (confirmed.showUnableToUnassignWarning) WarningSheet(
                rememberModalBottomSheetState(), stringResource(R.string.tickets_assign_unable_to_unassign),
                stringResource(R.string.tickets_assign_scanned_venue), stringResource(R.string.tickets_assign_ok)
            ) { onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.DismissUnassignTicketWarning) }
        }
        else -> step2.tickets.forEach { ticket ->
            TicketSelectable(ticket, ticket.title) { onEvent(AssignSenderEvents.OnOwner.SelectTicket.Click(it)) }
            // A spacer follows every ticket, including the last.
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
    // Checked outside the when, so this warning can show in any of the three modes.
    if (step2.showEditInProgressWarning) WarningSheet(
        rememberModalBottomSheetState(), stringResource(R.string.tickets_assign_edit_in_progress),
        stringResource(R.string.tickets_assign_edit_in_progress_body), stringResource(R.string.tickets_assign_ok)
    ) { onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.OnDismissEditInProgressWarning) }
}
