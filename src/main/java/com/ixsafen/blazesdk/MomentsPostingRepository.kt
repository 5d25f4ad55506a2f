package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.features.moments.models.local.MomentViewed
import com.ixsafen.blazesdk.features.stories.models.local.StoryPageStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

internal object MomentsPostingRepository {

    /**
     * Null when the database is not available; counts then read as zero and nothing is posted.
     */
    private val storyPageDao: StoryPageDao? = BlazeDatabase.instance()?.storyPageDao
    private val momentsViewedDao: MomentViewedDao? = BlazeDatabase.instance()?.momentsViewedDao
    private val repository: UserActivitySync = SdkRegistry.appRepository

    /**
     * Falls back to 10 when the config value is missing or not a number.
     */
    private val storyPageLimit = AppConfigManager.appConfig?.configurations?.activitySyncMinAllowedBatchSize?.toIntOrNull() ?: 10
    private val momentsViewedLimit = AppConfigManager.appConfig?.configurations?.activitySyncTimeIntervalInSeconds?.toIntOrNull() ?: 20

    val ioCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val helper: BackgroundTaskLauncher = BackgroundTaskLauncher(momentsViewedLimit * 1000L)

    // Posts the stored story page and moment viewed actions read from the StoryPageDao and MomentViewedDao
    suspend fun postUserActivity(minThreshold: Int = storyPageLimit) {
        // check if there are at least minThreshold items in the database
        val storyPageCount = storyPageDao?.count() ?: 0
        val momentsViewedCount = momentsViewedDao?.count() ?: 0
        // Returns early when both stores are empty or the combined count is below the threshold,
        // e.g. 4 pages plus 3 views with a threshold of 10.
        if (storyPageCount + momentsViewedCount <= 0 || storyPageCount + momentsViewedCount < minThreshold) return
        // get the stored story pages from the dao
        val topOfStoryPages: List<StoryPageStatus> = if (storyPageCount > 0) {
            // Skips the query when the count is zero, and uses an empty list when the dao is null.
            storyPageDao?.getAll() ?: emptyList()
        } else {
            emptyList()
        }
        // get the stored moments viewed from the dao
        val topOfMomentsViewed: List<MomentViewed> = if (momentsViewedCount > 0) {
            @Suppress("UNCHECKED_CAST")
            momentsViewedDao?.getAll() as List<MomentViewed>? ?: emptyList()
        } else {
            emptyList()
        }

        // post the stored actions
        repository.markItemsSynced(topOfStoryPages, topOfMomentsViewed)
    }
}
