/*
 * Fetches a rewards balance for scanned barcode text. It wraps the text in a QueryRequest and
 * posts it with the configured rewards key. The body string then goes to BalanceResponseParser.
 */
package com.belvolio.membershipportal.data.memberrewards

import com.belvolio.membershipportal.MembershipPortal
import com.belvolio.membershipportal.data.memberrewards.api.MemberRewardsApi
import com.belvolio.membershipportal.data.memberrewards.models.BarcodeResult
import com.belvolio.membershipportal.data.memberrewards.models.QueryRequest

class BalanceRepository(private val memberRewardsApi: MemberRewardsApi, private val balanceResponseParser: BalanceResponseParser){
    suspend fun getBalance(barCodeText: String): BarcodeResult{
        // Any failure is printed and returned as Idle, whether it comes from the network, an HTTP
        // error, malformed JSON or a missing field. This makes it indistinguishable from an
        // unrecognised status code.
        return try {
            val subscriptionKey = MembershipPortal.config.rewardsApiKey
            val request = QueryRequest(barCodeText)
            val response = memberRewardsApi.queryBalance(subscriptionKey, request)
            balanceResponseParser.parseBalance(response.string())
        } catch (e: Exception){
            e.printStackTrace()
            BarcodeResult.Idle
        }
    }
}
