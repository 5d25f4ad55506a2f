/*
 * Shows a web page inside an activity. onCreate reads the URL, title and observe flag from the
 * intent. Only when a URL is present does it wire the toolbar, a JavaScript bridge, page loading,
 * startup tasks and a subscription to the shared ticket-actions state. That subscription answers
 * state changes by dispatching a page-started event or by finishing the activity. A closure is
 * reported to WebViewStateFlow only when the observe flag was set.
 */
package com.dranotix.tickets.util

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.event_tickets.WebViewStateFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * WebView activity that shows the page whose URL and title are passed through the intent.
 * Nothing is loaded when no URL is given.
 */
class SimpleWebView : AppCompatActivity() {

    /**
     * Read from the intent in onCreate and false when the extra is absent, in which case closures
     * are never reported.
     */
    private var observeCloseState: Boolean = false
    private lateinit var webView: WebView

    companion object {
        private const val TAG = "SimpleWebView"

        const val PARAM_URL = "simple_webView_URL"
        const val PARAM_TITLE = "simple_webView_TITLE"
        const val PARAM_TOKEN = "simple_webView_TOKEN"
        const val PARAM_OBSERVE_STATE = "simple_webView_TOKEN_OBSERVE_STATE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSimpleWebView(this)
        webView = getUIComponents(this).webView
        webView.setupHistoryNavigation(TAG)
        intent.let { intent ->
            val url = intent.getStringExtra(PARAM_URL)
            val title = intent.getStringExtra(PARAM_TITLE)
            observeCloseState = intent.getBooleanExtra(PARAM_OBSERVE_STATE, false)

            val toolbar = getUIComponents(this).toolbar
            val backIcon = getUIComponents(this).backIcon
            val textButtonColor = getUIComponents(this).textButtonColor
            url?.let {
                setupToolbar(this, toolbar, webView, backIcon, textButtonColor, title, url)
                // Scripts in the page reach the interface under the name "Android"; it is added
                // before loadPage so the loaded page can use it.
                webView.addJavascriptInterface(MoreTicketActionsJSInterface(this), "Android")
                loadPage(webView, url, getProgressWebViewClient(getUIComponents(this).progressBar))
                lifecycleScope.launch { onCreateRunOnCreateTasks() }
                // Runs only inside the url block, so without a URL no state change ever finishes
                // this activity.
                subscribe()
            }
        }
    }

    private fun subscribe() {
        lifecycleScope.launch {
            // collectLatest cancels the handler for an older state when a newer one arrives, and
            // collection ends with lifecycleScope when the activity is destroyed.
            MoreTicketActionsFlow.getMoreTicketActionsState().collectLatest { moreTicketActionsState ->
                when (val webViewState = moreTicketActionsState.webViewState) {
                    is MoreTicketActionsState.WebViewState.Idle -> {
                        // No action needed for this state
                    }
                    is MoreTicketActionsState.WebViewState.Start -> {
                        // No action needed for this state
                    }
                    is MoreTicketActionsState.WebViewState.StartTransferSell -> {
                        // A StartTransferSell state is answered by sending
                        // OnMoreTicketActionsPageStarted back through the same flow.
                        MoreTicketActionsFlow.dispatch(
                            MoreTicketActionsEvent.OnMoreTicketActionsPageStarted)
                    }
                    is MoreTicketActionsState.WebViewState.Close -> {
                        // Close reports the closure before finishing, while CloseWithDeeplink
                        // finishes without reporting it.
                        updateWebViewCloseState()
                        finish()
                    }
                    is MoreTicketActionsState.WebViewState.CloseWithDeeplink -> {
                        finish()
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Only the home (up) item reports the closure, and every item is still passed to
            // optionsItemSelected, whose result is returned.
            updateWebViewCloseState()
        }
        return optionsItemSelected(this, item)
    }

    /**
     * Does nothing unless the intent set PARAM_OBSERVE_STATE to true, and the report is launched
     * in lifecycleScope, so it is tied to this activity's lifetime.
     */
    internal fun updateWebViewCloseState() {
        if (observeCloseState) {
            lifecycleScope.launch {
                WebViewStateFlow.webViewClosed()
            }
        }
    }
}
