package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result

internal class DispatchResultHandler(
    private val model: AssignSenderViewModel
) {
    /**
     * Maps one dispatch outcome onto the view state; each branch copies the current state, so
     * fields not named here keep their values.
     */
    internal suspend operator fun invoke(result: Result<Unit>) {
        when (result) {
            is Result.Error -> {
                // A null error message is shown as an empty string, so the Error status always
                // carries text.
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
            is Result.Success -> {
                model._viewState.emit(
                    model.viewState.value.copy(
                        stepper = model.getCurrentStepUseCase.invoke(),
                        viewStatus = AssignSenderState.ViewStatus.Idle,
                        step2 = model.viewState.value.step2?.copy(
                            isLoading = true,
                            dependantSelection = null,
                            confirmed = AssignSenderState.Step2.Confirmed(
                                ticket = model.getOwnerTicketUseCase.invoke()!!,
                                dependants = model.getOwnerDependantsUseCase.invoke()
                            )
                        ),
                        // An edit refreshes the existing step 3; otherwise step 3 is rebuilt
                        step3 = if (model.viewState.value.step2?.dependantSelection?.isEditOperation() == true) {
                            // The edit check reads step2 from the state before this emit, which
                            // still holds the selection being cleared above.
                            model.viewState.value.step3?.copy(
                                confirmed = model.viewState.value.step3?.confirmed?.copy(
                                    tickets = model.getConfirmedTickets.invoke()
                                ),
                                assigneeTicketData = model.getTicketsForAssigneeUseCase.invoke()
                            )
                        } else {
                            // A fresh Step3 drops any earlier step3 fields, keeping only the new
                            // assignee data.
                            AssignSenderState.Step3(
                                assigneeTicketData = model.getTicketsForAssigneeUseCase.invoke()
                            )
                        }
                    )
                )
            }
        }
    }
}
