/*
 * Keeps one geo location code as JSON in the app's shared preferences, under a file name that
 * differs between production and UAT. validateGeoLocation checks an incoming code against ISO
 * country codes before storing it. validateGeoRestriction compares a list of allowed codes with
 * the stored one. Failures while reading or writing storage are reported to the SDK's global
 * catcher and are not thrown.
 */
package com.ixsafen.blazesdk

import android.content.Context
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.google.gson.Gson
import java.util.Locale

internal object GeoLocationStore {

    fun getGeoLocation(): String? {
        return try {
            val sharedPreferences =
                ApplicationHolder.application?.getSharedPreferences(
                    if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences",
                    Context.MODE_PRIVATE
                )
            // A missing key or an absent application leaves an empty or null string, which Gson
            // turns into a null location.
            val preferenceString = sharedPreferences?.getString("shared_preferences_geo_location", "")
            Gson().fromJson(preferenceString, String::class.java)
        } catch (error: Throwable) {
            BlazeSDK.globalThrowableCatcher(error, null)
            null
        }
    }

    fun setGeoLocation(geoLocation: String?) {
        try {
            val sharedPreferencesEditor =
                ApplicationHolder.application?.getSharedPreferences(
                    if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences",
                    Context.MODE_PRIVATE
                )?.edit()
            sharedPreferencesEditor?.apply {
                putString(
                    "shared_preferences_geo_location",
                    Gson().toJson(geoLocation) ?: "",
                )
            }?.apply()
        } catch (error: Throwable) {
            BlazeSDK.globalThrowableCatcher(error, null)
        }
    }

    internal fun validateGeoRestriction(geoRestriction: List<String>?): ConstructorMarkerBase {
        return try {
            // An absent or empty restriction list, or no stored location, counts as allowed.
            if (geoRestriction.isNullOrEmpty() || getGeoLocation().isNullOrEmpty()) {
                InternalSuccess(true)
            } else {
                // Matching ignores case, so a stored "us" passes a restriction of ["US", "CA"].
                val matchingGeoRestriction = geoRestriction.any { it.equals(getGeoLocation(), true) }
                if (matchingGeoRestriction) {
                    InternalSuccess(true)
                } else {
                    InternalError(ErrorSource.GENERAL, ErrorCode.INVALID_GEO_RESTRICTION_CODE, "Geo code is not supported")
                }
            }
        } catch (e: Exception) {
            InternalError(ErrorSource.GENERAL, ErrorCode.INVALID_GEO_RESTRICTION_CODE, e.message ?: "Invalid country code")
        }
    }

    internal fun validateGeoLocation(geoLocation: String?): ConstructorMarkerBase {
        try {
            // Null is accepted and clears the stored location. Any other code must equal an ISO
            // 3166 two-letter country code, ignoring case, so "gb" passes and "UK" fails.
            if (geoLocation == null || Locale.getISOCountries().any { it.equals(geoLocation, true) }) {
                setGeoLocation(geoLocation)
                return InternalSuccess(true)
            } else {
                // Thrown only to reach the catch below, which turns its message into the error
                // result.
                throw IllegalArgumentException("Invalid geo location code -> $geoLocation")
            }
        } catch (e: Exception) {
            return InternalError(ErrorSource.GENERAL, ErrorCode.INVALID_GEO_RESTRICTION_CODE, e.message ?: "Invalid geo location code")
        }
    }
}
