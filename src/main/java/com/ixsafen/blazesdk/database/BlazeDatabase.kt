package com.ixsafen.blazesdk.database

import androidx.room.Room
import androidx.room.RoomDatabase
import com.ixsafen.blazesdk.AnalyticsDoNotTrackDao
import com.ixsafen.blazesdk.AnalyticsEventStore
import com.ixsafen.blazesdk.ApplicationHolder
import com.ixsafen.blazesdk.Migration5To7
import com.ixsafen.blazesdk.Migration6To7
import com.ixsafen.blazesdk.shared.BlazeSDK

/**
 * The SDK's Room database (version 7): analytics queues and the user's activity.
 */
internal abstract class BlazeDatabase : RoomDatabase() {
    abstract val analyticsTrackDao: AnalyticsEventStore
    abstract val analyticsDoNotTrackDao: AnalyticsDoNotTrackDao

    companion object {
        @Volatile
        private var instance: BlazeDatabase? = null

        /** The database, opened on first use; null until the application is known. */
        @JvmStatic
        fun instance(): BlazeDatabase? = instance ?: synchronized(this) {
            instance ?: ApplicationHolder.application?.let { application ->
                runCatching {
                    Room.databaseBuilder(application, BlazeDatabase::class.java, "blaze_database")
                        .addMigrations(Migration5To7(), Migration6To7())
                        .fallbackToDestructiveMigration(true)
                        .build()
                }.onFailure { BlazeSDK.globalThrowableCatcher(it, null) }.getOrNull()
            }.also { instance = it }
        }
    }
}
