package com.ixsafen.blazesdk

import android.view.HapticFeedbackConstants
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The JavaScript bridge of an interaction's page: the page says when it is ready to show ([callback] then shows
 * it), and posts the user's answer, which [onResponse] sends on.
 */
internal class ContentHandler(
    private val view: View,
    val interactionId: String?,
    val callback: (() -> Unit)?,
    private val onResponse: (String) -> Unit,
) : JavascriptBridge {
    override fun readyToDisplay() {
        BlazeCoroutineScopeHolder.scope.launch(Dispatchers.Main) { ContentHandlerSuspendAction(this@ContentHandler)() }
    }

    override fun postResponse(message: String) {
        BlazeCoroutineScopeHolder.scope.launch { InteractionResponseHandler2(this@ContentHandler, message, onResponse).handle() }
    }

    override fun hapticFeedback(message: String) {
        view.post { view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY) }
    }

    override fun postMessage(message: String) {
        logI("interaction $interactionId: $message")
    }
}
