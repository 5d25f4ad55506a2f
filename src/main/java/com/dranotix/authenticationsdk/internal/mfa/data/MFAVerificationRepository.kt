/*
 * Sends the verify request through MFATokenRepository's service with its Host bearer. The result
 * is true only for a successful HTTP status, and a network failure throws to the caller.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

/**
 * Asks the MFA server whether a device-verified token still holds for the member.
 */
internal class MFAVerificationRepository(private val tokenRepository: MFATokenRepository) {
    suspend fun verifyMFAToken(apiKey: String, mfaToken: String, memberId: String): Boolean =
        tokenRepository.service.verify(
            tokenRepository.bearer(),
            MFATokenRepository.MFAVerificationRequest(apiKey, mfaToken, memberId)
        ).isSuccessful
}
