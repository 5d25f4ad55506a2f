/*
 * Stores the device-verified MFA token under the API key unless the flow is smart-queue, and
 * returns the token either way so the caller can pass it on.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository

/**
 * Keeps the device-verified token of the SDK's own MFA; a smart-queue verification is handed back
 * without being stored.
 */
internal class MFATokenSaverRepository(
    private val authRepository: AuthRepository,
    private val apiKey: String
) {
    fun saveDeviceVerifiedToken(token: String, isSmartQueue: Boolean): String {
        // A smart-queue verification leaves any token stored earlier in place.
        if (!isSmartQueue) authRepository.saveDeviceVerifiedMFAToken(apiKey, token)
        return token
    }
}
