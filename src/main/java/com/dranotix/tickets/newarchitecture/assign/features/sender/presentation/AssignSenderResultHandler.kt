package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result

/**
 * Maps the outcome of an assign-sender operation onto the view state; a new state is emitted for
 * every Result, so the screen always leaves its previous status.
 */
internal class AssignSenderResultHandler(
    private val model: AssignSenderViewModel,
    private val event: AssignSenderEvents
) {

    suspend operator fun invoke(result: Result<Unit>) {
        when (result) {
            is Result.Success -> {
                model._viewState.emit(
                    model.viewState.value.copy(
                        viewStatus = AssignSenderState.ViewStatus.Idle,
                        stepper = model.getCurrentStepUseCase(),
                        step3 = model.viewState.value.step3?.run {
                            val allAssigned = model.areAllTicketsAssigned()
                            val contact =
                                (event as AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.Edit).contact
                            val acceptedTicketsMsg = model.getAcceptTicketsMessageUseCase(true)
                            val transferSentCancelledMsg = model.getTransferSentMessageUseCase(true)
                            val notification = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification(
                                contact = contact,
                                mailOrSms = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.MailOrSmsMessage.TicketsAccepted(
                                    acceptedTicketsMsg
                                ),
                                toast = AssignSenderState.Step3.Confirmed.TransferSentOrCancelledNotification.ToastMessage.TransferSent(
                                    transferSentCancelledMsg
                                )
                            )
                            // Clearing editingContact ends the edit, and Confirmed carries the
                            // tickets and the sent notification.
                            copy(
                                allAssigned = allAssigned,
                                editingContact = null,
                                confirmed = AssignSenderState.Step3.Confirmed(
                                    tickets = model.getConfirmedTickets(),
                                    notification = notification
                                )
                            )
                        }
                    )
                )
            }
            is Result.Error -> {
                model._viewState.emit(
                    model.viewState.value.copy(
                        viewStatus = AssignSenderState.ViewStatus.Error(result.error.message ?: "")
                    )
                )
            }
            Result.Loading -> {
                model._viewState.emit(
                    model.viewState.value.copy(
                        viewStatus = AssignSenderState.ViewStatus.Loading
                    )
                )
            }
        }
    }

}
