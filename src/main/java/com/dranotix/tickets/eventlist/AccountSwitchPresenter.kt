/*
 * Fills a text panel with the distinct emails stored for each login backend. The panel shows one
 * line until it is tapped, then grows to show them all, and collapse brings it back to one line.
 * takeView must run before collapse has any effect. hideView hides the panel but keeps the stored
 * reference.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.view.View
import android.widget.TextView
import com.dranotix.tickets.R
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager

/** The panel above the event list naming the signed-in accounts; a tap expands it, a list touch collapses it. */
class AccountSwitchPresenter(private val context: Context?) {
    private var panel: TextView? = null

    fun takeView(view: View) {
        panel = view.findViewById<TextView>(R.id.tickets_account_switch)?.apply {
            visibility = View.VISIBLE
            val userInfoManager = UserInfoManager.getInstance(context)
            // With a null context the panel is still made visible and kept, but its text and tap
            // handling are left unset.
            val context = context ?: return@apply
            val emails = TMLoginApi.BackendName.entries.mapNotNull { userInfoManager.getMemberInfoFromStorage(it)?.email }
            text = context.getString(R.string.tickets_signed_in_as, emails.distinct().joinToString(", "))
            maxLines = 1
            setOnClickListener { maxLines = Int.MAX_VALUE }
        }
    }

    fun hideView(view: View) {
        view.findViewById<View>(R.id.tickets_account_switch)?.visibility = View.GONE
    }

    fun collapse() {
        panel?.maxLines = 1
    }
}
