/*
 * Takes calls from an interaction page's script and moves each one to the right place. Showing the
 * page runs on the main thread in the SDK scope, and answers are handled in that same scope.
 * Haptics are posted to the view's thread, and page messages are only logged with the interaction
 * id.
 */
package com.ixsafen.blazesdk

import android.view.HapticFeedbackConstants
import android.view.View
import android.webkit.JavascriptInterface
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
    @JavascriptInterface // a WebView calls only methods annotated on the object's own class
    override fun readyToDisplay() {
        // WebView calls JavaScript interface methods on a background thread, so the view work is
        // moved to Dispatchers.Main.
        BlazeCoroutineScopeHolder.scope.launch(Dispatchers.Main) { ContentHandlerSuspendAction(this@ContentHandler)() }
    }

    @JavascriptInterface
    override fun postResponse(message: String) {
        BlazeCoroutineScopeHolder.scope.launch { InteractionResponseHandler2(this@ContentHandler, message, onResponse).handle() }
    }

    @JavascriptInterface
    override fun hapticFeedback(message: String) {
        view.post { view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY) }
    }

    @JavascriptInterface
    override fun postMessage(message: String) {
        logI("interaction $interactionId: $message")
    }
}
