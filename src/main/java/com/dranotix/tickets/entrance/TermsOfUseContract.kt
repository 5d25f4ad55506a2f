/*
 * Pairs a passive View, driven for loading, text, outcome and dismissal, with a Presenter that the
 * view calls to start, accept or decline.
 */
package com.dranotix.tickets.entrance

internal interface TermsOfUseContract {
    interface View {
        fun setLoading(loading: Boolean)
        fun showTermsText(text: String?)
        fun onTermsAccepted()
        fun onTermsRejected()
        fun dismissView()
    }

    interface Presenter {
        fun start()
        fun acceptTerms()
        fun declineTerms()
    }
}
