/*
 * Brings the local login stores in line with the tickets SDK's current authentication and returns
 * the member's details. It reads the authentication from TicketsSDKSingleton and writes one access
 * token per authentication source into TokenManager. It then fetches the user details and saves a
 * successful result through UserInfoManager.
 */
package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.Error
import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.UnauthorizedException

/**
 * Copies the session's tokens to the tickets SDK and fetches the member's details. Without an
 * authentication there is nothing to load (null); without a session it throws
 * UnauthorizedException; a failed fetch gives null.
 */
internal suspend fun loadMemberDetails(fragment: Fragment): TMMemberInfo? {
    val context = fragment.requireContext().applicationContext
    val authentication = TicketsSDKSingleton.getTMAuthentication() ?: return null
    val tokenManager = TokenManager.getInstance(context)
    // Every source's slot is overwritten with whatever getToken returns for that source, so a
    // source without a token also replaces what TokenManager held before.
    AuthSource.entries.forEach { source ->
        tokenManager.setAccessToken(TMLoginApi.BackendName.valueOf(source.backendName), authentication.getToken(source))
    }
    // Only Error.NotLoggedIn escalates to an exception; any other error type comes back as null,
    // the same as having no authentication.
    return when (val details = authentication.fetchUserDetails()) {
        is Either.Data -> details.data.also { UserInfoManager.getInstance(context).storeMemberInfo(it) }
        is Either.Error -> if (details.error is Error.NotLoggedIn) throw UnauthorizedException("no session") else null
    }
}

/**
 * Maps each source to the exact BackendName constant name that valueOf looks up; MFX becomes
 * "MICROFLEX", and a name with no matching constant would make valueOf throw
 * IllegalArgumentException.
 */
private val AuthSource.backendName
    get() = when (this) {
        AuthSource.ARCHTICS -> "ARCHTICS"
        AuthSource.HOST -> "HOST"
        AuthSource.MFX -> "MICROFLEX"
    }
