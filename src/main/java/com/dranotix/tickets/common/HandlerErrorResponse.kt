/*
 * One shared instance, reached as handlerError or getHandlerError, keeps the last error in
 * LiveData for observers.
 */
package com.dranotix.tickets.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** Hands the latest failed tickets call, from any thread, to the screen that shows the error. */
class HandlerErrorResponse {
    private val response = MutableLiveData<ErrorResponse?>()
    val errorResponse: LiveData<ErrorResponse?> get() = response

    /**
     * postValue hands the value to the main thread; several posts before it runs leave observers
     * seeing only the last.
     */
    fun sendErrorResponse(errorResponse: ErrorResponse) = response.postValue(errorResponse)

    companion object {
        @get:JvmName("handlerErrorInstance")
        val handlerError = HandlerErrorResponse()

        @JvmStatic
        fun getHandlerError() = handlerError
    }
}
