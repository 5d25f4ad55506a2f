/*
 * Runs a three-step ticket assignment screen: step 1 asks whether the owner attends, step 2 picks
 * the owner's ticket and its dependant tickets, and step 3 hands the remaining tickets to
 * contacts. Every UI event enters through dispatch, which calls the matching use cases on
 * viewModelScope and emits a new AssignSenderState into one StateFlow. Use cases that return flows
 * of Result are collected, and helpers such as onOwnerConfirmed, dispatchResult and
 * onAssigneeDeleted map each Result onto a Loading, Error or Idle status plus refreshed steps. The
 * update helpers at the end rebuild one nested branch of the state from its latest value and leave
 * it unchanged when that branch is null. Selections are handed to the use cases before the queries
 * that list dependant tickets are made, as in onContactChosen.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByPhoneNumberUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetPhoneNumberWithoutCountryCode
import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignUpdateIncomplete
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ExistingAssigneeError
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AbortAssignUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.AreAllTicketsAssigned
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanDeleteOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep1UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.CanLaunchTransferFlowFromStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ConfirmOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ContactValidator
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.DeleteAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAcceptTicketsMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAllTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetAvailableAndConfirmedTicketsForAssignee
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetConfirmedTicketsForStep3UseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetContactDetailsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetCurrentStepUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetRecentContactsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsCancelledMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAsigneeEditionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeDependants
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForAssigneeUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerDependantsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTicketsForOwnerEdition
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.GetTransferSentMessageUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ResetOwnerTicketsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SaveNewContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SelectOwnerTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.SetAssignInProgressUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.StoreEventUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectAssigneeTicketUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectContactUseCase
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.UnselectOwnerTicketUseCase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Every collaborator is injected through the constructor, and the only field besides them is
 * _viewState. Selections, the stored event and the assignment in progress are kept by the use
 * cases, and this class only copies their answers into the view state.
 */
internal class AssignSenderViewModel(
    private val getAllTicketsUseCase: GetAllTicketsUseCase,
    private val selectOwnerTicketUseCase: SelectOwnerTicketUseCase,
    private val getTicketsForOwnerDependantsUseCase: GetTicketsForOwnerDependantsUseCase,
    private val unselectOwnerTicketUseCase: UnselectOwnerTicketUseCase,
    private val confirmOwnerTicketsUseCase: ConfirmOwnerTicketsUseCase,
    private val editOwnerTicketsUseCase: EditOwnerTicketsUseCase,
    private val resetOwnerTicketsUseCase: ResetOwnerTicketsUseCase,
    private val selectAssigneeTicketUseCase: SelectAssigneeTicketUseCase,
    private val unselectAssigneeTicketUseCase: UnselectAssigneeTicketUseCase,
    private val getTicketsForAssigneeUseCase: GetTicketsForAssigneeUseCase,
    private val getAvailableAndConfirmedTicketsForAssignee: GetAvailableAndConfirmedTicketsForAssignee,
    private val contactValidatorUseCase: ContactValidator,
    private val getRecentContactsUseCase: GetRecentContactsUseCase,
    private val selectContactUseCase: SelectContactUseCase,
    private val getTicketsForAssigneeDependants: GetTicketsForAssigneeDependants,
    private val unselectContactUseCase: UnselectContactUseCase,
    private val confirmAssigneeUseCase: ConfirmAssigneeUseCase,
    private val editAssigneeUseCase: EditAssigneeUseCase,
    private val deleteAssigneeUseCase: DeleteAssigneeUseCase,
    private val areAllTicketsAssigned: AreAllTicketsAssigned,
    private val canDeleteOwnerTicketsUseCase: CanDeleteOwnerTicketsUseCase,
    private val canLaunchTransferFlowFromStep1: CanLaunchTransferFlowFromStep1UseCase,
    private val canLaunchTransferFlowFromStep3: CanLaunchTransferFlowFromStep3UseCase,
    private val getCurrentStepUseCase: GetCurrentStepUseCase,
    private val saveNewContactUseCase: SaveNewContactUseCase,
    private val editContactUseCase: EditContactUseCase,
    private val getOwnerTicketUseCase: GetOwnerTicketUseCase,
    private val getOwnerDependantsUseCase: GetOwnerDependantsUseCase,
    private val abortAssignUseCase: AbortAssignUseCase,
    private val getAcceptTicketsMessageUseCase: GetAcceptTicketsMessageUseCase,
    private val getTransferSentMessageUseCase: GetTransferSentMessageUseCase,
    private val getTicketsCancelledMessageUseCase: GetTicketsCancelledMessageUseCase,
    private val storeEventUseCase: StoreEventUseCase,
    private val setAssignInProgress: SetAssignInProgressUseCase,
    private val getEvent: GetEventUseCase,
    private val getCountryCodeByCurrentPhoneRegionUseCase: GetCountryCodeByCurrentPhoneRegionUseCase,
    private val getCountryCodeByPhoneNumberUseCase: GetCountryCodeByPhoneNumberUseCase,
    private val getPhoneNumberWithoutCountryCode: GetPhoneNumberWithoutCountryCode,
    private val getCountryCodeOptionsUseCase: GetCountryCodeOptionsUseCase,
    private val getContactDetailsUseCase: GetContactDetailsUseCase,
    private val getTicketsForOwnerEdition: GetTicketsForOwnerEdition,
    private val getTicketsForAssigneeEdition: GetTicketsForAsigneeEditionUseCase,
    private val getConfirmedTickets: GetConfirmedTicketsForStep3UseCase
) : ViewModel() {

    // Starts as a default AssignSenderState until NewAssign or EditAssign emits a real one. Every
    // change goes through emit, and the update helpers read viewState.value when they run, so each
    // emission inside a long collect builds on the previous one.
    private val _viewState = MutableStateFlow(AssignSenderState())
    // Read-only view of the same flow, so the UI can observe the state but cannot emit into it.
    val viewState: StateFlow<AssignSenderState> get() = _viewState

    // Launches one coroutine per event and returns its Job, so two events can run at the same time
    // whenever a use case suspends.
    fun dispatch(event: AssignSenderEvents) = viewModelScope.launch {
        // Snapshot taken once when the event starts. Branches that emit state.copy overwrite any
        // change another coroutine made since then, while branches that go through the update
        // helpers start from the latest value.
        val state = viewState.value
        when (event) {
            is AssignSenderEvents.NewAssign -> {
                // The event is stored first, then a fresh state at step ONE with default options
                // replaces everything, so any earlier steps are dropped.
                storeEventUseCase(event.event)
                _viewState.emit(AssignSenderState(stepper = Stepper.ONE, step1 = AssignSenderState.Step1(event.event.name, options = AssignSenderState.Step1.Options())))
            }
            is AssignSenderEvents.EditAssign -> {
                // The event and the assignment in progress are stored before the owner ticket and
                // the current step are read back from the use cases.
                storeEventUseCase(event.event)
                setAssignInProgress(event.assignInProgress)
                // A null owner means no owner ticket is confirmed yet: step 1 is then completed
                // but has no Confirmed, and step 2 stays null.
                val owner = getOwnerTicketUseCase()
                // Step 3 is always rebuilt by step3WithConfirmed, so its Confirmed section appears
                // only if confirmed tickets already exist.
                _viewState.emit(
                    AssignSenderState(
                        stepper = getCurrentStepUseCase(),
                        step1 = AssignSenderState.Step1(event.event.name, isCompleted = true, confirmed = owner?.let { AssignSenderState.Step1.Confirmed() }),
                        step2 = owner?.let {
                            // The leading true marks step 2 as completed. The owner ticket and its
                            // dependants fill Confirmed directly, so no dependant selection is
                            // open.
                            AssignSenderState.Step2(true, getAllTicketsUseCase(), confirmed = AssignSenderState.Step2.Confirmed(selectedTicket = it, dependantTickets = getOwnerDependantsUseCase()))
                        },
                        step3 = step3WithConfirmed(AssignSenderState.Step3())
                    )
                )
            }
            // The abort use case runs first, then the default state is emitted, which drops even
            // the event name and the stepper.
            AssignSenderEvents.OnAbort -> {
                abortAssignUseCase()
                _viewState.emit(AssignSenderState())
            }
            // Clears the one-shot flags after the UI has acted on them. Only an Error status goes
            // back to Idle, while Loading and Idle stay as they are.
            AssignSenderEvents.OnResetNavigations -> _viewState.emit(
                state.copy(
                    viewStatus = if (state.viewStatus is AssignSenderState.ViewStatus.Error) AssignSenderState.ViewStatus.Idle else state.viewStatus,
                    showTransferFAQ = false,
                    step1 = state.step1.copy(options = state.step1.options?.copy(goToTransferFlow = false)),
                    step3 = state.step3?.copy(startTransferFlow = false, goToManageTickets = null)
                )
            )
            // The FAQ flag stays set until OnResetNavigations clears it again.
            AssignSenderEvents.OnLearnMoreClick -> _viewState.emit(state.copy(showTransferFAQ = true))

            // Options set to null hides the step 1 choices, and step 2 starts fresh with every
            // ticket and no selection or confirmation.
            AssignSenderEvents.OnAttending.Yes -> _viewState.emit(
                state.copy(
                    stepper = Stepper.TWO,
                    step1 = state.step1.copy(isCompleted = true, options = null, confirmed = AssignSenderState.Step1.Confirmed()),
                    step2 = AssignSenderState.Step2(tickets = getAllTicketsUseCase())
                )
            )
            // Either the transfer flow opens or a warning appears, never both. The flag set here
            // is cleared by OnResetNavigations or by DismissTransferDisabledWarning.
            AssignSenderEvents.OnAttending.No -> updateOptions {
                if (canLaunchTransferFlowFromStep1()) it.copy(goToTransferFlow = true) else it.copy(showTransferDisabled = true)
            }
            // Branches are checked in order: if owner tickets cannot be deleted, only a warning is
            // shown. Otherwise the reset use case runs only when step 2 was confirmed, and when it
            // was not, onOwnerReset gets a direct Success so no reset call is made.
            AssignSenderEvents.OnAttending.Reset -> when {
                !canDeleteOwnerTicketsUseCase() -> updateOptions { it.copy(showUnableToUnassign = true) }
                state.step2?.confirmed != null -> resetOwnerTicketsUseCase(Unit).collect { onOwnerReset(it, toStep1 = true) }
                else -> onOwnerReset(Result.Success(Unit), toStep1 = true)
            }
            // Dismiss events only lower the flag they own, and updateOptions recreates the options
            // with defaults if step 1 had none.
            AssignSenderEvents.OnAttending.DismissUnableToUnassignWarning -> updateOptions { it.copy(showUnableToUnassign = false) }
            AssignSenderEvents.OnAttending.DismissTransferDisabledWarning -> updateOptions { it.copy(showTransferDisabled = false) }

            is AssignSenderEvents.OnOwner.SelectTicket.Click -> {
                // The ticket is selected in the use case before the dependant tickets are
                // requested, and a new dependant selection opens for the clicked ticket.
                selectOwnerTicketUseCase(event.ticket)
                updateStep2 { it.copy(dependantSelection = AssignSenderState.Step2.DependantSelection(event.ticket, getTicketsForOwnerDependantsUseCase())) }
            }
            is AssignSenderEvents.OnOwner.TicketSelected.SwitchTicketsVisibility ->
                updateStep2 { it.copy(dependantSelection = it.dependantSelection?.copy(isTicketsListVisible = event.isOn)) }
            is AssignSenderEvents.OnOwner.TicketSelected.SelectedDependantTicketsChanged -> updateStep2 {
                // In a new selection the button is always enabled. In an edit it is enabled only
                // when the ticked set differs from the preselected one: preselected [a, b] with
                // ticks {a: true, b: false} gives {a} against {a, b}, so the button is enabled. If
                // no selection is open, it stays null.
                it.copy(dependantSelection = it.dependantSelection?.run { copy(isConfirmButtonEnabled = !isEditOperation || changes(preselectedTickets, event.selectedDependantTickets)) })
            }
            is AssignSenderEvents.OnOwner.TicketSelected.Confirm ->
                confirmOwnerTicketsUseCase(event.dependantTickets).collect { onOwnerConfirmed(it) }
            is AssignSenderEvents.OnOwner.TicketSelected.Edit ->
                editOwnerTicketsUseCase(EditOwnerTicketsUseCase.Params(event.preselectedTickets, event.editedDependantTickets)).collect { onOwnerConfirmed(it) }
            // "!= true" also matches a null dependant selection, so the owner ticket is unselected
            // in every case except an edit, which keeps the confirmed owner ticket.
            AssignSenderEvents.OnOwner.TicketSelected.Cancel -> {
                if (state.step2?.dependantSelection?.isEditOperation != true) unselectOwnerTicketUseCase()
                // Closing the dependant selection leaves step 2's tickets and Confirmed as they
                // are.
                updateStep2 { it.copy(dependantSelection = null) }
            }
            is AssignSenderEvents.OnOwner.TicketConfirmed.Edit -> if (state.step3?.assigneeSelection != null) {
                // While step 3 has an assignee selection open, editing the owner is refused and
                // only a warning flag is raised.
                updateStep2 { it.copy(showEditInProgressWarning = true) }
            } else {
                // Read once, so the ticket list and the dependant choices in the update below come
                // from the same answer.
                val edition = getTicketsForOwnerEdition()
                // The step 2 ticket list is replaced by the edition's list. The selectable
                // dependants are the untaken tickets plus the owner's current dependants, those
                // dependants start ticked, and the list opens expanded.
                updateStep2 {
                    it.copy(
                        tickets = edition.allTickets,
                        dependantSelection = AssignSenderState.Step2.DependantSelection(
                            event.ownerTicket,
                            edition.untakenTickets.orEmpty() + edition.ownerDependants.orEmpty(),
                            preselectedTickets = edition.ownerDependants,
                            isEditOperation = true,
                            isTicketsListVisible = true
                        )
                    )
                }
            }
            // Unlike the step 1 reset, this always calls the reset use case when deletion is
            // allowed. toStep1 = false keeps step 1 and reopens step 2.
            AssignSenderEvents.OnOwner.TicketConfirmed.Reset -> if (canDeleteOwnerTicketsUseCase()) {
                resetOwnerTicketsUseCase(Unit).collect { onOwnerReset(it, toStep1 = false) }
            } else {
                // The warning lives on Confirmed, so when step 2 has no Confirmed nothing changes.
                updateStep2 { it.copy(confirmed = it.confirmed?.copy(showUnableToUnassignWarning = true)) }
            }
            // Only lowers the warning flag on Confirmed and keeps the rest of step 2.
            AssignSenderEvents.OnOwner.TicketConfirmed.DismissUnassignTicketWarning ->
                updateStep2 { it.copy(confirmed = it.confirmed?.copy(showUnableToUnassignWarning = false)) }
            // Only lowers the edit-in-progress warning raised by TicketConfirmed.Edit.
            AssignSenderEvents.OnOwner.TicketConfirmed.OnDismissEditInProgressWarning ->
                updateStep2 { it.copy(showEditInProgressWarning = false) }

            is AssignSenderEvents.OnAssignee.SelectTicket.Assign -> {
                // The chosen ticket is handed to the use case first. The selection then lists the
                // assignable tickets with this one marked, and opens contact picking with recent
                // contacts.
                selectAssigneeTicketUseCase(event.ticket)
                updateStep3 {
                    it.copy(
                        assigneeSelection = AssignSenderState.Step3.AssigneeSelection(
                            getSelectableTicketsForAssignee(event.ticket),
                            selectContact = AssignSenderState.Step3.AssigneeSelection.SelectContact(recentContacts = getRecentContactsUseCase())
                        )
                    )
                }
            }
            // Navigation target built from the stored event's id. OnResetNavigations sets it back
            // to null.
            AssignSenderEvents.OnAssignee.ReturnToMyTickets ->
                updateStep3 { it.copy(goToManageTickets = AssignSenderState.Step3.GoToManageTickets(getEvent().id)) }
            // One check sets both flags, so exactly one of startTransferFlow and
            // showNoTransferrableTicketsError is true afterwards.
            AssignSenderEvents.OnAssignee.RequestStartTransfer -> {
                val canTransfer = canLaunchTransferFlowFromStep3()
                updateStep3 { it.copy(startTransferFlow = canTransfer, showNoTransferrableTicketsError = !canTransfer) }
            }
            // Clears showTransferWarning only, and no branch in this class sets that flag.
            AssignSenderEvents.OnAssignee.DismissNoTicketsAvailableForTransferWarning -> updateStep3 { it.copy(showTransferWarning = false) }
            // Clears the error raised by RequestStartTransfer when no ticket could be transferred.
            AssignSenderEvents.OnAssignee.DismissNoTransferrableTicketsError -> updateStep3 { it.copy(showNoTransferrableTicketsError = false) }
            is AssignSenderEvents.OnAssignee.Confirmed.Edit -> if (state.step3?.assigneeSelection != null) {
                // Same guard as the owner edit: an open assignee selection blocks starting another
                // edit.
                updateStep3 { it.copy(showEditInProgressWarning = true) }
            } else {
                // A null edition ends this coroutine with no state change and no selection made.
                val edition = getTicketsForAssigneeEdition(event.contact) ?: return@launch
                // The assignee ticket and the contact are selected in the use cases before the UI
                // opens, just as in a new assignment.
                selectAssigneeTicketUseCase(edition.assigneeTicket)
                selectContactUseCase(event.contact)
                // The contact step is skipped: the selection opens with the contact already
                // chosen, in edit mode, with the list expanded. Its dependants are the untaken
                // tickets plus the ones already sent to this contact, and those start ticked.
                updateStep3 {
                    it.copy(
                        assigneeSelection = AssignSenderState.Step3.AssigneeSelection(
                            edition.allTickets.map { t -> AssignSenderState.Step3.AssigneeSelection.SelectionTicket(t, t.id == edition.assigneeTicket.id) },
                            contactSelected = AssignSenderState.Step3.AssigneeSelection.ContactSelected(
                                event.contact,
                                preselectedTickets = edition.selectedDependants,
                                isEditOperation = true,
                                dependantTickets = edition.untakenTickets.orEmpty() + edition.selectedDependants.orEmpty(),
                                isTicketsListVisible = true
                            )
                        )
                    )
                }
            }
            is AssignSenderEvents.OnAssignee.Confirmed.Delete -> updateStep3 {
                // Only opens a confirmation dialog that carries the contact and ticket. The
                // assignee is deleted when CancelTransferDialog.Confirm arrives with them.
                it.copy(confirmed = it.confirmed?.copy(showCancelTransferDialog = AssignSenderState.Step3.Confirmed.ShowCancelTransferDialog(event.contact, event.ticket)))
            }
            // Closing the dialog keeps Confirmed and its tickets as they are.
            AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Dismiss ->
                updateStep3 { it.copy(confirmed = it.confirmed?.copy(showCancelTransferDialog = null)) }
            is AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Confirm ->
                deleteAssigneeUseCase(event.assigneeTicket).collect { onAssigneeDeleted(it, event.contact) }
            // Lowers the warning raised by Confirmed.Edit while a selection was open.
            AssignSenderEvents.OnAssignee.Confirmed.OnDismissEditInProgressWarning -> updateStep3 { it.copy(showEditInProgressWarning = false) }

            is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Edit ->
                editAssigneeUseCase(EditAssigneeUseCase.Params(event.preselectedTickets, event.editedDependantTickets)).collect { onAssigneeEdited(event, it) }
            is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Confirm ->
                confirmAssigneeUseCase(event.dependantTickets).collect { dispatchResult(event, it) }
            // Closes the contact edit dialog without changing the contact or the tickets.
            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.DismissConfirmContactEditDialog ->
                updateContactSelected { it.copy(showConfirmContactEditDialog = null) }
            is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.SelectedDependantTicketsChanged -> updateContactSelected {
                // Same rule as the owner's dependant selection: a new assignment is always
                // confirmable, and an edit only when the ticked ids differ from the preselected
                // ones.
                it.copy(isConfirmButtonEnabled = !it.isEditOperation || changes(it.preselectedTickets, event.selectedDependantTickets))
            }
            is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.SwitchTicketsVisibility ->
                updateContactSelected { it.copy(isTicketsListVisible = event.isOn) }
            is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Cancel,
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.Cancel -> {
                // Both cancel events undo the ticket selection in the use case and close the whole
                // assignee selection, including any chosen contact.
                unselectAssigneeTicketUseCase()
                updateStep3 { it.copy(assigneeSelection = null) }
            }
            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.DismissUnableToAssignSeatWarning -> Unit
            // Only the toast is cleared. The notification itself stays, so its mail or SMS message
            // is still there until MessageComposerClosed removes it.
            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.NotificationSent ->
                updateConfirmed { it.copy(transferSentNotification = it.transferSentNotification?.copy(toastMessage = null)) }
            // Removes the sent notification completely once the message composer has closed.
            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.MessageComposerClosed ->
                updateConfirmed { it.copy(transferSentNotification = null) }
            // Same two-stage clearing as for a sent transfer, applied to the cancelled
            // notification.
            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.TransferCancelledNotified ->
                updateConfirmed { it.copy(transferCancelledNotification = it.transferCancelledNotification?.copy(toastMessage = null)) }
            AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.MessageComposerClosedForTransferCancelled ->
                updateConfirmed { it.copy(transferCancelledNotification = null) }
            is AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.UnselectContact -> {
                // The contact is unselected in the use case, then the screen goes back to contact
                // picking with recent contacts reloaded and any already-assigned error cleared.
                unselectContactUseCase()
                updateAssigneeSelection {
                    it.copy(contactSelected = null, contactAlreadyAssignedError = null, selectContact = AssignSenderState.Step3.AssigneeSelection.SelectContact(recentContacts = getRecentContactsUseCase()))
                }
            }

            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.FromRecent.Select -> onContactChosen(event.contact)
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.SelectContact -> {
                // A contact picked from the device is saved as a new contact before it becomes the
                // chosen one.
                saveNewContactUseCase(event.contact)
                onContactChosen(event.contact)
            }
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.RequestContactDetails -> {
                // The details for the URI are fetched, then a new Native source holding them
                // replaces whatever source was set, which also closes the picker.
                val details = getContactDetailsUseCase(event.contactUri)
                updateSource { AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Native(contactDetails = details) }
            }
            // Asks the UI to open the device contact picker. The result comes back as
            // RequestContactDetails.
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Click ->
                updateSource { AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Native(showContactPicker = true) }
            // Setting the source to null closes the manual form or the picker, and the rest of the
            // contact selection stays.
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.Dismiss,
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Cancel -> updateSource { null }
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Click -> {
                // Contact currently chosen on this selection, if any, used to prefill the manual
                // form.
                val editing = state.step3?.assigneeSelection?.contactSelected?.contact
                // A PHONE contact opens the phone form prefilled. Any other contact, or none,
                // opens the mail form, which gets null when nothing is chosen.
                if (editing?.type == Contact.Type.PHONE) updateSource { phoneSource(editing) }
                else updateSource { AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail(editing) }
            }
            // Switches to an empty mail form and drops any phone form.
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.UseMail ->
                updateSource { AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail() }
            // An empty phone form still gets a default country from the device's phone region.
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.UsePhone -> updateSource { phoneSource(null) }
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact ->
                editContactUseCase(EditContactUseCase.Params(event.contact, event.dependantTickets, event.sendOne)).collect { handleEditContactResult(it, event) }
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.SelectCountryOption -> updatePhone {
                it.copy(defaultCountry = event.countryOption, isCountrySelectorOpened = false)
            }
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.Confirm -> {
                // A null result from the validator means the contact is valid. The branches below
                // are checked in order: a validation error first, then an edit in progress, then a
                // new contact.
                val error = contactValidatorUseCase(event.contact)
                // Taken from the snapshot made when the event started, so it reflects the
                // selection before this event.
                val selected = state.step3?.assigneeSelection?.contactSelected
                when {
                    // A phone form keeps its country fields and gets the entered contact and the
                    // error. Any other source, including none or Native, is replaced by a mail
                    // form that carries them.
                    error != null -> updateSource {
                        when (it) {
                            is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone -> it.copy(defaultContact = event.contact, error = error)
                            else -> AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Mail(event.contact, error)
                        }
                    }
                    // In edit mode nothing is saved yet. The form closes and a dialog opens with
                    // the old and the new contact, and the change itself is applied through
                    // EnterManually.EditContact.
                    selected?.isEditOperation == true -> updateAssigneeSelection {
                        it.copy(
                            selectContact = null,
                            contactSelected = selected.copy(
                                showConfirmContactEditDialog = AssignSenderState.Step3.AssigneeSelection.ContactSelected.ShowConfirmContactEditDialog(selected.contact, event.contact)
                            )
                        )
                    }
                    else -> {
                        // A new contact is saved before it becomes the chosen one, the same order
                        // as for device contacts.
                        saveNewContactUseCase(event.contact)
                        onContactChosen(event.contact)
                    }
                }
            }
            // Only closes the incomplete-update dialog, so the contact selection stays open for
            // another edit.
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.Edit ->
                updateContactSelected { it.copy(assignUpdateIncompleteDialog = null) }
            // The ticket is unselected in the use case, then step 3 is rebuilt without a selection
            // and its tickets and Confirmed are refreshed. The emit uses the snapshot taken when
            // the event started.
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.GoBack,
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.CloseEdit -> {
                unselectAssigneeTicketUseCase()
                _viewState.emit(state.copy(step3 = state.step3?.let { step3WithConfirmed(it.copy(assigneeSelection = null)) }))
            }
            is AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.OpenCountrySelector -> updatePhone {
                // Opening the selector also records the country offered by the event as the
                // default.
                it.copy(defaultCountry = event.countryOption, isCountrySelectorOpened = true)
            }
            // Closes the selector and keeps the chosen country.
            AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.DismissCountrySelector ->
                updatePhone { it.copy(isCountrySelectorOpened = false) }
        }
    }

    // Confirming or editing the owner's tickets in step 2 moves the flow on to step 3.
    private suspend fun onOwnerConfirmed(result: Result<Unit>) {
        // Loading and Error change only the status. An error without a message shows an empty
        // string.
        when (result) {
            Result.Loading -> _viewState.emit(
                viewState.value.copy(
                    viewStatus = AssignSenderState.ViewStatus.Loading
                )
            )

            is Result.Error -> _viewState.emit(
                viewState.value.copy(
                    viewStatus = AssignSenderState.ViewStatus.Error(
                        result.error.message.orEmpty()
                    )
                )
            )

            is Result.Success -> {
                // A null step 2 stays null. Otherwise the dependant selection closes and Confirmed
                // is rebuilt from the use cases' owner ticket and dependants.
                _viewState.emit(
                    viewState.value.copy(
                        viewStatus = AssignSenderState.ViewStatus.Idle,
                        stepper = getCurrentStepUseCase(),
                        step2 = viewState.value.step2?.copy(
                            isCompleted = true,
                            dependantSelection = null,
                            confirmed = AssignSenderState.Step2.Confirmed(
                                selectedTicket = getOwnerTicketUseCase()!!,
                                dependantTickets = getOwnerDependantsUseCase()
                            )
                        ),
                        // When editing, the existing step 3 is refreshed instead of being rebuilt
                        step3 = when (viewState.value.step2?.dependantSelection?.isEditOperation) {
                            // Every argument is evaluated before emit, so this still reads the
                            // dependant selection that this emission clears. A null or false value
                            // builds a new step 3, which drops anything step 3 held before.
                            true -> viewState.value.step3?.copy(
                                confirmed = viewState.value.step3?.confirmed?.copy(
                                    tickets = getConfirmedTickets()
                                ),
                                tickets = getTicketsForAssigneeUseCase(),
                            )
                            else -> step3WithConfirmed(AssignSenderState.Step3(tickets = getTicketsForAssigneeUseCase()))
                        }
                    )
                )
            }
        }
    }

    // Reopens step 2 (or step 1) once the owner's tickets are given back: its tickets are reloaded
    // and its completion and confirmation are reset.
    private suspend fun onOwnerReset(result: Result<Unit>, toStep1: Boolean) {
        // The status branches mirror onOwnerConfirmed: Loading and Error change only viewStatus.
        when (result) {
            Result.Loading -> _viewState.emit(
                viewState.value.copy(
                    viewStatus = AssignSenderState.ViewStatus.Loading
                )
            )

            is Result.Error -> _viewState.emit(
                viewState.value.copy(
                    viewStatus = AssignSenderState.ViewStatus.Error(
                        result.error.message.orEmpty()
                    )
                )
            )

            is Result.Success -> {
                // Step 3 is always dropped. With toStep1, step 1 is rebuilt with its event name
                // and default options and step 2 becomes null. Without it, step 1 is kept and step
                // 2 reopens with reloaded tickets, not completed and not confirmed.
                _viewState.emit(
                    viewState.value.copy(
                        viewStatus = AssignSenderState.ViewStatus.Idle,
                        stepper = if (toStep1) Stepper.ONE else getCurrentStepUseCase(),
                        step1 = if (toStep1) AssignSenderState.Step1(viewState.value.step1.eventName, options = AssignSenderState.Step1.Options()) else viewState.value.step1,
                        step2 = if (toStep1) null else viewState.value.step2?.copy(
                            tickets = getAllTicketsUseCase(),
                            isCompleted = false,
                            confirmed = null
                        ),
                        step3 = null
                    )
                )
            }
        }
    }

    /** Maps the result of confirming a selected contact onto the view state. */
    private suspend fun dispatchResult(event: AssignSenderEvents, result: Result<Unit>) {
        // Only ever called with the ContactSelected.Confirm event, which both casts below rely on.
        when (result) {
            is Result.Error -> when (result.error) {
                is ExistingAssigneeError -> _viewState.emit(
                    viewState.value.copy(
                        viewStatus = AssignSenderState.ViewStatus.Idle,
                        step3 = viewState.value.step3?.copy(
                            assigneeSelection = viewState.value.step3?.assigneeSelection?.copy(
                                contactAlreadyAssignedError = AssignSenderState.Step3.AssigneeSelection.ContactAlreadyAssignedError(
                                    (event as AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Confirm).contact
                                )
                            )
                        )
                    )
                )
                else -> _viewState.emit(
                    viewState.value.copy(
                        viewStatus = AssignSenderState.ViewStatus.Error((result.error).message ?: "")
                    )
                )
            }
            // The loading status keeps every step as it is.
            Result.Loading -> _viewState.emit(viewState.value.copy(viewStatus = AssignSenderState.ViewStatus.Loading))
            is Result.Success -> _viewState.emit(
                viewState.value.copy(
                    stepper = getCurrentStepUseCase(),
                    viewStatus = AssignSenderState.ViewStatus.Idle,
                    step3 = viewState.value.step3?.copy(
                        isCompleted = areAllTicketsAssigned(),
                        tickets = getTicketsForAssigneeUseCase(),
                        assigneeSelection = null,
                        confirmed = AssignSenderState.Step3.Confirmed(
                            transferSentNotification = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification(
                                contact = (event as AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Confirm).contact,
                                mailOrSmsMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted(
                                    message = getAcceptTicketsMessageUseCase()
                                ),
                                toastMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferSent(
                                    message = getTransferSentMessageUseCase()
                                )
                            ),
                            tickets = getConfirmedTickets()
                        )
                    )
                )
            )
        }
    }

    // Maps the outcome of editing a sent assignee's tickets onto the view state; a new state is
    // emitted for every Result, so the screen always leaves its previous status.
    private suspend fun onAssigneeEdited(event: AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Edit, result: Result<Unit>) {
        when (result) {
            is Result.Success -> {
                // A null step 3 stays null. Otherwise the whole step is refreshed from the use
                // cases in one emission.
                _viewState.emit(
                    viewState.value.copy(
                        viewStatus = AssignSenderState.ViewStatus.Idle,
                        stepper = getCurrentStepUseCase(),
                        step3 = viewState.value.step3?.run {
                            // Both message use cases are called with true here, while
                            // dispatchResult calls them without an argument.
                            val allAssigned = areAllTicketsAssigned()
                            val contact = event.contact
                            val acceptedTicketsMsg = getAcceptTicketsMessageUseCase(true)
                            val transferSentCancelledMsg = getTransferSentMessageUseCase(true)
                            // The notification carries the edited contact, a tickets-accepted
                            // message for mail or SMS, and a transfer-sent toast.
                            val notification = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification(
                                contact = contact,
                                mailOrSmsMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted(
                                    acceptedTicketsMsg
                                ),
                                toastMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferSent(
                                    transferSentCancelledMsg
                                )
                            )
                            // Clearing the assignee selection ends the edit, and Confirmed carries the
                            // tickets and the sent notification.
                            copy(
                                isCompleted = allAssigned,
                                tickets = getTicketsForAssigneeUseCase(),
                                assigneeSelection = null,
                                confirmed = AssignSenderState.Step3.Confirmed(
                                    tickets = getConfirmedTickets(),
                                    transferSentNotification = notification
                                )
                            )
                        }
                    )
                )
            }
            is Result.Error -> {
                // Only the status changes, so the edit selection stays open.
                _viewState.emit(
                    viewState.value.copy(
                        viewStatus = AssignSenderState.ViewStatus.Error(result.error.message ?: "")
                    )
                )
            }
            // Loading keeps the selection and its contact as they are.
            Result.Loading -> {
                _viewState.emit(
                    viewState.value.copy(
                        viewStatus = AssignSenderState.ViewStatus.Loading
                    )
                )
            }
        }
    }

    // Maps each outcome of editing a sent assignee's contact. Two reassign outcomes keep the
    // selection open behind a dialog, and every other success closes it as a confirmed transfer.
    private suspend fun handleEditContactResult(
        result: Result<EditContactUseCase.EditContactResult>,
        event: AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact
    ) {
        // Each Result emits a new state, so the loading status set here is always replaced when
        // the flow ends.
        when(result) {

            is Result.Error -> {
                val errorMessage = result.error.message ?: ""
                // On failure the chosen contact is cleared, so the assignee selection screen stays
                // open without a contact.
                _viewState.emit(
                    viewState.value.copy(
                        viewStatus = AssignSenderState.ViewStatus.Error(errorMessage),
                        step3 = viewState.value.step3?.copy(
                            assigneeSelection = viewState.value.step3?.assigneeSelection?.copy(
                                contactSelected = null
                            )
                        )
                    )
                )
            }

            is Result.Loading -> {
                // Only the status changes while the edit runs.
                _viewState.emit(
                    viewState.value.copy(
                        viewStatus = AssignSenderState.ViewStatus.Loading,
                    )
                )
            }

            is Result.Success -> {
                // Both reassign outcomes take the first branch, and any other EditContactResult
                // value takes the else branch.
                when(result.data) {
                    EditContactUseCase.EditContactResult.SUCCESS_REASSIGN_ORIGINAL,
                    EditContactUseCase.EditContactResult.FAILED_REASSIGN_ORIGINAL -> {

                        // Tickets and Confirmed are left as they were. The confirm-edit dialog
                        // closes and an incomplete-update dialog opens in the still-open contact
                        // selection.
                        _viewState.emit(viewState.value.copy(
                                stepper = getCurrentStepUseCase.invoke(),
                                viewStatus = AssignSenderState.ViewStatus.Idle,
                                step3 = viewState.value.step3?.copy(
                                    isCompleted = areAllTicketsAssigned.invoke(),
                                    assigneeSelection = viewState.value.step3?.assigneeSelection?.copy(
                                        contactSelected = viewState.value.step3?.assigneeSelection?.contactSelected?.copy(
                                            showConfirmContactEditDialog = null,
                                            assignUpdateIncompleteDialog =
                                                if (result.data == EditContactUseCase.EditContactResult.FAILED_REASSIGN_ORIGINAL)
                                                    AssignUpdateIncomplete.ReassignToOriginalRecipientFailed
                                                else {
                                                    // A successful reassign carries the contact from the
                                                    // edit event, and a failed one carries no contact.
                                                    AssignUpdateIncomplete.ReassignToOriginalRecipientSuccess(
                                                        contact = event.contact
                                                    )
                                                }
                                        )
                                    )
                                )
                            )
                        )
                    }
                    else -> {
                        // Finishes the same way as a confirmed assignment. The tickets-accepted
                        // message is requested with false and the transfer-sent message with true.
                        _viewState.emit(
                            viewState.value.copy(
                                stepper = getCurrentStepUseCase.invoke(),
                                viewStatus = AssignSenderState.ViewStatus.Idle,
                                step3 = viewState.value.step3?.copy(
                                    isCompleted = areAllTicketsAssigned.invoke(),
                                    tickets = getTicketsForAssigneeUseCase(),
                                    assigneeSelection = null,
                                    confirmed = AssignSenderState.Step3.Confirmed(
                                        transferSentNotification = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification(
                                            contact = event.contact,
                                            mailOrSmsMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted(
                                                message = getAcceptTicketsMessageUseCase.invoke(false),
                                            ),
                                            toastMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferSent(
                                                message = getTransferSentMessageUseCase.invoke(true),
                                            )
                                        ),
                                        tickets = getConfirmedTickets.invoke(),
                                    )
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    // On Success, Confirmed is replaced completely, so any transfer-sent notification is dropped.
    // It then carries the refreshed tickets and a cancelled notification whose toast has no
    // message of its own.
    private suspend fun onAssigneeDeleted(result: Result<Unit>, contact: Contact) = when (result) {
        // Loading and Error change only the status, so the cancel dialog stays in Confirmed until
        // Success replaces it.
        Result.Loading -> _viewState.emit(viewState.value.copy(viewStatus = AssignSenderState.ViewStatus.Loading))
        is Result.Error -> _viewState.emit(viewState.value.copy(viewStatus = AssignSenderState.ViewStatus.Error(result.error.message.orEmpty())))
        is Result.Success -> _viewState.emit(
            viewState.value.copy(
                viewStatus = AssignSenderState.ViewStatus.Idle,
                stepper = getCurrentStepUseCase(),
                step3 = viewState.value.step3?.copy(
                    isCompleted = areAllTicketsAssigned(),
                    tickets = getTicketsForAssigneeUseCase(),
                    confirmed = AssignSenderState.Step3.Confirmed(
                        tickets = getConfirmedTickets(),
                        transferCancelledNotification = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification(
                            contact,
                            AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsCancelled(getTicketsCancelledMessageUseCase()),
                            AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferCancelled
                        )
                    )
                )
            )
        )
    }

    // A chosen contact becomes the assignee in progress, offered the tickets it may take with it.
    private suspend fun onContactChosen(contact: Contact) {
        // The contact is selected in the use case before the dependant query runs.
        selectContactUseCase(contact)
        val dependants = getTicketsForAssigneeDependants()
        // Contact picking closes and any already-assigned error is cleared. The new
        // ContactSelected starts with default flags, so it is not an edit.
        updateAssigneeSelection {
            it.copy(selectContact = null, contactAlreadyAssignedError = null,
                contactSelected = AssignSenderState.Step3.AssigneeSelection.ContactSelected(contact, dependantTickets = dependants))
        }
    }

    // An edit can be sent only once the ticked tickets differ from those sent before.
    private fun changes(sent: List<Ticket>?, ticked: Map<String, Boolean>) =
        sent.orEmpty().map { it.id }.toSet() != ticked.filterValues { it }.keys

    // Confirmed is null when no tickets are confirmed: an empty list hides that section, while a
    // list of two tickets shows them. Other fields of the passed step 3 are kept.
    private suspend fun step3WithConfirmed(step3: AssignSenderState.Step3) = getConfirmedTickets().let {
        step3.copy(tickets = getTicketsForAssigneeUseCase(), isCompleted = areAllTicketsAssigned(),
            confirmed = if (it.isEmpty()) null else AssignSenderState.Step3.Confirmed(tickets = it))
    }

    // With a contact, the form gets its number without the country code and the country found from
    // the number. If that lookup returns null, or there is no contact, the country comes from the
    // device's phone region, and the country options are always loaded.
    private fun phoneSource(contact: Contact?) = AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone(
        defaultContact = contact?.let { Contact(it.firstName, it.lastName, getPhoneNumberWithoutCountryCode(it.info), Contact.Type.PHONE) },
        defaultCountry = contact?.let { getCountryCodeByPhoneNumberUseCase(it.info) } ?: getCountryCodeByCurrentPhoneRegionUseCase(),
        countryOptions = getCountryCodeOptionsUseCase()
    )

    // When options are null, as they are after OnAttending.Yes, the change starts from default
    // Options, so these events bring the options back.
    private suspend fun updateOptions(change: suspend (AssignSenderState.Step1.Options) -> AssignSenderState.Step1.Options) =
        _viewState.emit(viewState.value.run { copy(step1 = step1.copy(options = change(step1.options ?: AssignSenderState.Step1.Options()))) })

    // When step 2 is null, the state emitted equals the current one, and StateFlow does not notify
    // collectors of an equal value.
    private suspend fun updateStep2(change: suspend (AssignSenderState.Step2) -> AssignSenderState.Step2) =
        _viewState.emit(viewState.value.run { copy(step2 = step2?.let { change(it) }) })

    // Same rule as updateStep2: a null step 3 leaves the state unchanged.
    private suspend fun updateStep3(change: suspend (AssignSenderState.Step3) -> AssignSenderState.Step3) =
        _viewState.emit(viewState.value.run { copy(step3 = step3?.let { change(it) }) })

    // Changes only Confirmed, and does nothing when step 3 or its Confirmed is null.
    private suspend fun updateConfirmed(change: suspend (AssignSenderState.Step3.Confirmed) -> AssignSenderState.Step3.Confirmed) =
        updateStep3 { it.copy(confirmed = it.confirmed?.let { c -> change(c) }) }

    // Does nothing unless step 3 has an open assignee selection.
    private suspend fun updateAssigneeSelection(change: suspend (AssignSenderState.Step3.AssigneeSelection) -> AssignSenderState.Step3.AssigneeSelection) =
        updateStep3 { it.copy(assigneeSelection = it.assigneeSelection?.let { a -> change(a) }) }

    // Does nothing unless an assignee selection with a chosen contact is open.
    private suspend fun updateContactSelected(change: suspend (AssignSenderState.Step3.AssigneeSelection.ContactSelected) -> AssignSenderState.Step3.AssigneeSelection.ContactSelected) =
        updateAssigneeSelection { it.copy(contactSelected = it.contactSelected?.let { c -> change(c) }) }

    // Needs an open assignee selection. A missing SelectContact is created with null recent
    // contacts, so a source can still be set after contact picking was closed.
    private suspend fun updateSource(change: suspend (AssignSenderState.Step3.AssigneeSelection.SelectContact.Source?) -> AssignSenderState.Step3.AssigneeSelection.SelectContact.Source?) =
        updateAssigneeSelection {
            val selectContact = it.selectContact ?: AssignSenderState.Step3.AssigneeSelection.SelectContact(recentContacts = null)
            it.copy(selectContact = selectContact.copy(source = change(selectContact.source)))
        }

    // Any other source, including null, is passed through unchanged, so phone-only events have no
    // effect on a mail or Native form.
    private suspend fun updatePhone(change: suspend (AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone) -> AssignSenderState.Step3.AssigneeSelection.SelectContact.Source) =
        updateSource { if (it is AssignSenderState.Step3.AssigneeSelection.SelectContact.Source.Phone) change(it) else it }

    // Marks the ticket with the same id as the given one as selected
    private suspend fun getSelectableTicketsForAssignee(already: Ticket) =
        getTicketsForAssigneeUseCase()?.map {
            // Returns null when getTicketsForAssigneeUseCase returns null. Otherwise each ticket
            // becomes one row, and only ids equal to the chosen ticket's id are marked.
            AssignSenderState.Step3.AssigneeSelection.SelectionTicket(
                it,
                already.id == it.id
            )
        }

    // Hands back the single instance it was built with for every requested class, so the provider
    // never creates a new AssignSenderViewModel itself.
    class Factory(private val viewModel: AssignSenderViewModel) : ViewModelProvider.Factory {
        /**
         * The cast does not check modelClass, so asking for another ViewModel type fails only
         * where the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModel as T
        }
    }
}
