/*
 * Maps a JSON error string to an MFAErrorType by its type field. Null, blank, unparsable or
 * unrecognised input gives Generic.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.MFAErrorType
import javax.inject.Inject
import org.json.JSONObject

internal class WebViewClientErrorHandler @Inject constructor() {

    fun onHandleError(errorData: String?): MFAErrorType {
        if (errorData.isNullOrBlank()) {
            return MFAErrorType.Generic
        }

        val errorJson = runCatching { JSONObject(errorData) }.getOrNull()
        if (errorJson == null) {
            return MFAErrorType.Generic
        }

        // optString gives an empty string when type is missing, and takeIf turns that into null,
        // which falls to Generic. Matching is case-sensitive, so max_attempts_error also gives
        // Generic.
        return when (errorJson.optString("type").takeIf { it.isNotBlank() }) {
            "UNAUTHORIZED_USER_ERROR" -> MFAErrorType.UnauthorizedUserError
            "MAX_ATTEMPTS_ERROR" -> MFAErrorType.MaxAttemptsError
            else -> MFAErrorType.Generic
        }
    }
}
