/*
 * Saves a device-verified token by calling MFATokenSaverRepository.saveDeviceVerifiedToken on
 * Dispatchers.IO, so the repository work leaves the caller's dispatcher, and returns its string
 * result to the suspended caller.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeviceVerificationInteractor @Inject constructor(
    private val MFATokenSaverRepository: MFATokenSaverRepository
) {
    suspend fun tryToSaveDeviceVerifiedToken(
        token: String,
        isSmartQueue: Boolean
    ): String = withContext(Dispatchers.IO) {
        MFATokenSaverRepository
            .saveDeviceVerifiedToken(token, isSmartQueue)
    }
}
