/*
 * Helpers that a web page activity calls in turn: onCreateSimpleWebView sets the layout,
 * getUIComponents looks up its views, setupToolbar and setupHistoryNavigation wire the close and
 * back actions, and loadPage starts the URL with a client such as the one from
 * getProgressWebViewClient. Most helpers exist both as extensions and as plain functions that take
 * the activity or web view first. Separately, getCookieByToken turns the stored access token of an
 * event's backend into a cookie string.
 */
package com.dranotix.tickets.util

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow

/** The views of a web page screen (tickets_activity_simple_web_view). */
class WebPageUIComponents(
    val webView: WebView,
    val toolbar: Toolbar,
    val backIcon: ImageView,
    val textButtonColor: TextView,
    val progressBar: ProgressBar,
)

/**
 * Must run before getUIComponents, because its requireViewById calls throw when an id isn't in the
 * content view.
 */
fun AppCompatActivity.onCreateSimpleWebView(activity: AppCompatActivity = this) =
    activity.setContentView(R.layout.tickets_activity_simple_web_view)

/**
 * The tickets_web_done view becomes textButtonColor, which setupToolbar turns into the close
 * button.
 */
fun AppCompatActivity.getUIComponents(activity: AppCompatActivity = this) = WebPageUIComponents(
    activity.requireViewById(R.id.tickets_web_view),
    activity.requireViewById(R.id.tickets_web_toolbar),
    activity.requireViewById(R.id.tickets_web_back),
    activity.requireViewById(R.id.tickets_web_done),
    activity.requireViewById(R.id.tickets_web_progress),
)

/** Back goes through the page's own history before it leaves the screen. */
fun WebView.setupHistoryNavigation(tag: String) {
    (context as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(object : OnBackPressedCallback(true) {
        // The callback is registered only when the web view's context is itself a
        // ComponentActivity; otherwise back keeps its default handling.
        override fun handleOnBackPressed() {
            if (canGoBack()) {
                Log.d(tag, "back to the previous page")
                goBack()
            } else {
                // The callback disables itself first, so the re-dispatch skips it and reaches the
                // next callback or finishes the activity instead of calling it again; it stays
                // disabled afterwards.
                isEnabled = false
                (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            }
        }
    })
}

fun AppCompatActivity.setupHistoryNavigation(webView: WebView, tag: String) = webView.setupHistoryNavigation(tag)

/** The toolbar shows the title, or the page's host when there is none; its back icon steps back, the text button closes. */
fun setupToolbar(
    activity: AppCompatActivity, toolbar: Toolbar, webView: WebView, backIcon: ImageView,
    textButtonColor: TextView, title: String?, url: String,
) {
    // Must come before the title is set, since the title is written through supportActionBar.
    activity.setSupportActionBar(toolbar)
    // Without a title, a URL that has no host leaves the title empty.
    activity.supportActionBar?.title = title ?: Uri.parse(url).host.orEmpty()
    backIcon.setOnClickListener { if (webView.canGoBack()) webView.goBack() else activity.finish() }
    textButtonColor.setOnClickListener { activity.finish() }
}

/**
 * Without distinct JVM names, the extension and the plain function would both compile to a static
 * setupToolbar with the same parameters and clash; the same holds for loadPage and
 * optionsItemSelected.
 */
@JvmName("setupActivityToolbar")
fun AppCompatActivity.setupToolbar(
    toolbar: Toolbar, webView: WebView, backIcon: ImageView, textButtonColor: TextView, title: String?, url: String,
) = setupToolbar(this, toolbar, webView, backIcon, textButtonColor, title, url)

@SuppressLint("SetJavaScriptEnabled")
@JvmName("loadWebViewPage")
fun WebView.loadPage(url: String, client: WebViewClient) {
    // Settings and client are set before loadUrl, so the first page already runs with JavaScript
    // and DOM storage and reports its start and finish to client.
    settings.javaScriptEnabled = true
    settings.domStorageEnabled = true
    webViewClient = client
    loadUrl(url)
}

fun loadPage(webView: WebView, url: String, client: WebViewClient) = webView.loadPage(url, client)

/** Shows the progress bar while a page loads. */
fun getProgressWebViewClient(progressBar: ProgressBar) = object : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        progressBar.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        progressBar.visibility = View.GONE
    }
}

/**
 * Only the home (up) item finishes the activity; any other item returns false so the rest of the
 * menu handling runs.
 */
fun optionsItemSelected(activity: AppCompatActivity, item: MenuItem): Boolean {
    if (item.itemId != android.R.id.home) return false
    activity.finish()
    return true
}

@JvmName("activityOptionsItemSelected")
fun AppCompatActivity.optionsItemSelected(item: MenuItem) = optionsItemSelected(this, item)

/** A page that opens starts a new round of the more-ticket-actions flow. */
internal suspend fun SimpleWebView.onCreateRunOnCreateTasks() =
    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnMoreTicketActionsPageStarted)

/** The sign-in cookie "name=token" of the event's backend, or "" without a token. */
fun getCookieByToken(tokenManager: TokenManager, cookieName: String, eventSource: EventSource?): String {
    // Only ARCHTICS maps to the ARCHTICS backend; every other source, and null, uses HOST.
    val backend = if (eventSource == EventSource.ARCHTICS) TMLoginApi.BackendName.ARCHTICS else TMLoginApi.BackendName.HOST
    // A blank token gives "" rather than a cookie with an empty value; cookieName auth with token
    // xyz gives auth=xyz.
    return tokenManager.getAccessToken(backend).takeIf { it.isNotBlank() }?.let { "$cookieName=$it" } ?: ""
}
