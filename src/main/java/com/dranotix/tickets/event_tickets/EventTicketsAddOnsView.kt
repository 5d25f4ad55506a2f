/*
 * Shows the add-ons widget in a WebView after an "addOnsInfo" fragment result arrives.
 * onCreateView only inflates the layout and registers the listener. On each result it reads the
 * event ID, country and email, adds a JavaScript interface named "android", sets the token cookie,
 * then loads the widget URL with an AddOnsWebViewClient holding those values.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.databinding.EventTicketsFragmentAddOnsViewBinding
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.getCookieByToken
import com.dranotix.tickets.util.loadPage

class EventTicketsAddOnsView : Fragment() {

    private lateinit var binding: EventTicketsFragmentAddOnsViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = EventTicketsFragmentAddOnsViewBinding.inflate(inflater, container, false)

        val upsellWidgetUrl = TmxGlobalConstants.UPSELL_WIDGET_URL
        // Loads the add-ons page once the "addOnsInfo" result arrives
        setFragmentResultListener("addOnsInfo") { _, bundle ->
            val gcEventId = bundle.getString("eventId")
            val country = bundle.getString("country")
            val userEmail = bundle.getString("userEmail")
            // Falls back to en_US when the fragment has no context.
            val langCountry = context?.let { LocaleHelper.getLocale(it) } ?: "en_US"

            // Registered before loadPage so the loaded page's scripts can reach it as
            // window.android.
            binding.ticketsAddOnsWebview.addJavascriptInterface(
                EventTicketsAddOnsJSInterface(requireActivity()),
                "android"
            )
            // The cookie is set before the page loads so the first request can carry it.
            setupTokenCookie()
            binding.ticketsAddOnsWebview.loadPage(
                upsellWidgetUrl,
                AddOnsWebViewClient(requireActivity(), gcEventId, country, langCountry, userEmail)
            )

        }

        return binding.root
    }

    private fun setupTokenCookie() {
        val cookie = context?.let {
            val tokenManager = TokenManager.getInstance(it)
            getCookieByToken(tokenManager, "SOTC", EventSource.HOST)
        }
        // cookie is null when the fragment has no context.
        CookieManager.getInstance().setCookie(TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE, cookie)
    }
}
