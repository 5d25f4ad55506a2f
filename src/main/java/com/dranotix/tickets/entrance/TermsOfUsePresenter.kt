/*
 * Drives the terms-of-use screen. start shows a loading state, then shows the stored terms when
 * the config is archtics-only and the stored text is non-empty; otherwise it loads them remotely.
 * acceptTerms works out a version and sends it; success tells the view the terms were accepted and
 * dismisses it. Any load or accept error is treated as a rejection and also dismisses the view.
 * textResponse is the only state shared between start and acceptTerms.
 */
package com.dranotix.tickets.entrance

import com.dranotix.tickets.base.BasePresenter
import com.dranotix.tickets.login.ConfigManager

internal class TermsOfUsePresenter(private val mModel: TermsOfUseModel, private val mConfigManager: ConfigManager)
    : BasePresenter<TermsOfUseContract.View?>(), TermsOfUseContract.Presenter {
    /**
     * This is set only by a successful remote load and stays null when the stored text path is
     * taken, so acceptTerms may fall back to "".
     */
    private var textResponse: TermsOfUseModel.TermsOfUseTextResponse? = null

    override fun start() {
        getView()?.setLoading(true)
        if (isArchticsOnly()) {
            val termsOfUse = mModel.termsOfUse
            if (termsOfUse != null && termsOfUse.length != 0) {
                // This overload takes plain text and leaves textResponse untouched.
                onTextLoaded(mModel.termsOfUse)
                return
            }
        }
        mModel.loadTermsOfUse { response ->
            if (response.error != null) {
                onError()
            } else {
                onTextLoaded(response)
            }
        }
    }

    override fun acceptTerms() {
        // Example: when not archtics-only, a loaded version "3" is sent, and with no loaded
        // response "" is sent. When archtics-only, a stored version wins, and an empty or null
        // stored version falls back to the same rule.
        var termsOfUseVersion: String? = textResponse?.version ?: ""
        if (isArchticsOnly()) {
            termsOfUseVersion = mModel.termsOfUseVersion
            if (termsOfUseVersion == null || termsOfUseVersion.length == 0) termsOfUseVersion = textResponse?.version ?: ""
        }

        mModel.acceptTermsOfUse(termsOfUseVersion) { error ->
            if (error != null) {
                onError()
            } else {
                onTermsAcceptedSuccessfully()
            }
        }
    }

    override fun declineTerms() {
        onTermsDeclined()
    }

    private fun isArchticsOnly(): Boolean {
        return mConfigManager.isArchticsOnly
    }

    private fun onTextLoaded(termsOfUse: String?) {
        getView()?.let { view ->
            view.setLoading(false)
            view.showTermsText(termsOfUse)
        }
    }

    private fun onTextLoaded(response: TermsOfUseModel.TermsOfUseTextResponse) {
        textResponse = response
        getView()?.let { view ->
            view.setLoading(false)
            view.showTermsText(response.text)
        }
    }

    private fun onTermsAcceptedSuccessfully() {
        getView()?.let { view ->
            view.onTermsAccepted()
            view.dismissView()
        }
    }

    private fun onTermsDeclined() {
        getView()?.let { view ->
            view.onTermsRejected()
            view.dismissView()
        }
    }

    /**
     * Load failures and accept failures end the same way: the view is told the terms were rejected
     * and is dismissed.
     */
    private fun onError() {
        getView()?.let { view ->
            view.setLoading(false)
            view.onTermsRejected()
            view.dismissView()
        }
    }
}
