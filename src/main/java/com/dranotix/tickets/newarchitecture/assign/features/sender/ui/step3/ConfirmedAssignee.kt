/*
 * Renders one confirmed assignee in step 3 of the sender assign flow. A header shows the contact's
 * name and status, with edit and delete icons on the right when the assignee allows them. Below
 * the header comes a summary of the selected and dependent tickets. A ConstraintLayout positions
 * the icons relative to the two text lines. Icon clicks are only forwarded to the caller through
 * the two callbacks.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketsSelectionSummary

/**
 * Holds no state of its own. Everything shown comes from assignee, the pencil icon calls
 * onEditCallback and the trash icon calls onResetCallback.
 */
@Composable
internal fun ConfirmedAssignee(
    assignee: AssignSenderState.Step3.Confirmed.Assignee,
    onResetCallback: () -> Unit,
    onEditCallback: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
                .fillMaxWidth()
        ) {
            // All five references are created on every composition, but edit, spacer and delete
            // are only attached when their elements are composed under the permission checks
            // below.
            val (title, subtitle, edit, spacer, delete) = createRefs()

            Text(
                modifier = Modifier
                    .constrainAs(title) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }.padding(
                        bottom = 8.dp
                    ),
                text = stringResource(
                    id = R.string.tickets_assign_step3_assignee_tickets,
                    assignee.contact.firstName,
                    assignee.contact.lastName
                ),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                modifier = Modifier.constrainAs(subtitle) {
                    top.linkTo(title.bottom)
                    start.linkTo(parent.start)
                },
                text = assignee.status.name,
                color = Color(android.graphics.Color.parseColor("#646464")),
                style = MaterialTheme.typography.bodySmall
            )
            // The edit check is nested inside the delete check, so the pencil shows only when both
            // canDelete and canEdit are true. With canEdit true but canDelete false, neither icon
            // appears.
            if (assignee.canDelete) {
                if (assignee.canEdit) {
                    Image(
                        modifier = Modifier
                            .constrainAs(edit) {
                                // Linking top to the title's top and bottom to the subtitle's
                                // bottom centres the 20dp icon vertically across both text lines.
                                top.linkTo(title.top)
                                bottom.linkTo(subtitle.bottom)
                                // Edit is chained to the spacer, and the spacer to delete, which
                                // is pinned to the parent's end. This gives a right-aligned row of
                                // edit, an 8dp gap, then delete.
                                end.linkTo(spacer.start)
                            }
                            .size(20.dp)
                            .clickable(onClick = onEditCallback), contentScale = ContentScale.FillHeight,
                        painter = painterResource(id = R.drawable.edit),
                        contentDescription = ""
                    )
                }
                Spacer(
                    Modifier
                        .constrainAs(spacer) {
                            // The spacer has only a horizontal constraint. Its 8dp width is what
                            // separates the two icons.
                            end.linkTo(delete.start)
                        }
                        .width(8.dp)
                )
                Image(
                    modifier = Modifier
                        .constrainAs(delete) {
                            top.linkTo(title.top)
                            bottom.linkTo(subtitle.bottom)
                            end.linkTo(parent.end)
                        }
                        .size(20.dp)
                        .clickable(onClick = onResetCallback), contentScale = ContentScale.FillBounds,
                    painter = painterResource(id = R.drawable.trash),
                    contentDescription = ""
                )
            }
        }
        // The summary sits in the Column below the ConstraintLayout, so it is shown whatever
        // canEdit and canDelete are.
        TicketsSelectionSummary(assignee.selectedTicket, assignee.dependantTickets)
    }

}
