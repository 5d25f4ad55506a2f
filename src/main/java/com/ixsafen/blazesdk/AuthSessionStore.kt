package com.ixsafen.blazesdk

import android.annotation.SuppressLint
import android.content.Context
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.user_management.models.requests.TokenData
import com.ixsafen.blazesdk.user_management.models.requests.UserManagementExternalIdRequest
import com.ixsafen.blazesdk.user_management.models.requests.UserManagementRefreshTokenRequestNew
import com.ixsafen.blazesdk.user_management.models.responses.UserManagementResponse
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.runBlocking
import retrofit2.Response

/**
 * Centralized auth/session token read, write, and refresh.
 *
 * ## Single refresh flow
 * `refreshTokenAndLock` then `requestTokenRefresh` then `saveTokensFromResponse` then `saveTokens`.
 * - Only one refresh runs at a time; concurrent callers wait until it finishes.
 *
 * When we have both an access token and a refresh token, we first try a refresh with them.
 * When that fails (or we have no tokens), we make a second request with the external id only.
 */
internal object AuthSessionStore {
    /** Ensures only one token refresh request runs at a time. */
    private val refreshInProgress = AtomicBoolean(false)
    /** Emits when a refresh run finishes so waiters can continue. */
    private val refreshEvents = MutableSharedFlow<Unit>(extraBufferCapacity = Int.MAX_VALUE)

    /** Current access token from storage. */
    fun getAccessToken(): String? = runCatchingNonCriticalNoThrow {
        // Picks the preferences file by environment, so production and UAT tokens never share
        // storage.
        val value =
            if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
        val token = ApplicationHolder.application?.getSharedPreferences(
            value,
            Context.MODE_PRIVATE
        )?.getString("shared_preferences_access_token", "")
        // Values are stored as JSON strings; a missing key yields an empty string, which parses to
        // null, and a parse failure also ends as null.
        Gson().fromJson(token, String::class.java)
    }.getOrNull()

    /** External user id from storage (null when cleared). */
    fun getExternalUserId(): String? = runCatchingNonCriticalNoThrow {
        val value =
            if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
        val id = ApplicationHolder.application?.getSharedPreferences(
            value,
            Context.MODE_PRIVATE
        )?.getString("shared_preferences_external_user_id", "")
        Gson().fromJson(id, String::class.java)
    }.getOrNull()

    /** Refresh token from storage; null when never saved or cleared. */
    fun getRefreshToken(): String? = runCatchingNonCriticalNoThrow {
        val value =
            if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
        // Reads the key "shared_preferences_refreshed_token", the same key saveTokens writes the
        // refresh token under.
        val refreshToken = ApplicationHolder.application
            ?.getSharedPreferences(
                value,
                Context.MODE_PRIVATE
            )?.getString("shared_preferences_refreshed_token", "")

        Gson().fromJson(refreshToken, String::class.java)
    }.getOrNull()

    /** Blaze user id from storage. */
    fun getBlazeUserId(): String? = runCatchingNonCriticalNoThrow {
        val value =
            if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
        val userId = ApplicationHolder.application
            ?.getSharedPreferences(value, Context.MODE_PRIVATE)
            ?.getString("shared_preferences_blaze_user_id", "")
        Gson().fromJson(userId, String::class.java)
    }.getOrNull()

    /** Write access + refresh token to storage (called from saveTokensFromResponse). */
    @SuppressLint("CommitPrefEdits")
    private fun saveTokens(accessToken: String?, refreshToken: String?) {
        // Access and refresh tokens are written in separate edits, so one can be saved while the
        // other fails.
        runCatchingNonCriticalNoThrow {
            val value =
                if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            ApplicationHolder.application
                ?.getSharedPreferences(value, Context.MODE_PRIVATE)
                ?.edit()?.putString(
                    "shared_preferences_access_token",
                    Gson().toJson(accessToken) ?: ""
                )?.apply()
        }
        runCatchingNonCriticalNoThrow {
            val value =
                if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            ApplicationHolder.application
                ?.getSharedPreferences(value, Context.MODE_PRIVATE)
                ?.edit()?.putString(
                    "shared_preferences_refreshed_token",
                    Gson().toJson(refreshToken) ?: ""
                )?.apply()
        }
    }

    /** Persist userId to storage (saveTokensFromResponse). */
    @SuppressLint("CommitPrefEdits")
    private fun setBlazeUserId(userId: String?) {
        runCatchingNonCriticalNoThrow {
            val value =
                if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
            ApplicationHolder.application
                ?.getSharedPreferences(value, Context.MODE_PRIVATE)
                ?.edit()?.putString(
                    "shared_preferences_blaze_user_id",
                    Gson().toJson(userId) ?: ""
                )?.apply()
        }
    }

    /**
     * Persist external id to storage. Called from refreshTokenAndLock when the stored external id
     * differs from the requested one. Null removes the entry.
     */
    @SuppressLint("CommitPrefEdits")
    private fun setExternalUserId(externalUserId: String?) {
        // A null id removes the key instead of storing the JSON "null", so getExternalUserId reads
        // null afterwards.
        if (externalUserId != null) {
            runCatchingNonCriticalNoThrow {
                val value =
                    if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
                ApplicationHolder.application
                    ?.getSharedPreferences(value, Context.MODE_PRIVATE)
                    ?.edit()?.putString(
                        "shared_preferences_external_user_id",
                        Gson().toJson(externalUserId) ?: ""
                    )?.apply()
            }
        } else {
            runCatchingNonCriticalNoThrow {
                val value =
                    if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
                ApplicationHolder.application
                    ?.getSharedPreferences(value, Context.MODE_PRIVATE)
                    ?.edit()?.remove("shared_preferences_external_user_id")?.apply()
            }
        }
    }

    /**
     * Read accessToken/refreshToken/userId from response and persist. Called after a token request.
     * Returns Unit only when tokens were saved, null otherwise.
     */
    private fun saveTokensFromResponse(response: Response<*>): Unit? =
        runCatchingNonCriticalNoThrow {
            // A response counts as saved only when it succeeded and carries both a non-blank
            // access and refresh token; otherwise nothing is written.
            if (response.isSuccessful) {
                (response.body() as UserManagementResponse?)?.let {
                    if (!it.accessToken.isNullOrBlank() && !it.refreshToken.isNullOrBlank()) {
                        saveTokens(it.accessToken, it.refreshToken)
                        // The user id is written only alongside tokens, and may be stored as null
                        // when the body lacks it.
                        setBlazeUserId(userId = it.userId)
                        return@runCatchingNonCriticalNoThrow Unit
                    }
                }
            }
            null
        }.getOrNull()

    /**
     * One API call to get a token. Not locked (single-flight enforced by refreshTokenAndLock).
     *
     * Path 1 (access token + refresh token present): request with accessToken, refreshToken, blazeUserId, externalId.
     * Path 2 (otherwise, or when path 1 saved no tokens): request with the external id only.
     */
    private fun requestTokenRefresh(): Response<*>? =
        runCatchingNonCriticalNoThrow {
            // All four values are read from storage at call time, after refreshTokenAndLock may
            // have replaced the external id.
            val token = getAccessToken()
            val refreshedToken = getRefreshToken()
            val externalId = getExternalUserId()
            val blazeUserId = getBlazeUserId()

            // If refresh is possible save response token and return
            if (!token.isNullOrBlank() && !refreshedToken.isNullOrBlank()) {
                val response = runCatchingNonCriticalNoThrow {
                    // Path 1 only returns if we saved tokens from its response; otherwise fall through to Path 2.
                    runBlocking(Dispatchers.IO) {
                        val refreshTokenRequest = UserManagementRefreshTokenRequestNew(
                            tokenData = TokenData(accessToken = token, refreshToken = refreshedToken, userId = blazeUserId),
                            externalUserId = externalId,
                        )
                        ApiServiceFactory.blazeApi?.refreshToken(
                            apiKey = BlazeSDK.apiKey,
                            userManagementRefreshTokenRequestNew = refreshTokenRequest,
                        )
                    }
                }.getOrNull()
                // A Path 1 response that saved no tokens is dropped, and the code falls through to
                // the external-id request.
                if (response != null && saveTokensFromResponse(response) != null) return@runCatchingNonCriticalNoThrow response
            }
            val response = runCatchingNonCriticalNoThrow {
                runBlocking(Dispatchers.IO) {
                    // The external id is sent both as userId and externalUserId; when it is null
                    // the request still goes out.
                    ApiServiceFactory.blazeApi?.initUserManagement(apiKey = BlazeSDK.apiKey, userManagementExternalIdRequest = UserManagementExternalIdRequest(externalId))
                }
            }.getOrNull()
            if (response != null) {
                if (saveTokensFromResponse(response) != null) return@runCatchingNonCriticalNoThrow response
                // The caller still gets a response that saved nothing, so the result can be
                // non-null while storage holds the old tokens.
                return@runCatchingNonCriticalNoThrow response // still return the response even when no tokens were saved
            }
            null
        }.getOrNull()

    /**
     * Single-flight refresh.
     * The caller that wins the lock stores the requested external id if it differs, runs the request,
     * releases the lock and notifies waiters.
     * When another thread is already refreshing, we wait for refreshEvents then:
     * - if preferRetryOnFailure → run the refresh again ourselves;
     * - else return Pair(accessToken from storage, null).
     */
    fun refreshTokenAndLock(
        normalizedExternalUserIdForAuth: String? = getExternalUserId(),
        preferRetryOnFailure: Boolean = false,
    ): Pair<String?, Response<*>?> = runCatchingNonCriticalNoThrow {
        val current = getExternalUserId()
        // Only the caller that flips the flag from false to true runs the request; every exit in
        // this branch resets the flag and emits.
        if (refreshInProgress.compareAndSet(false, true)) {
            // Storing the requested id before the request makes requestTokenRefresh use it, and a
            // null request clears the stored id.
            if (current != normalizedExternalUserIdForAuth)
                setExternalUserId(normalizedExternalUserIdForAuth)
            requestTokenRefresh()?.let { response ->
                refreshInProgress.set(false)
                // The flow has unlimited extra buffer, so tryEmit does not fail even when no
                // waiter is collecting.
                refreshEvents.tryEmit(Unit)
                Pair(getAccessToken(), response)
            } ?: run {
                refreshInProgress.set(false)
                refreshEvents.tryEmit(Unit)
                Pair(null, null)
            }
        } else {
            // Blocks the calling thread until the refresh in progress ends; one that ended before the
            // wait began is not waited for.
            runBlocking { refreshEvents.onSubscription { if (!refreshInProgress.get()) emit(Unit) }.first() }
            if (preferRetryOnFailure) {
                // The retry passes preferRetryOnFailure as false, so a second wait returns the
                // stored token rather than looping.
                return@runCatchingNonCriticalNoThrow refreshTokenAndLock(normalizedExternalUserIdForAuth)
            } else {
                return@runCatchingNonCriticalNoThrow getAccessToken()?.let { Pair(it, null) }
                    ?: Pair(null, null)
            }
        }
    }.getOrNull() ?: Pair(null, null)
}
