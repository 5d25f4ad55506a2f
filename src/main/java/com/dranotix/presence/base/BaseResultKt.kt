/*
 * Helpers for building and transforming BaseResult: they wrap values or exceptions, test for
 * success, and map or chain the success value while every failure passes through unchanged.
 */
package com.dranotix.presence.base

fun <T> T.toSuccessResult(): BaseResult.Success<T> {
    return BaseResult.Success(this)
}

inline fun <S, E> BaseResult<S, E>.isSuccess(): Boolean {
    return this is BaseResult.Success
}

inline fun <S, E, R> BaseResult<S, E>.flatMapSuccess(onSuccess: (success: S) -> BaseResult<R, E>): BaseResult<R, E> {
    return when (this) {
        is BaseResult.Success -> onSuccess(this.value)
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
    }
}

/**
 * Unlike flatMapSuccess, the lambda returns a plain value that is wrapped in Success, so it cannot
 * turn a success into a failure.
 */
inline fun <S, E, R> BaseResult<S, E>.mapSuccess(onSuccess: (success: S) -> R): BaseResult<R, E> {
    return when (this) {
        is BaseResult.Success -> onSuccess(this.value).toSuccessResult()
        is BaseResult.SpecificError -> this
        is BaseResult.GenericError -> this
        is BaseResult.NetworkError -> this
    }
}

fun Exception.toGenericError(): BaseResult.GenericError {
    return BaseResult.GenericError(message, this)
}
