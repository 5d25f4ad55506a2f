/*
 * Activity screen for a third-party ticket's details. It inflates its layout, hands control to
 * TmxThirdPartyTicketInfoPresenter, and the presenter is expected to call
 * loadThirdPartyTicketInfoView to put the content fragment in place.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.appbar.MaterialToolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.databinding.TicketsActivityThirdpartyTicketInfoBinding

class TmxThirdPartyTicketInfoView : TmxBaseActivity() {

    private val binding by lazy {
        TicketsActivityThirdpartyTicketInfoBinding.inflate(layoutInflater)
    }
    private val presenter by lazy {
        TmxThirdPartyTicketInfoPresenter(this)
    }
    private val toolbarView by lazy {
        binding.ticketsTbThirdPartyTicketInfo
    }

    override fun getToolbar(): MaterialToolbar {
        return toolbarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view has to be set before refreshView, since the presenter may place a
        // fragment into the container in this layout.
        setContentView(binding.root)
        presenter.refreshView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button closes the activity instead of navigating up.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun loadThirdPartyTicketInfoView(bundle: Bundle?, tag: String?) {
        val fragment = TmxNotificationInfoView.newInstance(bundle)
        // replace swaps out any fragment already in the container, so repeated loads show only the
        // latest content.
        supportFragmentManager.beginTransaction()
            .replace(R.id.tickets_fl_third_party_ticket_info, fragment, tag)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }
}
