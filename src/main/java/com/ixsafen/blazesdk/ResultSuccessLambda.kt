/*
 * Keeps a callback and an item list so that a later call with no arguments passes the items on,
 * wrapped in BlazeResult.Success.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.results.BlazeResult

internal class ResultSuccessLambda(val callback: (BlazeResult.Success<Any?>) -> Unit, val items: List<Any>?) {
    operator fun invoke() {
        callback(BlazeResult.Success(items))
    }
}
