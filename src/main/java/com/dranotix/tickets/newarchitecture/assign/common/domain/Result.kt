/*
 * Outcome of a use case: Loading first, then Success with data or Error with the throwable, as
 * FlowUseCase emits them.
 */
package com.dranotix.tickets.newarchitecture.assign.common.domain

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val error: Throwable) : Result<Nothing>()
    object Loading : Result<Nothing>()
}
