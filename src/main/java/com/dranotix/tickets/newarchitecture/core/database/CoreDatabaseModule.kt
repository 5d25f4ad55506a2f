/*
 * Registers one Koin singleton Room CoreDatabase named core-database, built from the Context in
 * the Koin graph.
 */
package com.dranotix.tickets.newarchitecture.core.database

import android.content.Context
import androidx.room.Room
import org.koin.dsl.module

private const val CORE_DATABASE_NAME = "core-database"

val coreDatabaseModule = module {
    single<CoreDatabase> {
        Room.databaseBuilder(
            get<Context>(),
            CoreDatabase::class.java,
            CORE_DATABASE_NAME
        ).build()
    }
}
