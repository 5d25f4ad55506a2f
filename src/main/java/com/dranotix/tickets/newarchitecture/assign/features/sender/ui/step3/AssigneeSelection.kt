/*
 * Draws the card for one ticket in the third assignment step. The card shows a header for the
 * ticket, followed by either the ways to pick a contact or the chosen contact with its dependant
 * tickets. The function holds no state of its own: it reads the ticket and the two nullable state
 * objects passed in, and turns every user action into an AssignSenderEvents value sent through
 * onEvent. Whoever handles those events must change the state before the card changes. Which
 * section appears depends on which state object is non-null, and contactSelected.isEditOperation
 * switches the icon, the status text, the button label and the event sent on confirm.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.foundation.Image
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
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.DependantSection

/**
 * Nothing here is remembered across recompositions. If both selectContact and contactSelected are
 * null, the card shows only the header.
 */
@Composable
internal fun AssigneeSelection(
    ticket: Ticket,
    selectContact: AssignSenderState.Step3.AssigneeSelection.SelectContact?,
    contactSelected: AssignSenderState.Step3.AssigneeSelection.ContactSelected?,
    onEvent: (AssignSenderEvents) -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
        border = BorderStroke(width = 1.dp, color = Color(android.graphics.Color.parseColor("#d6d6d6")))
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp)
            ) {
                // The icon is tied to the title's top and the status's bottom, so it is centred
                // across both text lines instead of only the first one.
                val (ticketIcon, title, status) = createRefs()
                Image(
                    modifier = Modifier.constrainAs(ticketIcon) {
                        top.linkTo(title.top)
                        bottom.linkTo(status.bottom)
                        start.linkTo(parent.start)
                    }.size(20.dp),
                    contentScale = ContentScale.FillHeight,
                    painter = painterResource(
                        id = if (contactSelected?.isEditOperation == true) {
                            // Because of the == true check, a null contactSelected counts as not
                            // editing. The green checkmark appears only while an existing
                            // assignment is being edited; otherwise the plain ticket drawable is
                            // shown.
                            R.drawable.ic_circle_green_checkmark
                        } else {
                            R.drawable.ticket
                        }
                    ),
                    contentDescription = ""
                )
                Text(
                    modifier = Modifier.constrainAs(title) {
                        top.linkTo(parent.top)
                        bottom.linkTo(status.top)
                        // The title starts 10dp after the icon's end. The status text below lines
                        // up with the title's start, so both lines share that indent.
                        start.linkTo(ticketIcon.end, margin = 10.dp)
                    },
                    text = ticket.title,
                    color = Color(android.graphics.Color.parseColor("#121212")),
                    style = MaterialTheme.typography.titleSmall
                )
                Text(
                    modifier = Modifier.constrainAs(status) {
                        top.linkTo(title.bottom)
                        start.linkTo(title.start)
                    },
                    text = when {
                        // In edit mode the status line shows the pending string in upper case
                        // instead of the ticket's real status. Otherwise it shows the status
                        // enum's name exactly as it is declared, with no string resource lookup.
                        contactSelected?.isEditOperation == true -> stringResource(R.string.tickets_assign_status_pending).uppercase()
                        else -> ticket.status.name
                    },
                    color = Color(android.graphics.Color.parseColor("#646464")),
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The picker needs a non-null selectContact and no contact chosen yet. Once
            // contactSelected is set, the picker disappears even if selectContact is still
            // non-null, so the two sections never show together.
            if (selectContact != null && contactSelected == null) {
                // Adding from contacts and entering manually send events that carry no ticket.
                // Choosing a recent contact and cancelling both send this card's ticket, so the
                // handler knows which ticket they apply to.
                ContactSelection(
                    onAddFromMyContact = {
                        onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Click)
                    },
                    onEnterManually = {
                        onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Click)
                    },
                    recentContacts = selectContact.recentContacts,
                    onResentContactSelected = { contact ->
                        onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.FromRecent.Select(ticket, contact))
                    },
                    onCancelTicketSelected = {
                        onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.Cancel(ticket))
                    }
                )
            }

            // This section depends only on contactSelected, so a chosen contact stays visible
            // whatever selectContact holds.
            if (contactSelected != null) {
                Column(
                    modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Tapping the contact does nothing. Only the unselect action sends an event,
                    // and that event carries this card's ticket.
                    Contact(
                        contact = contactSelected.contact,
                        onClick = {},
                        onUnselect = {
                            onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.UnselectContact(ticket))
                        }
                    )
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 8.dp),
                        color = Color(android.graphics.Color.parseColor("#d6d6d6"))
                    )
                    // The dependant section appears only when dependantTickets is non-null. When
                    // it is null, the card ends with the contact row and the divider, and no
                    // confirm or cancel button is shown.
                    contactSelected.dependantTickets?.let { tickets ->
                        DependantSection(
                            modifier = Modifier,
                            question = stringResource(R.string.tickets_assign_step3_dependants_question),
                            button = when {
                                // The first match in this order wins: edit mode, then phone
                                // contacts, then everything else. For example, a phone contact in
                                // edit mode shows the update label, not the send label.
                                contactSelected.isEditOperation -> stringResource(R.string.tickets_assign_update)
                                contactSelected.contact.type == Contact.Type.PHONE -> stringResource(R.string.tickets_assign_send)
                                else -> stringResource(R.string.tickets_assign_confirm)
                            },
                            onTicketsSelected = { selected ->
                                onEvent(
                                    AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.SelectedDependantTicketsChanged(
                                        contact = contactSelected.contact,
                                        selectedDependantTickets = selected
                                    )
                                )
                            },
                            dependantTickets = tickets,
                            preselectedTickets = contactSelected.preselectedTickets,
                            isButtonEnabled = contactSelected.isConfirmButtonEnabled,
                            isEditOperation = contactSelected.isEditOperation,
                            onCancelClicked = {
                                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Cancel(ticket))
                            },
                            onConfirmClicked = { selectedDependantTickets ->
                                onEvent(
                                    when {
                                        // In edit mode the Edit event sends the original
                                        // preselected tickets together with the newly chosen list,
                                        // which lets the handler compare the two. It does not
                                        // include this card's ticket.
                                        contactSelected.isEditOperation -> {
                                            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Edit(
                                                contact = contactSelected.contact,
                                                preselectedTickets = contactSelected.preselectedTickets,
                                                editedDependantTickets = selectedDependantTickets
                                            )
                                        }
                                        else -> {
                                            // When not editing, the Confirm event sends the
                                            // contact, this card's ticket and the chosen dependant
                                            // tickets. Showing or hiding the ticket list, and
                                            // every change to the selection, are reported through
                                            // their own events, so the state object must send back
                                            // isTicketsListVisible and isConfirmButtonEnabled
                                            // before they take effect on screen.
                                            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Confirm(
                                                contact = contactSelected.contact,
                                                ticket = ticket,
                                                dependantTickets = selectedDependantTickets
                                            )
                                        }
                                    }
                                )
                            },
                            ticketsVisible = contactSelected.isTicketsListVisible,
                            onVisibilityChange = { visible ->
                                onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.SwitchTicketsVisibility(visible))
                            }
                        )
                    }
                }
            }
        }
    }
}
