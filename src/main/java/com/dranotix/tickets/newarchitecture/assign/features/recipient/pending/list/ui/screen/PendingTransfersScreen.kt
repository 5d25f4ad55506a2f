/*
 * Full-screen list of the recipient's pending assigns under a header row with a close control and
 * a title. It reads the list from the view model's state and asks once for a load when it is first
 * composed. Taps go to the navigator: the close icon calls close, and a row opens that assign's
 * details with its event id, assign id and source.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.navigation.PendingAssignsNavigator
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

@Composable
fun PendingTransfersScreen(viewModel: PendingAssignsViewModel, navigator: PendingAssignsNavigator) {
    // Collecting as state makes the list recompose each time the view model publishes a new
    // PendingAssignsState.
    val viewState by viewModel.viewState.collectAsState()
    // Keyed on Unit, the load request runs once when the screen enters composition, not on every
    // recomposition. It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) { viewModel.onEvent(PendingAssignEvents.GetPendingAssigns) }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(modifier = Modifier.fillMaxWidth().background(AssignTheme.colors.primaryContainer).padding(16.dp)) {
            // Only the icon column is clickable, not the whole header row.
            Column(modifier = Modifier.clickable { navigator.close() }) { PendingTransfersCloseIcon() }
            PendingTransfersTitle()
        }
        LazyColumn {
            // Rows have no keys, so Compose tracks them by position.
            items(viewState.pendingAssigns) { assign ->
                Column(modifier = Modifier.fillMaxWidth()
                    .clickable { navigator.toAssignDetails(assign.eventId, assign.assignId, assign.source) }
                    .padding(16.dp)) {
                    // A null event name shows as empty text.
                    Text(assign.eventName.orEmpty())
                    // Uses the same plural resource as the banner; the assign's ticket count both
                    // picks the form and fills in the number.
                    Text(pluralStringResource(R.plurals.tickets_assign_assigned_tickets, assign.ticketCount, assign.ticketCount))
                }
            }
        }
    }
}
