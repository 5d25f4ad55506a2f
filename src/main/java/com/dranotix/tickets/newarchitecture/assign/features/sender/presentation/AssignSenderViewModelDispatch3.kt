package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result

/**
 * Reopens step 2 from the result: its tickets are reloaded and its completion and confirmation are
 * reset.
 */
internal suspend inline fun AssignSenderViewModel.AssignSenderViewModelDispatch3(result: Result<Unit>) {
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
            // Step 3 is dropped entirely, because its tickets come from the step 2 confirmation
            // that this state clears.
            _viewState.emit(
                viewState.value.copy(
                    viewStatus = AssignSenderState.ViewStatus.Idle,
                    stepper = getCurrentStepUseCase(),
                    step2 = viewState.value.step2?.copy(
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
