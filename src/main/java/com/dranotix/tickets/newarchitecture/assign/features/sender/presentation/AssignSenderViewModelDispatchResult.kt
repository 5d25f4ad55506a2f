package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.ExistingAssigneeError

/** Maps the result of confirming a selected contact onto the view state. */
internal suspend fun AssignSenderViewModel.dispatchResult(event: AssignSenderEvents, result: Result<Unit>) {
    // Every branch emits a new state built by copying viewState.value, so fields not named in a
    // branch keep their current values. step3 is copied with ?.copy, so when step3 is null the
    // error and success branches leave it null.
    when (result) {
        is Result.Error -> when (result.error) {
            is ExistingAssigneeError -> _viewState.emit(
                viewState.value.copy(
                    viewStatus = AssignSenderState.ViewStatus.Idle,
                    step3 = viewState.value.step3?.copy(
                        assigneeSelection = viewState.value.step3?.assigneeSelection?.copy(
                            error = AssignSenderState.Step3.AssigneeSelection.ContactAlreadyAssignedError(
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
        // Loading only switches the status and leaves the step data as it is, so the current step
        // stays on screen under the loading status.
        Result.Loading -> _viewState.emit(viewState.value.copy(viewStatus = AssignSenderState.ViewStatus.Loading))
        is Result.Success -> _viewState.emit(
            viewState.value.copy(
                currentStep = getCurrentStepUseCase(),
                viewStatus = AssignSenderState.ViewStatus.Idle,
                step3 = viewState.value.step3?.copy(
                    allTicketsAssigned = areAllTicketsAssigned(),
                    assigneeSelection = null,
                    confirmed = AssignSenderState.Step3.Confirmed(
                        transferSentOrCancelledNotification = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification(
                            sendOnMobileNumberSelected = (event as AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Confirm).contact,
                            mailOrSmsMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted(
                                message = getAcceptTicketsMessageUseCase()
                            ),
                            toastMessage = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferSent(
                                message = getTransferSentMessageUseCase()
                            )
                        ),
                        confirmedTickets = getConfirmedTickets()
                    )
                )
            )
        )
    }
}
