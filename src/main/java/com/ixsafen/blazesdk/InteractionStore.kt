/*
 * Shows interactions over a story page in a transparent web view and reports the outcome back to
 * the story holder. loadInteraction tags the view with the interaction id, installs the bridge and
 * an error hook, then loads the page. Both callbacks first check that the holder still shows the
 * same playable. A page that finishes loading after the user has moved on therefore changes
 * nothing. The file also holds small helpers for share text and constraint layout params.
 */
package com.ixsafen.blazesdk

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The web view a story page's interaction (a poll and the like) is shown in, over the page.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
internal class InteractionStore(context: Context) : WebView(context) {
    init {
        settings.javaScriptEnabled = true
        setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Loads the interaction's page with its JavaScript bridge ([ContentHandler]): [onLoaded] runs once the page is
     * ready to show, [onError] when it could not be loaded, [onResponse] with each answer the user gives.
     */
    fun loadInteraction(
        id: String,
        htmlUrl: String,
        initData: String,
        designOverrides: String,
        userAnswer: String?,
        onLoaded: () -> Unit,
        onError: () -> Unit,
        onResponse: (String) -> Unit = {},
    ) {
        tag = id
        // The bridge must be added before loadUrl, because a page only sees the interfaces that
        // were present when it loaded.
        addJavascriptInterface(ContentHandler(this, id, onLoaded, onResponse), BRIDGE)
        webViewClient = object : WebViewClient() {
            // This overload is not called for HTTP error responses, which go to
            // onReceivedHttpError instead, so those responses never reach onError.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                onError()
            }
        }
        loadUrl(htmlUrl)
    }

    companion object {
        /** The name the page's script calls the bridge by. */
        const val BRIDGE = "JavascriptBridge"
    }
}

/**
 * Shows the loaded interaction when its page is still the one on screen.
 */
internal class InteractionLoadedCallback(
    private val holder: StoryPlayerViewHolder,
    private val playable: BlazePlayable?,
    private val interaction: com.ixsafen.blazesdk.interactions.models.ui.InteractionModel,
) : () -> Unit {
    override fun invoke() {
        // Comparing ids drops a callback for a page the user has already left. Two null ids also
        // count as a match.
        if (holder.currentPlayable?.id == playable?.id) {
            // A playable that is not a BlazePlayableItem is passed on as null.
            StoryViewFadeInAction(holder, playable as? BlazePlayableItem).invoke()
        }
    }
}

/**
 * Keeps a failed interaction hidden.
 */
internal class InteractionErrorCallback(
    private val holder: StoryPlayerViewHolder,
    private val playable: BlazePlayable?,
) : () -> Unit {
    override fun invoke() {
        if (holder.currentPlayable?.id == playable?.id) holder.interactionView.setInvisible()
    }
}

/** Whether the page can be shared: story pages can, ads can't. */
internal object HasStateExtensions {
    /**
     * Returns the playable itself when its type is FillAspect, and null otherwise.
     */
    fun hasState(playable: BlazePlayable): BlazePlayable? = playable.takeIf { it.type is FillAspect }
}

/** The text a shared story page is sent with: the sharing copy, then the link. */
internal object ShareUrlBuilder {
    /**
     * For example, copy "Watch this" with url u gives "Watch this u". A null or blank copy gives
     * just the url.
     */
    fun build(copy: String?, playable: BlazePlayable, url: String): String =
        listOfNotNull(copy?.takeIf { it.isNotBlank() }, url).joinToString(" ")
}

/** Ends a view at the end of [id] in its ConstraintLayout parent. */
internal fun android.view.View.setEndConstraintTo(id: Int) =
    updateConstraintLayoutParams { endToStart = -1; endToEnd = id }

/**
 * Does nothing when the params are not ConstraintLayout params. Assigning layoutParams again after
 * the change makes the view request a new layout.
 */
private inline fun android.view.View.updateConstraintLayoutParams(block: androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.() -> Unit) {
    (layoutParams as? androidx.constraintlayout.widget.ConstraintLayout.LayoutParams)?.let {
        it.block()
        layoutParams = it
    }
}
