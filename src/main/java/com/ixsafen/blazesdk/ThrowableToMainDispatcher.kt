/*
 * Hands a throwable and its optional error info to BlazeSDK.dispatchOnMain, wrapped in
 * ErrorNotifierLambda.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.shared.BlazeSDK

internal object ThrowableToMainDispatcher : (Throwable, InternalError?) -> Unit {
    override fun invoke(throwable: Throwable, errorInfo: InternalError?) {
        BlazeSDK.dispatchOnMain(block = ErrorNotifierLambda(throwable, errorInfo))
    }
}
