/*
 * Each callback is wrapped so that an outcome is delivered by calling run.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

/**
 * Reports a successful initialisation.
 */
internal class SuccessNotifier(private val onSuccess: () -> Unit) {
    fun run() = onSuccess()
}

/**
 * Reports that the services answered but the key or the configuration was refused.
 */
internal class RemoteFailureNotifier(private val callback: (BlazeResult<Unit>) -> Unit) {
    /**
     * The error source, code and message are fixed, whatever the cause of the refusal.
     */
    fun run() = callback(
        BlazeResult.Error(ErrorSource.INITIALIZATION, ErrorCode.FAILED_FETCHING_CONTENT, "Failed fetching the app configuration"),
    )
}
