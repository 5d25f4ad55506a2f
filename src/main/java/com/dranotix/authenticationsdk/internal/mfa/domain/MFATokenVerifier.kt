/*
 * Checks an MFA token through MFAVerificationRepository and returns the result. When the check
 * fails, it also saves null as the device-verified MFA token for that API key.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository
import javax.inject.Inject

internal class MFATokenVerifier @Inject constructor(
    private val verificationRepository: MFAVerificationRepository,
    private val authRepository: AuthRepository,
) {
    suspend fun verifyMFAToken(apiKey: String, mfaToken: String, memberId: String): Boolean {
        val verified = verificationRepository.verifyMFAToken(apiKey, mfaToken, memberId)
        if (!verified) {
            authRepository.saveDeviceVerifiedMFAToken(apiKey, null)
        }
        return verified
    }
}
