package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.datamanager

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.dranotix.authenticationsdk.internal.newarchitecture.base.BaseResult
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.DbStoredDeviceKeyData
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.local.SafetixDeviceKeyLocalDataSource
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.domain.result.DeviceBindingError
import com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.local.keystore.model.DbDeviceKey

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import org.koin.core.annotation.Factory

/**
 * A Data Store for [DbDeviceKey] about the bound device.
 * This class is responsible for persisting the Device Key to a Data Store as a JSON string.
 * NOTE: this only supports storing a single device key.
 *
 * This is backed by Preferences DataStore but clients will never know this.
 */
@Factory
internal class SafetixDeviceKeyDataStore(
    private val prefsDataStore: DataStore<Preferences>,
    private val moshi: Moshi,
) : SafetixDeviceKeyLocalDataSource {
    /**
     * DEVICE_KEY_PREFS_PATH is the only key written, so storing any value overwrites the single
     * device key slot.
     */
    private companion object {
        /**
         * Value stored under [DEVICE_KEY_PREFS_PATH] when a recovery was attempted and no device key was found.
         * Allows us to differentiate between no data with recovery never attempted vs recovery attempted and resulted in no data.
         */
        @Deprecated("Do not use")
        const val EMPTY_AFTER_ATTEMPTED_RECOVERY = "empty_after_attempted_recovery"
        /**
         * Changing this key name would orphan any value already persisted under "device_key".
         */
        val DEVICE_KEY_PREFS_PATH = stringPreferencesKey("device_key")
    }

    /**
     * Lazy, so the adapter is built once per instance, on first use.
     */
    private val jsonAdapter: JsonAdapter<DbDeviceKey> by lazy {
        moshi.adapter(DbDeviceKey::class.java)
    }

    /**
     * Gets all the device key data.
     * Possible preferences values:
     * - Exists [device key JSON string] ->  success [DbStoredDeviceKeyData.Exists] (highest success state)
     * - Null (no data) -> failure [DeviceBindingError.DeviceKeyNotAvailable] (lowest failure state)
     */

    override suspend fun getDeviceKeyData(): BaseResult<DbStoredDeviceKeyData, DeviceBindingError> {
        // Only the current snapshot is read: first() takes one emission and then stops collecting.
        return prefsDataStore.data.map {
            val deviceKeyJsonString = it[DEVICE_KEY_PREFS_PATH]
                // Every branch other than a parsed key yields DeviceKeyNotAvailable, so callers
                // cannot tell a missing value from an unreadable one.
                when {
                    deviceKeyJsonString != null -> {
                        try {
                            val dbDeviceKey = jsonAdapter.fromJson(deviceKeyJsonString)
                            // fromJson can return null, for example when the stored JSON is the
                            // literal null.
                            if (dbDeviceKey == null) {
                                BaseResult.SpecificError(DeviceBindingError.DeviceKeyNotAvailable())
                            } else {
                                BaseResult.Success(
                                    DbStoredDeviceKeyData.Exists(
                                        dbDeviceKey = dbDeviceKey
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // Parsing failures are reported as a missing device key.
                            BaseResult.SpecificError(
                                DeviceBindingError.DeviceKeyNotAvailable(e.message)
                            )
                        }
                    }
                    else -> BaseResult.SpecificError(DeviceBindingError.DeviceKeyNotAvailable())
                }
            }.first()
    }

    /**
     * Stores the device key data, replacing any existing value.
     */
    override suspend fun storeDeviceKeyData(data: DbStoredDeviceKeyData) {
        // The edit is applied atomically, and it suspends until the value is persisted.
        prefsDataStore.edit {
            // Exhaustive over DbStoredDeviceKeyData, so adding a subtype will not compile until it
            // is handled here.
            val newDeviceKeyDataString = when (data) {
                DbStoredDeviceKeyData.EmptyAfterRecoveryAttempt -> {
                    EMPTY_AFTER_ATTEMPTED_RECOVERY
                }
                is DbStoredDeviceKeyData.Exists -> {
                    jsonAdapter.toJson(data.dbDeviceKey)
                }
            }
            // Unconditional overwrite: the previous value is always replaced, whichever subtype is
            // being stored.
            it[DEVICE_KEY_PREFS_PATH] = newDeviceKeyDataString
        }
    }
}
