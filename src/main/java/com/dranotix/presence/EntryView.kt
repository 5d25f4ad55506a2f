/*
 * Custom view that chooses how a ticket token is shown and drives the rotating entry token.
 * setToken records itself for the retry button, stops any earlier polling, decodes the token, and
 * then shows an error, a QR code or a fixed PDF417 barcode, or starts polling. Polling uses a
 * fresh view model whose stream feeds the PDF417 view, and it is torn down on every new token and
 * on detach.
 */
package com.dranotix.presence

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.dranotix.presence.databinding.SecureEntryViewBinding
import com.dranotix.presence.token.DecodedTokenData
import com.dranotix.presence.util.fromBase64
import com.dranotix.presence.util.fromBase64Url
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * The secure entry barcode of a ticket. A secure token (Base64 JSON) with a rotating token and an
 * event key shows the rotating entry token, renewed every 15 s; with its device public key and
 * signature it is encrypted, and with a device key also signed. Any other token shows as a fixed
 * PDF417 barcode, a third-party ticket as a QR code, and no token as the error with a retry.
 */
class EntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding = SecureEntryViewBinding.inflate(LayoutInflater.from(context), this)
    private var viewModel: SecureEntryViewModel? = null
    /**
     * Each emitted entry token is drawn as PDF417; one instance is kept so it can be removed.
     */
    private val retObserver = Observer<String> { showPdf417(it) }
    private var pollingScope: CoroutineScope? = null

    /**
     * Replays the last setToken call for the refresh button; null until the first call.
     */
    private var lastToken: (() -> Unit)? = null

    init {
        binding.refreshView.setOnClickListener { lastToken?.invoke() }
    }

    fun setPdf417Subtitle(subtitle: String) {
        binding.pdf417View.subtitle = subtitle
    }

    fun enableAnimation() {
        binding.pdf417View.animated = true
    }

    fun setToken(
        token: String?,
        isThirdParty: Boolean = false,
        errorText: String? = null,
        retVersion: RetVersion = RetVersion.Default
    ) {
        lastToken = { setToken(token, isThirdParty, errorText, retVersion) }
        stopPolling()
        val decoded = token?.let { decode(it) }
        val rotatingToken = decoded?.rotatingToken
        val eventKey = decoded?.eventKey
        // A third-party token becomes a QR code even if it decodes. A token without both a
        // rotating token and an event key shows its barcode field, or the raw token when that
        // field or the decoding is missing.
        when {
            token == null -> showError(errorText)
            isThirdParty -> show(binding.qrImageView).also { binding.qrImageView.setContent(token) }
            rotatingToken != null && eventKey != null -> startPolling(pollingData(decoded, rotatingToken, eventKey, retVersion))
            else -> showPdf417(decoded?.barcode ?: token)
        }
    }

    private fun pollingData(decoded: DecodedTokenData, token: String, eventKey: String, retVersion: RetVersion): RetPollingData {
        // An undecodable key or signature is treated as absent, which falls back to Default
        // polling.
        val publicKey = decoded.devicePublicKey?.let { runCatching { it.fromBase64() }.getOrNull() }
        val signature = decoded.devicePublicKeySignature?.let { runCatching { it.fromBase64() }.getOrNull() }
        return when {
            publicKey == null || signature == null || retVersion == RetVersion.Default ->
                RetPollingData.Default(token, eventKey)
            // Only SignedAndEncrypted adds the caller's device key; any other non-Default version
            // encrypts without signing.
            retVersion is RetVersion.SignedAndEncrypted ->
                RetPollingData.Signed(token, eventKey, publicKey, signature, retVersion.deviceKey)
            else -> RetPollingData.Encrypted(token, eventKey, publicKey, signature)
        }
    }

    private fun startPolling(data: RetPollingData) {
        show(binding.loadingView)
        // SupervisorJob keeps one failing child from cancelling the scope. The scope is kept in a
        // field so stopPolling can cancel it.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default).also { pollingScope = it }
        // The modules must be loaded before the view model is requested.
        SecureEntryKoinContext.loadModules(context.applicationContext)
        // A view model per token, so the last entry token of another ticket is never shown again.
        val model = SecureEntryKoinContext.koin.get<SecureEntryViewModel>().also { viewModel = it }
        // observeForever is not tied to a lifecycle, so the observer stays until stopPolling
        // removes it.
        model.retStream.observeForever(retObserver)
        model.startPollingRet(data, scope)
    }

    private fun stopPolling() {
        pollingScope?.cancel()
        pollingScope = null
        viewModel?.retStream?.removeObserver(retObserver)
        viewModel = null
    }

    /**
     * Detaching stops polling, and reattaching does not resume it; only another setToken or a
     * retry does.
     */
    override fun onDetachedFromWindow() {
        stopPolling()
        super.onDetachedFromWindow()
    }

    private fun showPdf417(content: String) {
        show(binding.pdf417View)
        binding.pdf417View.setContent(content)
    }

    private fun showError(errorText: String?) {
        show(binding.errorLinearLayout)
        // show() hides the error image along with everything else, so it is made visible again
        // here.
        binding.errorImageFrameLayout.visibility = View.VISIBLE
        errorText?.let { binding.errorTextView.text = it }
    }

    private fun show(view: View) {
        listOf(binding.errorImageFrameLayout, binding.errorLinearLayout, binding.loadingView, binding.pdf417View, binding.qrImageView)
            .forEach { it.visibility = if (it == view) View.VISIBLE else View.GONE }
    }

    /**
     * Tries URL-safe Base64 first and falls back to the standard alphabet when that gives null;
     * any decoding or JSON failure yields null.
     */
    private fun decode(token: String): DecodedTokenData? = runCatching {
        (token.fromBase64Url() ?: token.fromBase64())
            .let { Gson().fromJson(String(it), DecodedTokenData::class.java) }
    }.getOrNull()
}
