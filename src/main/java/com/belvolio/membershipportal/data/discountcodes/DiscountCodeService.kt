/*
 * Builds a discount-code request from member details, a validity window starting now and the
 * member's saved team, then submits it with a configured subscription key. Steps run in a fixed
 * order: connectivity check, date window, team name mapping, request assembly, API call. A
 * non-successful response becomes a generic Exception. On success the method returns Unit and
 * never reads the response body.
 */
package com.belvolio.membershipportal.data.discountcodes

import com.belvolio.membershipportal.MembershipPortal
import com.belvolio.membershipportal.data.core.PortalPreferences
import com.belvolio.membershipportal.data.discountcodes.api.DiscountCodeApi
import com.belvolio.membershipportal.data.discountcodes.models.DiscountCodeRequest
import com.belvolio.membershipportal.data.extensions.ensureSuccess
import com.belvolio.membershipportal.data.network.ConnectivityMonitor
import com.belvolio.membershipportal.domain.model.Team
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DiscountCodeService(
    private val discountCodeApi: DiscountCodeApi,
    private val coreProvider: PortalPreferences,
    private val connectivityProvider: ConnectivityMonitor
) {

    suspend fun requestDiscountCode(
        accountNumber: String,
        emailAddress: String,
        firstName: String,
        lastName: String,
        daysValid: Int,
        evoucherType: String,
        restaurantName: String,
        discountPercentage: Int
    ) {

        // Runs before any request is built, so the call is only attempted after the connectivity
        // check.
        connectivityProvider.ensureSuccess()

        // One timestamp feeds both dates, so the window is exactly daysValid days long; for
        // example, daysValid = 0 makes expiry equal to start.
        val currentTimeMillis = System.currentTimeMillis()
        val startDate = Date(currentTimeMillis)
        // Long arithmetic keeps long validity periods from overflowing
        val expiryDate = Date(currentTimeMillis + daysValid * 24L * 60 * 60 * 1000)

        // Created per call because SimpleDateFormat is not thread-safe. Locale.ROOT keeps digits
        // ASCII whatever the device locale. The Z is a quoted literal, not a zone offset.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT)
        val subscriptionKey = MembershipPortal.config.discountCodesApiKey
        // This when has no else branch, so it compiles only while every Team value is mapped; a
        // new team must be added here.
        val team = when (coreProvider.getTeamInfo().team) {
            Team.LEAFS -> "Toronto Maple Leafs"
            Team.RAPTORS -> "Toronto Raptors"
            Team.TFC -> "Toronto FC"
            Team.ARGOS -> "Toronto Argonauts"
        }

        val formattedStartDate = dateFormat.format(startDate)
        val formattedExpiryDate = dateFormat.format(expiryDate)

        val discountCodeRequest = DiscountCodeRequest(
            accountNumber = accountNumber,
            team = team,
            userEmail = emailAddress,
            firstName = firstName,
            lastName = lastName,
            discountCodeStartDate = formattedStartDate,
            discountCodeEndDate = formattedExpiryDate,
            discountCodePrefix = evoucherType,
            discountCodeTitle = restaurantName,
            discountCodePercentage = discountPercentage
        )

        // The key is read from global config on each call and passed alongside the request body.
        val response = discountCodeApi.submitDiscountCode(subscriptionKey, discountCodeRequest)

        // Any non-2xx status collapses into one generic Exception, so callers cannot tell HTTP
        // errors apart.
        if (!response.isSuccessful) {
            throw Exception("Unable to request discount code")
        }
    }
}
