/*
 * Draws a white, grey-bordered card whose ConstraintLayout places an icon box, a section row and a
 * status row above the dependant ticket list. The list receives this composable's state and
 * callbacks unchanged, except that its confirm callback is wrapped so the caller's onConfirm also
 * gets viewState.ticket.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

/**
 * selectedTickets may be null and is passed to DependantTicketsList as is, with no default applied
 * here.
 */
@Composable
internal fun DependantSelection(
    viewState: AssignSenderState.Step2.DependantSelection,
    selectedTickets: List<Ticket>?,
    confirmButtonEnabled: Boolean = true,
    onSelectedTicketsChanged: ((Map<String, Boolean>) -> Unit)? = null,
    onCancel: () -> Unit,
    onConfirm: (Ticket, List<Ticket>) -> Unit,
    onTicketsListSwitchChange: (Boolean) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        ),
        border = BorderStroke(
            1.dp, Color(color = android.graphics.Color.parseColor("#d6d6d6"))
        )
    ) {
        ConstraintLayout(modifier = Modifier
            .padding(16.dp)) {
            // All refs are created up front so a constraint block can link to a sibling declared
            // after it, as the icon box does with section and status.
            val (section, status, icon, dependants) = createRefs()

            // Icon spans the section and status rows on the left
            Box(modifier = Modifier.constrainAs(icon) {
                top.linkTo(section.top)
                bottom.linkTo(status.bottom)
                start.linkTo(parent.start)
            })

            Box(modifier = Modifier.constrainAs(section) {
                // Section starts 10.dp right of the icon and is held between the parent top and
                // the status top, so it is centred in that gap.
                start.linkTo(icon.end, 10.dp)
                top.linkTo(parent.top)
                bottom.linkTo(status.top)
            })

            Box(modifier = Modifier.constrainAs(status) {
                // Status sits right under section and shares its start edge, so both rows stay
                // aligned past the icon.
                top.linkTo(section.bottom)
                start.linkTo(section.start)
            })

            DependantTicketsList(
                modifier = Modifier.constrainAs(dependants) {
                    // The list starts at the parent edge, not after the icon, so it spans the full
                    // width under the header 8.dp below status.
                    top.linkTo(status.bottom, 8.dp)
                    start.linkTo(parent.start)
                },
                viewState = viewState,
                confirmButtonEnabled = confirmButtonEnabled,
                onSelectedTicketsChanged = onSelectedTicketsChanged,
                selectedTickets = selectedTickets,
                onCancel = onCancel,
                onTicketsListSwitchChange = onTicketsListSwitchChange,
                onConfirm = { selectedDependantTickets ->
                    onConfirm(viewState.ticket, selectedDependantTickets)
                }
            )
        }
    }
}
