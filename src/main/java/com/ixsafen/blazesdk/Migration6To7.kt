/*
 * Room migration from schema version 6 to 7, which hands the schema changes to
 * BlazeDatabaseMigrations.migrateToVersion7.
 */
package com.ixsafen.blazesdk

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixsafen.blazesdk.database.BlazeDatabaseMigrations

internal class Migration6To7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        BlazeDatabaseMigrations.migrateToVersion7(database)
    }
}
