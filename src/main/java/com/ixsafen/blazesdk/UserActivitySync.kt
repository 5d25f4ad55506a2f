/*
 * Keeps local story-page and moment activity in line with the server. processUserActivity fetches
 * remote activity and applies viewed, liked and interaction statuses through the registry
 * repositories and the database. markItemsSynced posts local views and flags those rows as synced
 * only after a successful call. syncUserActivity may post activity when a feature flag is on, then
 * wipes the local caches. Errors inside the try blocks go to the global throwable catcher instead
 * of being thrown.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.features.moments.models.local.MomentLikedStatus
import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed
import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.user_activity.models.requests.UserActivityRequest
import com.ixsafen.blazesdk.user_activity.models.responses.UserActivity

internal object UserActivitySync {

    /**
     * Each let is called without a null check, so every block runs even when its repository is
     * unset; only a missing database instance turns a delete into a no-op.
     */
    @JvmStatic
    fun clearLocalCaches() {
        // Clear story page statuses
        (SdkRegistry.storiesRepository as? Any).let {
            BlazeDatabase.instance()?.storyPageDao?.deleteAll()
        }

        // Clear moment liked & viewed
        (SdkRegistry.userRepository as? Any).let {
            BlazeDatabase.instance()?.momentsLikedDao?.deleteAll()
            BlazeDatabase.instance()?.momentsViewedDao?.deleteAll()
        }

        // Clear interaction statuses if available
        (SdkRegistry.sessionRepository as? Any).let {
            // Only the interaction delete is guarded, because the cast to InteractionStatusDaoImpl
            // throws if the DAO has another type.
            try {
                (BlazeDatabase.instance()?.interactionStatusDao as InteractionStatusDaoImpl?)?.deleteAll()
            } catch (t: Throwable) {
                BlazeSDK.globalThrowableCatcher(t, null)
            }
        }
    }

    suspend fun processUserActivity() {
        // Any result other than a success ends the call without touching local state.
        val result = SafeApiCall.safeApiCall(false) { fetchUserActivityCoroutine() }
        if (result !is BlazeInternalRemoteSuccess<*>) return

        // The success value must be a UserActivity, or this cast throws out of the function.
        val remote = result.value as UserActivity

        // Apply remote statuses

        SdkRegistry.storiesRepository.markViewedStoryPages(remote.viewedStoryPages)

        SdkRegistry.userRepository.markViewedMoments(remote.viewedMoments)

        (SdkRegistry.userRepository as? Any).let {
            try {
                // The whole loop shares one try, so one failing moment stops the rest from being
                // stored and propagated.
                remote.likedMoments.forEach { momentId ->
                    val status = MomentLikedStatus(momentId, true)
                    val response = BlazeDatabase.instance()?.momentsLikedDao?.insert(status)
                    // An insert result of -1 is treated as an existing row, which is then updated
                    // in place.
                    if (response == -1L) {
                        BlazeDatabase.instance()?.momentsLikedDao?.updateLiked(
                            status.momentId,
                            status.isLiked
                        )
                    }
                    // Propagate the new liked status
                    MomentsLikedStateUpdater.updateLiked(null, status.momentId, status.isLiked, false)
                }
            } catch (t: Throwable) {
                BlazeSDK.globalThrowableCatcher(t, null)
            }
        }

        // Sync interactions to match remote responses
        SdkRegistry.sessionRepository.markInteractionsSynced(remote.interactionResponses)
    }

    /**
     * Only IDs are sent; on a failed post the rows stay unflagged.
     */
    suspend fun markItemsSynced(
        viewedStoryPages: List<StoryPageStatus>,
        viewedMoments: List<MomentViewed>
    ) {
        val storyPageIds = viewedStoryPages.map { it.pageId }
        val viewedMomentIds = viewedMoments.map { it.momentId }
        val request = UserActivityRequest(viewedMomentIds, storyPageIds)
        val success = SafeApiCall.safeApiCall(false) { SessionHolder.blazeApi?.postUserActivity(userActivityRequest = request) }
        if (success !is BlazeInternalRemoteSuccess<*>) return

        try {
            // The flags are set on the caller's objects before they are written, so they stay set
            // in memory even if the write fails.
            viewedStoryPages.forEach { it.isSynced = true }
            BlazeDatabase.instance()?.storyPageDao?.insertMany(viewedStoryPages)

            viewedMoments.forEach { it.isSynced = true }
            BlazeDatabase.instance()?.momentsViewedDao?.insertMany(viewedMoments)
        } catch (t: Throwable) {
            BlazeSDK.globalThrowableCatcher(t, null)
        }
    }

    /**
     * clearLocalCaches runs whether or not the flag is on; any throw becomes
     * UserActivityDataFailure.
     */
    suspend fun syncUserActivity(): BlazeInternalRemoteResponse = try {
        if (FeatureFlagChecker.isEnabled()) {
            MomentsPostingRepository.postUserActivity(0)
        }

        // Clear all local caches
        clearLocalCaches()

        BlazeInternalRemoteSuccess((Unit))
    } catch (t: Throwable) {
        BlazeSDK.globalThrowableCatcher(t, null)
        UserActivityDataFailure()
    }
}
