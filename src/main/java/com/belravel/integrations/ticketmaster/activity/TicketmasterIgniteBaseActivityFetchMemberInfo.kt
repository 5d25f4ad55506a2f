/*
 * Asks the authentication SDK for the signed-in user's details in the caller's coroutine scope
 * and, on success, takes the second dot-separated segment of the Archtics member id and reports it
 * to the ticketing listeners as a Ticketmaster result. Errors and missing ids are only logged.
 */
package com.belravel.integrations.ticketmaster.activity

import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.authenticationsdk.TMMemberInfo
import com.belravel.common.android.thirdparty.TicketingProviderType
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager
import com.belravel.common.android.util.DLog
import kotlinx.coroutines.CoroutineScope

internal fun CoroutineScope.fetchMemberInfo(
    tmAuthentication: TMAuthentication,
    activity: TicketmasterIgniteBaseActivity
) = tmAuthentication.fetchUserDetails(this@fetchMemberInfo) { tmMemberInfoEither: Either<com.dranotix.authenticationsdk.Error, TMMemberInfo> ->
    DLog.v(activity.TAG, "TM fetch member info successful with info=$tmMemberInfoEither")
    when (tmMemberInfoEither) {
        is Either.Error -> {
            val error: com.dranotix.authenticationsdk.Error =
                tmMemberInfoEither.error
            DLog.v(
                activity.TAG,
                "Error getting tmMemberInfo $error"
            )
        }
        is Either.Data -> {
            // Successful member info retrieval
            DLog.v(activity.TAG, "TM memberInfo is not null")
            // If archticsMember or its memberId is null, nothing is logged or sent.
            tmMemberInfoEither.data.archticsMember?.memberId?.let {
                try {
                    // For an id such as "abc.123.x" this yields "123". An id with no dot throws
                    // here, and the catch below logs it, so no listener is notified.
                    val tmMemberId = it.split(".")[1]
                    DLog.v(activity.TAG, "check member id: $tmMemberId")
                    YinzThirdPartyIntegrationManager.notifyTicketingListeners(
                        TicketingProviderType.TICKETMASTER,
                        true,
                        "",
                        tmMemberId
                    )
                } catch (e: Exception) {
                    DLog.v(activity.TAG, e.toString())
                    e.printStackTrace()
                }
            }

        }
    }
}
