/*
 * Keeps the table definitions in one list. Both first-time creation in BlazeDatabase_Impl and the
 * version 7 migration run that list, so new and upgraded databases get the same tables.
 */
package com.ixsafen.blazesdk.database

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Schema steps of [BlazeDatabase].
 */
internal object BlazeDatabaseMigrations {
    /**
     * IF NOT EXISTS makes each statement do nothing for a table that is already present, which is
     * why migration can run the whole list; an existing table keeps its old columns. A new table
     * must also be added to TABLES in BlazeDatabase_Impl.
     */
    val CREATE_TABLES = listOf(
        "CREATE TABLE IF NOT EXISTS `analytics_track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request` TEXT, `response` TEXT, `type` TEXT)",
        "CREATE TABLE IF NOT EXISTS `analytics_do_not_track` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `request` TEXT, `response` TEXT, `type` TEXT)",
        "CREATE TABLE IF NOT EXISTS `interactions_status` (`interaction_id` TEXT NOT NULL, `interacted_value` TEXT, PRIMARY KEY(`interaction_id`))",
        "CREATE TABLE IF NOT EXISTS `stories_pages_status` (`page_id` TEXT NOT NULL, `story_id` TEXT, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`page_id`))",
        "CREATE TABLE IF NOT EXISTS `moments_liked_status` (`moment_id` TEXT NOT NULL, `is_liked` INTEGER NOT NULL, PRIMARY KEY(`moment_id`))",
        "CREATE TABLE IF NOT EXISTS `moments_viewed` (`moment_id` TEXT NOT NULL, `is_synced` INTEGER NOT NULL, PRIMARY KEY(`moment_id`))",
    )

    /** Brings a version 5 or 6 database to version 7 by creating the tables it lacks. */
    fun migrateToVersion7(database: SupportSQLiteDatabase) {
        CREATE_TABLES.forEach(database::execSQL)
    }
}
