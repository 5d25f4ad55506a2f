/*
 * Declares the Room database and a lazily opened, process-wide instance of it; callers fetch their
 * DAOs from that instance.
 */
package com.ixsafen.blazesdk.database

import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixsafen.blazesdk.AnalyticsDoNotTrackDao
import com.ixsafen.blazesdk.AnalyticsEventStore
import com.ixsafen.blazesdk.ApplicationHolder
import com.ixsafen.blazesdk.InteractionStatusDao
import com.ixsafen.blazesdk.MomentLikedStatusDao
import com.ixsafen.blazesdk.MomentViewedDao
import com.ixsafen.blazesdk.StoryPageDao
import com.ixsafen.blazesdk.Migration5To7
import com.ixsafen.blazesdk.Migration6To7
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * The SDK's Room database (version 7): analytics queues and the user's activity (read story pages, liked and viewed moments, interaction answers).
 */
internal abstract class BlazeDatabase : RoomDatabase() {
    abstract val analyticsTrackDao: AnalyticsEventStore
    abstract val analyticsDoNotTrackDao: AnalyticsDoNotTrackDao
    abstract val storyPageDao: StoryPageDao
    abstract val momentsLikedDao: MomentLikedStatusDao
    abstract val momentsViewedDao: MomentViewedDao
    abstract val interactionStatusDao: InteractionStatusDao

    companion object {
        /**
         * Volatile so that the unlocked first read sees an instance published by another thread's
         * synchronized block.
         */
        @Volatile
        private var instance: BlazeDatabase? = null

        /** The database, opened on first use; null until the application is known. */
        @JvmStatic
        fun instance(): BlazeDatabase? = instance ?: synchronized(this) {
            // The value is rechecked under the lock, so two racing callers build only one
            // database. A null application or a failed build stores null, so the next call tries
            // again. A build failure is passed to BlazeSDK.globalThrowableCatcher.
            instance ?: ApplicationHolder.application?.let { application ->
                runCatching {
                    // The destructive fallback lets Room drop and recreate the tables when no
                    // registered migration covers the stored version, which loses queued analytics
                    // and saved activity.
                    Room.databaseBuilder(application, BlazeDatabase::class.java, "blaze_database")
                        .addMigrations(Migration5To7(), Migration6To7())
                        .fallbackToDestructiveMigration(true)
                        .build()
                }.onFailure { BlazeSDK.globalThrowableCatcher(it, null) }.getOrNull()
            }.also { instance = it }
        }
    }
}
