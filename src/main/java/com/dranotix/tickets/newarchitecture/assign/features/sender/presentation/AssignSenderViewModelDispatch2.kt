package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result

/**
 * Turns the result of confirming the owner's ticket in step 2 into the next view state, starting
 * from the current viewState value.
 */
internal suspend inline fun AssignSenderViewModel.AssignSenderViewModelDispatch2(result: Result<Unit>) {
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
            // Step 2 is marked completed and its pending selection is cleared; the owner ticket
            // must be present here, since a null throws.
            _viewState.emit(
                viewState.value.copy(
                    viewStatus = AssignSenderState.ViewStatus.Idle,
                    stepper = getCurrentStepUseCase(),
                    step2 = viewState.value.step2?.copy(
                        isCompleted = true,
                        dependantSelection = null,
                        confirmed = AssignSenderState.Step2.Confirmed(
                            ticket = getOwnerTicketUseCase()!!,
                            dependants = getOwnerDependantsUseCase()
                        )
                    ),
                    // When editing, the existing step 3 is refreshed instead of being rebuilt
                    step3 = when (viewState.value.step2?.dependantSelection?.isEditOperation) {
                        // The edit flag is read from the step 2 selection before this emit clears
                        // it, so the existing step 3 keeps its state and only its ticket lists are
                        // reloaded.
                        true -> viewState.value.step3?.copy(
                            confirmed = viewState.value.step3?.confirmed?.copy(
                                tickets = getConfirmedTickets()
                            ),
                            tickets = getTicketsForAssigneeUseCase(),
                        )
                        else -> AssignSenderState.Step3(tickets = getTicketsForAssigneeUseCase())
                    }
                )
            )
        }
    }
}
