/*
 * Turns the rewards JSON into a BarcodeResult, choosing the case from the status code at index 1
 * of the result array.
 */
package com.belvolio.membershipportal.data.memberrewards

import com.belvolio.membershipportal.data.memberrewards.models.BarcodeResult
import org.json.JSONObject

class BalanceResponseParser {
    fun parseBalance(input: String): BarcodeResult{
        val rootObject = JSONObject(input)
        val resultArray = rootObject.getJSONArray("result")
        // 0 yields Scanned, 150 yields Cancelled and any other code yields Idle. A missing key or
        // index throws a JSONException.
        return when(resultArray.getInt(1)){
            0 -> {
                val cardArray = resultArray.getJSONArray(5).getJSONArray(0)
                val isoNumber = cardArray.getString(0)
                val serialNumber = cardArray.getString(1)
                // A non-numeric balance string throws a NumberFormatException.
                val balance = cardArray.getString(5).toFloat()
                // A 4-character ISO and an 8-character serial give the ISO plus 4 zeros plus the
                // serial, 16 characters in all. If the ISO is already long enough, nothing is
                // padded.
                val barcode = isoNumber.padEnd(16 - serialNumber.length, '0') + serialNumber
                BarcodeResult.Scanned(balance, barcode)
            }
            150 ->{
                BarcodeResult.Cancelled
            }
            else ->{
                BarcodeResult.Idle
            }
        }
    }
}
