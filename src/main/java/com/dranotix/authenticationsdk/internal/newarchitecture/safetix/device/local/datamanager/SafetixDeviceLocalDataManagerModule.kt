/*
 * Provides the Preferences DataStore named device_key as a Koin singleton, backed by a Context
 * extension property.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

import org.koin.core.annotation.Module
import org.koin.core.annotation.Single

/**
 * The delegate yields the same DataStore on every access, so the singleton and any other users
 * share one instance.
 */
internal val Context.deviceKeyDataStore: DataStore<Preferences> by preferencesDataStore("device_key")

/**
 * Module that exposes the data stores.
 */
@Module
class SafetixDeviceLocalDataManagerModule {
    @Single
    fun deviceKeyDataStore(context: Context): DataStore<Preferences> = context.deviceKeyDataStore
}
