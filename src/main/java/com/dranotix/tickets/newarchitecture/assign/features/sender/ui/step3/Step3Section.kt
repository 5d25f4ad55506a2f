/*
 * Draws step 3 of the sender's assign flow from one AssignSenderState.Step3 snapshot and turns
 * each tap into an AssignSenderEvents value passed to onEvent. The only state held here is the
 * text typed into the contact form. Step3Section first shows the confirmed assignees, then either
 * the assignee selection for the one selected ticket or the list of free tickets, then the warning
 * sheets and the one-shot navigations. It picks a sub-screen from the state's fields. Notify
 * launches a message composer and reports when it closes, ContactForm builds a Contact from typed
 * fields, and ContactPicker launches the system contact picker.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountriesDropdown
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.ui.CountryLeadingView
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected as Selected
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents.OnAssignee.TicketSelected.SelectContact as Select
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.AssigneeSelection.SelectContact.Source
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketSelectable

/** Step 3: the other tickets, each sent to a contact, with the assignees already sent. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun Step3Section(step3: AssignSenderState.Step3, onEvent: (AssignSenderEvents) -> Unit, navigator: AssignSenderNavigator) {
    Text(stringResource(R.string.tickets_assign_step3_title), style = MaterialTheme.typography.titleMedium)
    Spacer(modifier = Modifier.height(8.dp))
    // Each confirmed ticket that has an assignee gets a row and a gap. Tickets without an assignee
    // are skipped, so a list with none draws nothing here. Delete carries both the contact and its
    // ticket, while Edit carries only the contact.
    step3.confirmed?.let { confirmed ->
        confirmed.tickets.forEach { ticket ->
            ticket.assignee?.let { assignee ->
                ConfirmedAssignee(
                    assignee,
                    onResetCallback = { onEvent(AssignSenderEvents.OnAssignee.Confirmed.Delete(assignee.contact, assignee.selectedTicket)) },
                    onEditCallback = { onEvent(AssignSenderEvents.OnAssignee.Confirmed.Edit(assignee.contact)) }
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
        // The confirm button sends the same contact and ticket the dialog state was built with.
        // The event therefore names the transfer the sender saw in the body text, which holds the
        // contact's first and last name.
        confirmed.showCancelTransferDialog?.let { dialog ->
            CancelTransferDialog(
                rememberModalBottomSheetState(), stringResource(R.string.tickets_assign_cancel_transfer),
                stringResource(R.string.tickets_assign_cancel_transfer_body, dialog.contact.firstName, dialog.contact.lastName),
                stringResource(R.string.tickets_assign_cancel), stringResource(R.string.tickets_assign_cancel_transfer),
                onCancel = { onEvent(AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Dismiss) },
                onConfirm = { onEvent(AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Confirm(dialog.contact, dialog.ticket)) }
            )
        }
        // Both notifications may be set at the same time, and each then gets its own composer.
        // Closing each one sends a different event, so the state can tell whether the sent message
        // or the cancelled message was handled.
        confirmed.transferSentNotification?.let { Notify(it) { onEvent(Selected.MessageComposerClosed) } }
        confirmed.transferCancelledNotification?.let { Notify(it) { onEvent(Selected.MessageComposerClosedForTransferCancelled) } }
    }
    // The selection UI needs both a selection and a ticket flagged isSelected. If either is
    // missing the code falls through to the free-ticket list, so a selection with no flagged
    // ticket looks the same as no selection. When several tickets are flagged, firstOrNull takes
    // the first in list order.
    val selection = step3.assigneeSelection
    val ticket = selection?.tickets?.firstOrNull { it.isSelected }?.ticket
    if (selection != null && ticket != null) {
        AssigneeSelection(ticket, selection.selectContact, selection.contactSelected, onEvent)
        // The source decides which sub-screen shows. Mail and Phone share the typed form, Native
        // opens the system picker, and null shows only the selection row above.
        when (val source = selection.selectContact?.source) {
            is Source.Mail, is Source.Phone -> ContactForm(source, onEvent)
            is Source.Native -> ContactPicker(source, onEvent)
            null -> Unit
        }
        // Changing an already sent contact asks first. Confirming sends EditContact with the
        // updated contact, the tickets preselected in contactSelected, and false as the last flag.
        // Cancelling only dismisses the dialog.
        selection.contactSelected?.showConfirmContactEditDialog?.let { dialog ->
            CancelTransferDialog(
                rememberModalBottomSheetState(), stringResource(R.string.tickets_assign_change_recipient),
                stringResource(R.string.tickets_assign_change_recipient_body, dialog.updatedContact.info),
                stringResource(R.string.tickets_assign_cancel), stringResource(R.string.tickets_assign_confirm),
                onCancel = { onEvent(Selected.DismissConfirmContactEditDialog) },
                onConfirm = { onEvent(Select.EnterManually.EditContact(dialog.updatedContact, selection.contactSelected.preselectedTickets, false)) }
            )
        }
        // Only the presence of this value matters. Closing the sheet sends CloseEdit.
        selection.contactSelected?.assignUpdateIncompleteDialog?.let {
            WarningSheet(
                rememberModalBottomSheetState(), stringResource(R.string.tickets_assign_something_wrong),
                stringResource(R.string.tickets_assign_resubmit), stringResource(R.string.tickets_assign_ok)
            ) { onEvent(Select.EnterManually.AssignUpdateIncomplete.CloseEdit) }
        }
        // The sheet shows the clashing contact's info as its body. Closing it sends
        // UnselectContact for the selected ticket found above.
        selection.contactAlreadyAssignedError?.let {
            WarningSheet(
                rememberModalBottomSheetState(), stringResource(R.string.tickets_assign_already_assigned),
                it.contact.info, stringResource(R.string.tickets_assign_ok)
            ) { onEvent(Selected.UnselectContact(ticket)) }
        }
    } else {
        // Without an active selection, every free ticket is listed. Tapping one sends Assign with
        // the value that TicketSelectable passes back.
        step3.tickets?.forEach { available ->
            TicketSelectable(available, available.title) { onEvent(AssignSenderEvents.OnAssignee.SelectTicket.Assign(it)) }
            Spacer(modifier = Modifier.height(8.dp))
        }
        // The transfer link shows only when there is at least one free ticket. A null list and an
        // empty list both hide it.
        if (!step3.tickets.isNullOrEmpty()) TextButton(onClick = { onEvent(AssignSenderEvents.OnAssignee.RequestStartTransfer) }) {
            Text(stringResource(R.string.tickets_assign_transfer_instead))
        }
    }
    // This sheet and the next sit outside the branch above, so they can show over either the
    // selection or the ticket list.
    if (step3.showNoTransferrableTicketsError) WarningSheet(
        rememberModalBottomSheetState(), stringResource(R.string.tickets_assign_transfer_disabled),
        stringResource(R.string.tickets_assign_transfer_disabled_body), stringResource(R.string.tickets_assign_ok)
    ) { onEvent(AssignSenderEvents.OnAssignee.DismissNoTransferrableTicketsError) }
    if (step3.showEditInProgressWarning) WarningSheet(
        rememberModalBottomSheetState(), stringResource(R.string.tickets_assign_edit_in_progress),
        stringResource(R.string.tickets_assign_edit_in_progress_body), stringResource(R.string.tickets_assign_ok)
    ) { onEvent(AssignSenderEvents.OnAssignee.Confirmed.OnDismissEditInProgressWarning) }
    // This navigation runs during composition, so OnResetNavigations must follow at once. Without
    // it the flag stays set, and every recomposition with the same state would call the navigator
    // again. The transfer flow below follows the same rule.
    step3.goToManageTickets?.let {
        navigator.toManageTickets(it.eventId)
        onEvent(AssignSenderEvents.OnResetNavigations)
    }
    if (step3.startTransferFlow) {
        navigator.toTransferFlow()
        onEvent(AssignSenderEvents.OnResetNavigations)
    }
}

// Tells the contact about the tickets sent or taken back, through the mail or SMS app the sender picks.
@Composable
private fun Notify(notification: TransferSentOrCancelledNotification, onClosed: () -> Unit) {
    // The composer's result is never read. Any return, whether sent or backed out, counts as
    // closed and calls onClosed.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { onClosed() }
    // An accepted message puts the event name and the url into the text, with an empty string when
    // the url is null. A cancelled message uses only the event name. When there is no message,
    // null goes to MessageComposer.
    val message = when (val mail = notification.mailOrSmsMessage) {
        is TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted ->
            stringResource(R.string.tickets_assign_accept_message, mail.message.eventName, mail.message.url.orEmpty())
        is TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsCancelled ->
            stringResource(R.string.tickets_assign_cancelled_message, mail.message.eventName)
        null -> null
    }
    // NewAssign names the contact in the toast. UpdatedAssign and TransferCancelled use fixed
    // strings, and a null toast message gives null.
    val toast = when (val toast = notification.toastMessage) {
        is TransferSentOrCancelledNotification.ToastMessage.TransferSent -> when (val sent = toast.message) {
            is GetTransferSentMessageUseCase.TransferSentMessage.NewAssign -> stringResource(R.string.tickets_assign_sent_to, sent.contactName)
            GetTransferSentMessageUseCase.TransferSentMessage.UpdatedAssign -> stringResource(R.string.tickets_assign_updated)
        }
        TransferSentOrCancelledNotification.ToastMessage.TransferCancelled -> stringResource(R.string.tickets_assign_transfer_cancelled)
        null -> null
    }
    // MessageComposer receives the launcher, whose result callback is what calls onClosed.
    MessageComposer(launcher, toast, onClosed, notification.contact, message)
}

// A contact typed in by hand: names and a mail address or a phone number.
@Composable
private fun ContactForm(source: Source, onEvent: (AssignSenderEvents) -> Unit) {
    // Only Mail and Phone sources reach this form. phone is null for Mail, and every later phone
    // check chooses between the two cases.
    val phone = source as? Source.Phone
    val contact = (source as? Source.Mail)?.defaultContact ?: phone?.defaultContact
    // The fields are keyed by source, so they reset to the new source's default contact whenever a
    // different source arrives, such as after switching between mail and phone. Between source
    // changes, typed text survives recomposition.
    val first = remember(source) { mutableStateOf(contact?.firstName.orEmpty()) }
    val last = remember(source) { mutableStateOf(contact?.lastName.orEmpty()) }
    val info = remember(source) { mutableStateOf(contact?.info.orEmpty()) }
    OutlinedTextField(first.value, { first.value = it }, label = { Text(stringResource(R.string.tickets_assign_first_name)) })
    OutlinedTextField(last.value, { last.value = it }, label = { Text(stringResource(R.string.tickets_assign_last_name)) })
    // Only a Phone source has a default country. The string behind its code resource is put before
    // the typed number at confirm, with no separator. For Mail the code is empty and info is sent
    // as typed.
    val country = phone?.defaultCountry
    val code = country?.let { stringResource(it.code) }.orEmpty()
    OutlinedTextField(info.value, { info.value = it }, label = {
        Text(stringResource(if (phone != null) R.string.tickets_assign_phone else R.string.tickets_assign_email))
    }, leadingIcon = country?.let { { CountryLeadingView(it) { onEvent(Select.EnterManually.OpenCountrySelector(it)) } } })
    // The country dropdown exists only for a phone source. Its open flag, options and selection
    // all come from the state, and each change goes back as an event.
    if (country != null) CountriesDropdown(
        phone.isCountrySelectorOpened, phone.countryOptions.orEmpty(), { onEvent(Select.EnterManually.SelectCountryOption(it)) },
        { onEvent(Select.EnterManually.DismissCountrySelector) }, country
    )
    ((source as? Source.Mail)?.error ?: phone?.error)?.let { Text(stringResource(R.string.tickets_assign_invalid_contact)) }
    // The switch button offers the other source. A phone form offers mail, and a mail form offers
    // phone.
    TextButton(onClick = { onEvent(if (phone != null) Select.EnterManually.UseMail else Select.EnterManually.UsePhone) }) {
        Text(stringResource(if (phone != null) R.string.tickets_assign_use_email else R.string.tickets_assign_use_phone))
    }
    TextButton(onClick = { onEvent(Select.EnterManually.Cancel) }) { Text(stringResource(R.string.tickets_assign_cancel)) }
    // The Contact is built from the current field values without checking them here. An invalid
    // entry comes back as the source's error and shows as the message above.
    Button(onClick = {
        onEvent(Select.EnterManually.Confirm(Contact(first.value, last.value, code + info.value, if (phone != null) Contact.Type.PHONE else Contact.Type.MAIL)))
    }) { NewContactButtonLabel(source)(this) }
}

// A contact from the phone's address book: the system picker, then the number or address to use.
@Composable
private fun ContactPicker(source: Source.Native, onEvent: (AssignSenderEvents) -> Unit) {
    // A null uri means the picker was closed without a pick, and Dismiss is sent. Otherwise the
    // uri goes on in RequestContactDetails.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.PickContact()) { uri ->
        onEvent(uri?.let { Select.AddFromMyContacts.RequestContactDetails(it) } ?: Select.AddFromMyContacts.Dismiss)
    }
    // The launch is keyed by source, so it fires once for each new source value while the flag is
    // set. Recompositions with the same source do not relaunch the picker.
    if (source.showContactPicker) LaunchedEffect(source) { picker.launch(null) }
    // Once details are in the state, the dialog lets the sender choose one entry. Choosing sends
    // SelectContact and closing sends Dismiss.
    source.contactDetails?.let { details ->
        ContactSelectionDialog(details, { onEvent(Select.AddFromMyContacts.SelectContact(it)) }, { onEvent(Select.AddFromMyContacts.Dismiss) })
    }
}
