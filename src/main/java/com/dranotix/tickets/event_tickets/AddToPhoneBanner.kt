/*
 * Wraps a Snackbar on the given parent view. Each display call builds and shows a new one, and
 * isDisplayed reports only on the most recent one.
 */
package com.dranotix.tickets.event_tickets

import android.view.View
import com.google.android.material.snackbar.Snackbar

/** The banner that invites the member to save the tickets to the phone. */
class AddToPhoneBanner(private val parent: View) {
    private var snackbar: Snackbar? = null

    val isDisplayed: Boolean get() = snackbar?.isShown == true

    fun display(message: String, dismissible: Boolean) {
        // A dismissible banner closes after the long duration; any other banner stays until it is
        // dismissed or replaced.
        snackbar = Snackbar.make(parent, message, if (dismissible) Snackbar.LENGTH_LONG else Snackbar.LENGTH_INDEFINITE)
            .also { it.show() }
    }
}
