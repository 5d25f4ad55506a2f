/*
 * Lays out the step-two dependant selection screen inside a caller's ConstraintLayout: an icon,
 * the ticket title, an uppercase subtitle and a dependant section below them. Everything shown
 * comes from the view state plus the selection list and the enabled flag passed in. The composable
 * holds no state of its own and hands selection changes, list-visibility toggles, cancel and
 * confirm back to the caller through callbacks. The isEditOperation flag switches both the icon
 * and the button label.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step2

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.DependantSection

/**
 * As an extension on ConstraintLayoutScope, it can only be called inside a ConstraintLayout block,
 * which supplies createRefs and constrainAs.
 */
@Composable
internal fun ConstraintLayoutScope.DependantSelectionContent(
    viewState: AssignSenderState.Step2.DependantSelection,
    confirmButtonEnabled: Boolean,
    selectedTickets: List<Ticket>,
    onSelectedTicketsChanged: (List<Ticket>) -> Unit,
    onTicketsListSwitchChange: (Boolean) -> Unit,
    onConfirm: (List<Ticket>, Boolean) -> Unit,
    onCancel: () -> Unit,
) {
    // All four references are created up front so each child can constrain against siblings
    // declared after it; the image, for example, uses the title and subtitle refs before those
    // texts are placed.
    val (createImageRef, createTitleRef, createSubtitleRef, createBottomSectionRef) = createRefs()

    // When isEditOperation is true the green checkmark drawable is shown; otherwise the ticket
    // drawable is shown.
    Image(
        painter = painterResource(id = if (viewState.isEditOperation) R.drawable.ic_circle_green_checkmark else R.drawable.ticket),
        contentDescription = "",
        modifier = Modifier
            .constrainAs(
                createImageRef,
                remember(createTitleRef, createSubtitleRef) {
                    // The remember call is keyed on the two refs, so the same constraint object is
                    // kept across recompositions and is rebuilt only if a ref changes.
                    DependantSelectionImageConstraint(
                        createTitleRef,
                        createSubtitleRef,
                    )
                },
            )
            .size(20.dp),
        contentScale = ContentScale.FillHeight,
    )

    // The title text comes straight from the view state's ticket.
    Text(
        text = viewState.ticket.title,
        style = MaterialTheme.typography.titleSmall,
        color = Color(
            AndroidColor.parseColor("#121212"),
        ),
        modifier = Modifier.constrainAs(
            createTitleRef,
            remember(createImageRef, createSubtitleRef) {
                DependantSelectionTitleConstraint(
                    createImageRef,
                    createSubtitleRef,
                )
            },
        ),
    )

    // The subtitle's constraint takes only the title ref.
    Text(
        text = stringResource(id = R.string.tickets_assign_your_ticket).uppercase(),
        style = MaterialTheme.typography.bodySmall,
        color = Color(
            AndroidColor.parseColor("#646464"),
        ),
        modifier = Modifier.constrainAs(
            createSubtitleRef,
            remember(createTitleRef) { DependantSelectionSubtitleConstraint(createTitleRef) },
        ),
    )

    // Selection is owned by the caller: selectedTickets flows in and changes go out through
    // onSelectedTicketsChanged. The confirm handler is built from onConfirm together with the
    // current viewState.
    DependantSection(
        isEditOperation = viewState.isEditOperation,
        modifier = Modifier.constrainAs(
            createBottomSectionRef,
            remember(createSubtitleRef) { DependantSelectionBottomConstraint(createSubtitleRef) },
        ),
        dependantTicketTitle = stringResource(id = R.string.tickets_assign_step2_dependants),
        buttonTitle = stringResource(id = if (viewState.isEditOperation) R.string.tickets_assign_update else R.string.tickets_assign_confirm),
        dependantTickets = viewState.dependantTickets,
        isConfirmButtonEnabled = confirmButtonEnabled,
        selectedTickets = selectedTickets,
        onTicketSelected = onSelectedTicketsChanged,
        onCancelClick = onCancel,
        onConfirmClick = DependantSelectionConfirmAction(onConfirm, viewState),
        showDependantTicketList = viewState.isTicketsListVisible,
        onDependantTicketListSwitchChange = onTicketsListSwitchChange,
    )
}
