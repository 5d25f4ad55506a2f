/*
 * Shows a URL in a WebView screen. Callers get the launch Intent from the companion:
 * openWebWithCookie first asks CookieManager to store a cookie derived from the user's token for
 * the host, then returns an Intent built by newInstance that carries the URL and event id.
 * onCreate reads those extras, sets up the toolbar and history navigation, adds a JavaScript
 * bridge and loads the page. It then collects MoreTicketActionsFlow, so any emitted action state
 * closes the screen. The options menu adds a help item whose visibility and click handling depend
 * on TicketsSDKSingleton.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.getCookieByToken
import com.dranotix.tickets.util.getProgressWebViewClient
import com.dranotix.tickets.util.getUIComponents
import com.dranotix.tickets.util.loadPage
import com.dranotix.tickets.util.onCreateSimpleWebView
import com.dranotix.tickets.util.optionsItemSelected
import com.dranotix.tickets.util.setupHistoryNavigation
import com.dranotix.tickets.util.setupToolbar
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class TransferSellOrdersWebView : AppCompatActivity() {
    /**
     * Resolved on first read, which happens in onCreate after onCreateSimpleWebView has run.
     */
    private val webView: WebView by lazy {
        getUIComponents().webView
    }

    /**
     * Read from the singleton on first access, which is the help click. The weak reference may
     * already be cleared by then.
     */
    private val contextMenuListener: WeakReference<ContextMenuListener>? by lazy {
        TicketsSDKSingleton.contextMenuListener
    }

    /**
     * Assigned in setHelpVisibility when the menu is created. Reading it before then throws.
     */
    private lateinit var mHelpButton: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSimpleWebView()
        setupHistoryNavigation(webView, TAG)
        val url: String? = intent.getStringExtra(PARAM_URL)
        // newInstance puts no PARAM_TITLE, so the title is null for Intents it builds.
        val title: String? = intent.getStringExtra(PARAM_TITLE)
        val toolbar = getUIComponents().toolbar
        val backButton = getUIComponents().backIcon
        val backButtonAlternative = getUIComponents().textButtonColor
        // With no PARAM_URL extra, nothing is loaded, no bridge is added and the flow is never
        // collected, so the screen stays empty.
        url?.let {
            setupToolbar(toolbar, webView, backButton, backButtonAlternative, title, it)
            // Added before loadPage so the page's scripts can reach the bridge under the name
            // "android".
            webView.addJavascriptInterface(MoreTicketActionsJSInterface(this), "android")
            loadPage(webView, it, getProgressWebViewClient(getUIComponents().progressBar))
            subscribe()
        }
    }

    private fun subscribe() {
        lifecycleScope.launch {
            // The collection runs in lifecycleScope, so it ends when the activity is destroyed.
            // Every emitted value, whatever it holds, finishes the activity.
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest {
                finish()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.tickets_menu_experience, menu)
        setHelpVisibility(menu)
        return true
    }

    private fun setHelpVisibility(menu: Menu) {
        mHelpButton = menu.findItem(R.id.action_help)
        // Help is visible only when all three conditions hold.
        mHelpButton.isVisible = CommonUtils.checkIfTmApp(this) && !DeviceIdUtils.isFrench() && TicketsSDKSingleton.canShowHelp
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_help -> {
                // Help needs both the listener reference and the EVENT_ID extra. The analytics
                // event is sent whenever the event id exists, even if the weak reference has been
                // cleared and nothing opens.
                contextMenuListener?.let { helpListener ->
                    intent.getStringExtra(EVENT_ID)?.let { eventId ->
                        helpListener.get()?.openHelp(this, eventId)
                        UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                            UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName))
                    }
                }
            }
            else -> return this.optionsItemSelected(item)
        }
        // The help branch reports the click as handled even when nothing was opened.
        return true
    }

    companion object {
        const val TAG = "TransferSellOrdersWebViewTag"
        const val PARAM_URL = "TransferSellOrdersWebViewUrl"
        const val PARAM_TITLE = "TransferSellOrdersWebViewTitle"
        const val EVENT_ID = "TransferSellOrdersWebViewEventId"
        /**
         * Sets only the URL and event id extras.
         */
        fun newInstance(context: Context, url: String, eventId: String): Intent {
            val intent = Intent(context, TransferSellOrdersWebView::class.java)
            intent.putExtra(
                PARAM_URL,
                url
            )
            intent.putExtra(EVENT_ID, eventId)
            return intent
        }
        fun openWebWithCookie(
            context: Context,
            host: String,
            url: String,
            cookieName: String,
            eventId: String,
            eventSource: EventSource
        ): Intent {
            val tokenManager =  TokenManager.getInstance(context)
            val cookieValue = getCookieByToken(tokenManager, cookieName, eventSource)
            val manager = CookieManager.getInstance()
            // A blank cookie value skips CookieManager entirely.
            if(cookieValue.isNotBlank()) {
                manager.setCookie(host, cookieValue) {
                    launchWebView(eventId, url, context)
                }
                // Writes the cookie store to persistent storage.
                manager.flush()
            }
            else {
                launchWebView(eventId, url, context)
            }
            // This Intent is built right away and does not wait for the setCookie callback.
            return launchWebView(eventId, url, context)
        }

        private fun launchWebView(eventId: String, url: String, context: Context): Intent {
            return newInstance(context, url, eventId)
        }
    }
}
