/*
 * A Room migration that takes the schema from version 5 directly to version 7 by calling the
 * shared version-7 migration routine.
 */
package com.ixsafen.blazesdk

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.ixsafen.blazesdk.database.BlazeDatabaseMigrations

class Migration5To7 : Migration(5, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        BlazeDatabaseMigrations.migrateToVersion7(database)
    }
}
