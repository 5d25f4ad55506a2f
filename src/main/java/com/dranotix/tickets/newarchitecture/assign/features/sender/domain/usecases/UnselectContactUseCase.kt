/*
 * Clears the selected contact through the repository's unselectContact; no argument is needed,
 * since the repository holds the selection.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderRepository

internal class UnselectContactUseCase(private val repository: AssignSenderRepository) {
    suspend operator fun invoke() = repository.unselectContact()
}
