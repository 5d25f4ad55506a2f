package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.DependantSection

/** The owner's choice of the tickets that go with the ticket picked in step 2. */
@Composable
internal fun DependantTicketsList(
    modifier: Modifier,
    viewState: AssignSenderState.Step2.DependantSelection,
    confirmButtonEnabled: Boolean,
    onSelectedTicketsChanged: ((Map<String, Boolean>) -> Unit)?,
    selectedTickets: List<Ticket>?,
    onCancel: () -> Unit,
    onTicketsListSwitchChange: (Boolean) -> Unit,
    onConfirm: (List<Ticket>) -> Unit,
) = DependantSection(
    modifier = modifier,
    question = stringResource(R.string.tickets_assign_step2_dependants),
    button = stringResource(if (viewState.isEditOperation) R.string.tickets_assign_update else R.string.tickets_assign_confirm),
    onTicketsSelected = { onSelectedTicketsChanged?.invoke(it) },
    dependantTickets = viewState.dependantTickets.orEmpty(),
    preselectedTickets = selectedTickets,
    isButtonEnabled = confirmButtonEnabled,
    isEditOperation = viewState.isEditOperation,
    onCancelClicked = onCancel,
    onConfirmClicked = onConfirm,
    ticketsVisible = viewState.isTicketsListVisible,
    onVisibilityChange = onTicketsListSwitchChange,
)
