/*
 * Builds a module card with a button that opens the user's invoice page in a web view with
 * cookies. build stores the fragment and the launcher and composes the invoice path with the web
 * locale and an optional member id. It Base64-encodes that path as an sso deeplink on the team's
 * host address and clears top margins before returning the card. build must set the fragment
 * before generatedUrl or setMargins run, since both read that lateinit field.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

internal class InvoiceModule : TicketsSDKModule {
    private lateinit var fragment: Fragment
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>


    fun build(
        fragment: Fragment,
        intentActivityResultLauncher: ActivityResultLauncher<Intent>,
        eventSource: EventSource,
    ): ModuleBase {
        this.fragment = fragment
        this.intentActivityResultLauncher = intentActivityResultLauncher
        // A null or blank member id adds nothing; otherwise "&memberId=" plus the id is appended
        // to the query.
        val memberId = UserInfoManager.getInstance(fragment.requireContext()).memberId
            .takeIf { !it.isNullOrBlank() }?.let { "&memberId=".plus(it) } ?: ""
        
        val params = "invoice?f_appview=true&f_appview_version=6&lang_code="
            .plus(LocaleHelper.getLocaleForWeb(fragment.requireContext())).plus(memberId)
        
        // The whole path and query travel Base64-encoded as the value of the deeplink parameter.
        val encodedUrl = params.toBase64Encoded()
        
        val urlQuery: String = generatedUrl().plus("/sso?deeplink=").plus(encodedUrl)
        
        val button = ModuleBase(fragment.requireContext())
        button.setLeftButtonText(button.resources.getString(R.string.tickets_view_invoice))
        setMargins(button)
        // The URL is computed once in build, so a later locale or member id change does not reach
        // this button.
        button.setLeftClickListener {
            intentActivityResultLauncher.launch(
                cookieResolver.openWebWithCookie(
                    button.context,
                    TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
                    urlQuery,
                    COOKIE_NAME,
                    eventSource,
                )
            )
        }
        
        return button
    }

    private fun generatedUrl() = TmxGlobalConstants.HOST_AM_TICKETMASTER
        .plus(CommonUtils.getTeamName(fragment.requireContext()))
    
    private fun setMargins(button: ModuleBase) {
        // Clears the top margin of the external module container in the host activity, then of the
        // card header, then of the first button.
        var v: View? = (fragment.context as AppCompatActivity).findViewById<LinearLayout>(R.id.tickets_tickets_external_module_container)
        var params = v?.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin)
        
        v = (button.requireViewById<CardView>(R.id.tickets_module_header))
        params = v.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin)
        
        params = button.firstButton.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(params.leftMargin, 0, params.rightMargin, params.bottomMargin)
    }
    
    companion object {
        /**
         * The cookie name is passed to CookieResolver together with the host domain cookie.
         */
        private const val COOKIE_NAME = "amsotc"
        private val cookieResolver = CookieResolver()
    }
}
