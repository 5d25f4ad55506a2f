/*
 * Contract for trading an external token for per-backend tokens. The result has the shape
 * AuthToken.fromExternalAuthToken builds, with a null token for any backend the answer left
 * without one.
 */
package com.dranotix.authenticationsdk.internal.external.data.datasources

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken

internal interface ExternalDataSource {
    suspend fun loginWithExternalToken(
        backendType: String,
        language: String,
        clientId: String,
        placementId: String,
        integratorId: String,
        externalToken: String,
        createExternalGuestUser: Boolean
    ): List<Pair<AuthSource, AuthToken?>>
}
