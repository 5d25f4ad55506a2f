/*
 * Stores interaction statuses in the local database and reports user activity to the remote
 * service, then brings the user and stories repositories up to date with the same interactions.
 * Status writes swallow every throwable, pass it to the SDK-wide catcher and return null, so
 * callers get null both when no database exists and on failure. sendUserActivity only syncs the
 * repositories after a remote success, and markInteractionsSynced saves every status before the
 * single sync call.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.interactions.models.local.InteractionStatus
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.user_activity.models.requests.UserActivityRequest
import com.ixsafen.blazesdk.user_activity.models.requests.UserActivityType
import com.ixsafen.blazesdk.user_activity.models.responses.UserActivityInteraction
import java.util.HashMap

internal object InteractionStorage {
    @JvmField
    val map = HashMap<Any?, Any?>()

    /**
     * Returns the insert's result, or null when there is no database, the DAO is null, or any step
     * throws.
     */
    suspend fun saveInteractionStatus(interactionStatus: InteractionStatus): Long? = try {
        val db = BlazeDatabase.instance() ?: return null

        (db.interactionStatusDao as InteractionStatusDaoImpl?)?.insert(interactionStatus)
    } catch (e: Throwable) {
        BlazeSDK.globalThrowableCatcher.invoke(e, null)
        null
    }

    suspend fun sendUserActivity(
        interactionType: String,
        id: String,
        contentId: String,
    ): Any? {
        // Sends one activity entry built from the three arguments; the whole call runs inside
        // safeApiCall so failures come back as a result value.
        val result = SafeApiCall.safeApiCall {
            UserActivityRemoteDataSource.addInteraction(
                UserActivityRequest(
                    interactions = listOf(
                        UserActivityType(
                            type = interactionType,
                            id = id,
                            contentId = contentId
                        )
                    )
                )
            )
        }

        // A failure is only logged; no repository is touched.
        if (result is ErrorResultBase) {
            logE("sendUserActivity: onFailure($result)")
        }

        if (result is BlazeInternalRemoteSuccess<*>) {
            logI("sendUserActivity: onSuccess(${result.value})")
            // On success the repositories are synced with a single interaction made from id and
            // contentId.
            val interactions = listOf(
                UserActivityInteraction(
                    id,
                    contentId,
                )
            )

            syncInteractions(interactions)
        }

        // The raw result goes back to the caller whether it succeeded or failed.
        return result
    }

    /**
     * Stores each answer the activity service reports as its interaction's status.
     */
    suspend fun markInteractionsSynced(interactions: List<UserActivityInteraction>) {
        // Saves run one after another in list order, and the repositories are synced once after
        // all of them.
        interactions.forEach { saveInteractionStatus(InteractionStatus(it.interactionId, it.responseId)) }
        syncInteractions(interactions)
    }

    suspend fun syncInteractions(interactions: List<UserActivityInteraction>) {
        // The user repository is synced before the stories repository, each with the full list.
        ServiceLocator.userRepository.syncInteractions(interactions)
        ServiceLocator.storiesRepository.syncInteractions(interactions)
    }
}
