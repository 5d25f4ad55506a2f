/*
 * Renders the dependant-ticket picker shared by the steps: a switch that shows or hides the list,
 * a checkbox per ticket, and cancel and confirm buttons. The caller owns visibility through
 * ticketsVisible and onVisibilityChange. Ticks are kept in local remembered state, and every
 * change is also reported through onTicketsSelected.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Asks whether tickets go along with the main one, lists them to tick when the switch is on, and
 * confirms the ticked ones (none while the list is hidden).
 */
@Composable
internal fun DependantSection(
    modifier: Modifier,
    question: String,
    button: String,
    onTicketsSelected: (Map<String, Boolean>) -> Unit,
    dependantTickets: List<Ticket>,
    preselectedTickets: List<Ticket>?,
    isButtonEnabled: Boolean,
    isEditOperation: Boolean,
    onCancelClicked: () -> Unit,
    onConfirmClicked: (List<Ticket>) -> Unit,
    ticketsVisible: Boolean,
    onVisibilityChange: (Boolean) -> Unit,
) {
    // The map is rebuilt only when the ticket list or the edit flag changes, so a new
    // preselectedTickets on its own does not reset the ticks; with tickets A and B and B
    // preselected, it starts as {A=false, B=true}.
    val selected = remember(dependantTickets, isEditOperation) {
        // A null preselected list leaves every ticket unticked.
        mutableStateOf(dependantTickets.associate { t -> t.id to (preselectedTickets?.any { it.id == t.id } == true) })
    }
    Column(modifier = modifier.fillMaxWidth()) {
        // With no dependants the switch is hidden, but the cancel and confirm buttons still show.
        if (dependantTickets.isNotEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(question, modifier = Modifier.weight(1f))
                Switch(checked = ticketsVisible, onCheckedChange = onVisibilityChange)
            }
        }
        if (ticketsVisible) {
            dependantTickets.forEach { ticket ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Each tick replaces the whole map instead of changing it in place, so Compose
                    // sees a new value and recomposes; the full map, not just the changed entry,
                    // goes to onTicketsSelected.
                    Checkbox(checked = selected.value[ticket.id] == true, onCheckedChange = { checked ->
                        selected.value = selected.value + (ticket.id to checked)
                        onTicketsSelected(selected.value)
                    })
                    Text(ticket.title)
                }
            }
        }
        Row {
            TextButton(onClick = onCancelClicked) { Text(stringResource(R.string.tickets_assign_cancel)) }
            // Ticks survive hiding the list but are not sent: with the switch off, confirm passes
            // an empty list even if tickets are ticked, and otherwise the ticked tickets keep the
            // order of dependantTickets.
            Button(enabled = isButtonEnabled, onClick = {
                onConfirmClicked(if (ticketsVisible) dependantTickets.filter { selected.value[it.id] == true } else emptyList())
            }) { Text(button) }
        }
    }
}
