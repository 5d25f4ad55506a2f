package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignUpdateIncomplete
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.EditContactUseCase

// Region: Internal functions
internal suspend fun AssignSenderViewModel.handleEditContactResult(
    result: Result<EditContactUseCase.EditContactResult>,
    event: AssignSenderEvents
) {
    // Each branch rebuilds the whole state from viewState.value, so it assumes no other emission
    // lands between reading and emitting.
    when(result) {

        is Result.Error -> {
            // A null error message becomes an empty string, so the Error status always carries a
            // non-null text.
            val errorMessage = result.error.message ?: ""
            // On failure the chosen contact is cleared but the surrounding contactSelected wrapper
            // is kept, so the assignee selection screen stays open without a contact.
            _viewState.emit(
                viewState.value.copy(
                    viewStatus = AssignSenderState.ViewStatus.Error(errorMessage),
                    step3 = viewState.value.step3?.copy(
                        assigneeSelection = viewState.value.step3?.assigneeSelection?.copy(
                            contactSelected = viewState.value.step3?.assigneeSelection?.contactSelected?.copy(
                                contactSelected = null
                            )
                        )
                    )
                )
            )
        }

        is Result.Loading -> {
            _viewState.emit(
                viewState.value.copy(
                    viewStatus = AssignSenderState.ViewStatus.Loading,
                )
            )
        }

        is Result.Success -> {
            // Only the two reassign-to-original outcomes keep the assignee selection; every other
            // success closes it and moves to the confirmed state.
            when(result.data) {
                EditContactUseCase.EditContactResult.SUCCESS_REASSIGN_ORIGINAL,
                EditContactUseCase.EditContactResult.FAILED_REASSIGN_ORIGINAL -> {

                    // If step3, assigneeSelection or contactSelected is null, the safe calls leave
                    // that level null and the incomplete-update flag is silently dropped.
                    _viewState.emit(viewState.value.copy(
                            stepper = getCurrentStepUseCase.invoke(),
                            viewStatus = AssignSenderState.ViewStatus.Idle,
                            step3 = viewState.value.step3?.copy(
                                isAssigned = areAllTicketsAssigned.invoke(),
                                assigneeSelection = viewState.value.step3?.assigneeSelection?.copy(
                                    contactSelected = viewState.value.step3?.assigneeSelection?.contactSelected?.copy(
                                        assignUpdateIncomplete =
                                            if (result.data == EditContactUseCase.EditContactResult.FAILED_REASSIGN_ORIGINAL)
                                                AssignUpdateIncomplete.ReassignToOriginalRecipientFailed
                                            else {
                                                // This cast throws ClassCastException unless the
                                                // event that produced this result is EditContact;
                                                // callers must pass the originating event for the
                                                // reassign-success and else paths.
                                                val contact = (event as AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact).contact
                                                AssignUpdateIncomplete.ReassignToOriginalRecipientSuccess(
                                                    contact = contact
                                                )
                                            }
                                    )
                                )
                            )
                        )
                    )
                }
                else -> {
                    // The accept message is requested with false and the toast with true; these
                    // flags go to different use cases and are not interchangeable.
                    _viewState.emit(
                        viewState.value.copy(
                            stepper = getCurrentStepUseCase.invoke(),
                            viewStatus = AssignSenderState.ViewStatus.Idle,
                            step3 = viewState.value.step3?.copy(
                                isAssigned = areAllTicketsAssigned.invoke(),
                                assigneeSelection = null,
                                confirmed = AssignSenderState.Step3.Confirmed(
                                    transferSentOrCancelledNotification = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification(
                                        contact = (event as AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact).contact,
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
