/*
 * The configuration, extra properties and client token are handed to MFAJSConfigurationInteractor
 * once, at construction, and its widget properties are spliced into the start script. Load
 * failures and the widget's error and verification callbacks all end in the view model's onError
 * or onDeviceVerified.
 */
package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dranotix.authenticationsdk.MFAConfiguration
import com.dranotix.authenticationsdk.internal.mfa.domain.MFAJSConfigurationInteractor
import org.json.JSONObject

/**
 * Starts the MFA widget once its page has loaded, and is the page's "PresenceSDK" bridge: the
 * widget's callbacks come back here, on the web view's thread, and go on to the view model on the
 * main thread.
 */
internal class MFAWebViewClient(
    private val viewModel: MFAViewModel,
    private val isSmartQueue: Boolean,
    mfaConfiguration: MFAConfiguration,
    extraProperties: Map<String, Any>,
    mfaToken: String
) : WebViewClient() {
    private val interactor = MFAJSConfigurationInteractor(mfaConfiguration, extraProperties, mfaToken)
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The property text is placed inside braces, so getWidgetProperties must return the body of a
     * JavaScript object literal. The script's result is not awaited.
     */
    override fun onPageFinished(view: WebView, url: String?) {
        view.evaluateJavascript(
            "tmMfaAdapter.init(document.getElementById('mfaWidget'), {${interactor.getWidgetProperties()}});",
            null
        )
    }

    /**
     * Only failures of the page itself are reported; failed images, scripts or other subresources
     * are ignored.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (request?.isForMainFrame == true) viewModel.onError(null)
    }

    /**
     * Close and cancel both end in the same close request.
     */
    @JavascriptInterface
    fun onClose() = mainHandler.post { viewModel.onClose() }

    @JavascriptInterface
    fun onCancel() = mainHandler.post { viewModel.onClose() }

    @JavascriptInterface
    fun onError(errorData: String?) = mainHandler.post { viewModel.onError(errorData) }

    /**
     * The verification data carries the device-verified token; data without one is an error.
     */
    @JavascriptInterface
    fun onDeviceVerified(verificationData: String?) = mainHandler.post {
        // Null data becomes an empty string, which JSONObject rejects, and a missing token comes
        // back as an empty string; both end in onError(null). For example, {"token":"abc"} passes
        // abc on, while {"token":""} reports an error.
        runCatching { JSONObject(verificationData ?: "").optString("token") }.getOrNull()
            ?.takeIf { it.isNotBlank() }
            ?.let { viewModel.onDeviceVerified(it, isSmartQueue) }
            ?: viewModel.onError(null)
    }
}
