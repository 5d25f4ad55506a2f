/*
 * Sends one request; while no API service exists, the call returns null and nothing is posted.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.user_activity.models.requests.UserActivityRequest

/**
 * Posts the user's activity to the activity service.
 */
internal object UserActivityRemoteDataSource {
    suspend fun addInteraction(request: UserActivityRequest) = ApiServiceFactory.blazeApi?.postUserActivity(userActivityRequest = request)
}
