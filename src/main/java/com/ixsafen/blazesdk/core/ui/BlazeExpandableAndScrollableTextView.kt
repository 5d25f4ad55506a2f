package com.ixsafen.blazesdk.core.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.core.text.HtmlCompat
import androidx.core.view.OneShotPreDrawListener
import com.ixsafen.blazesdk.BlazePlayableItem
import com.ixsafen.blazesdk.ExpandableTextUrlSpan
import com.ixsafen.blazesdk.ExpansionState
import com.ixsafen.blazesdk.ScrollToRatioRunnable
import com.ixsafen.blazesdk.custom_views.BlazeTextView
import com.ixsafen.blazesdk.shared.BlazeSDK
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/**
 * A custom TextView that supports text expansion/collapse, scrolling, HTML parsing, and clickable links.
 * This class handles gesture detection for toggling the expansion state and scrolling through text content when expanded.
 *
 * @param context The context in which the view is running.
 * @param attrs The attribute set from XML.
 * @param defStyleAttr The default style attribute.
 */
internal class BlazeExpandableAndScrollableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BlazeTextView(context, attrs, defStyleAttr), GestureDetector.OnGestureListener {
    // Expandable text view fields

    /**
     * The formatted text to be displayed in this TextView.
     * This text is parsed from HTML and supports clickable links.
     */
    internal var formattedText: SpannableString? = null

    /**
     * The expansion state manager for this TextView.
     * Manages the expanded/collapsed state of the text.
     */
    internal var expansionState: ExpansionState? = null

    /**
     * Callback for notifying about events in this TextView.
     */
    var onUrlClicked: Function1<String, Unit>? = null

    // Gesture detection fields
    /**
     * Set on touch down and cleared after the first scroll, so that the parent's
     * touch interception is re-evaluated only once per gesture.
     */
    private var scrollPending = false

    /**
     * The number of lines displayed when the text is collapsed.
     * This determines how many lines of text are visible in the collapsed state.
     */
    private val collapsedLines = 2

    /**
     * The maximum number of lines displayed when the text is expanded.
     * This allows for more content to be visible in the expanded state.
     */
    private val expandedLines = 10

    /**
     * The direction for scrolling up.
     * This is used to determine if the text view can scroll upwards.
     */
    private val scrollUpDirection = -1

    /**
     * The direction for scrolling down.
     * This is used to determine if the text view can scroll downwards.
     */
    private val scrollDownDirection = 1

    /**
     * The gesture detector for handling touch gestures.
     * This is used to detect taps and scrolls in the text view.
     */
    private var gestureDetector: GestureDetector? = null

    /**
     * Starts collapsed at two lines with an end ellipsis; every error is routed to the global
     * catcher so a bad attribute never crashes inflation.
     */
    init {
        try {
            // Initial configuration
            maxLines = collapsedLines
            ellipsize = TextUtils.TruncateAt.END

            // Initialize gesture detection
            gestureDetector = GestureDetector(context, this).apply {
                // Long press is disabled so a held finger still ends in onSingleTapUp and toggles
                // expansion.
                setIsLongpressEnabled(false)
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
        }
    }

    /**
     * Updates the expansion state of the TextView.
     * Switches between showing all lines & scrolling the text within it,
     * or showing only fixed amount lines, depending on the expanded state.
     */
    internal fun updateExpansion() {
        // Does nothing when no expansion state is attached, so the text is not reassigned either.
        expansionState?.apply {
            if (isExpanded) {
                movementMethod = ScrollingMovementMethod.getInstance()
                maxLines = expandedLines
                ellipsize = null

                // Restoring scroll must wait until layout has measured the expanded text, hence a
                // one-shot pre-draw listener carrying the saved scrollProgress.
                OneShotPreDrawListener.add(
                    this@BlazeExpandableAndScrollableTextView,
                    ScrollToRatioRunnable(
                        this@BlazeExpandableAndScrollableTextView,
                        this@BlazeExpandableAndScrollableTextView,
                        scrollProgress,
                    ),
                )
            } else {
                // Removing the movement method and scrolling to the top keeps the collapsed view
                // showing the first lines under the ellipsis.
                movementMethod = null
                maxLines = collapsedLines
                scrollTo(0, 0)
                ellipsize = TextUtils.TruncateAt.END
            }
            // Reassigning the text after changing maxLines and ellipsize makes the new line limits
            // take effect on the same content.
            text = formattedText
        }
    }

    /**
     * The parent is asked not to intercept only when expanded text can actually scroll; returning
     * true is required for the detector to see later events.
     */
    override fun onDown(e: MotionEvent): Boolean {
        scrollPending = true
        val isExpanded = try {
            expansionState?.isExpanded == true &&
                (
                    canScrollVertically(scrollUpDirection) ||
                        canScrollVertically(
                            scrollDownDirection,
                        )
                    )
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            false
        }
        if (isExpanded) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return true
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        // Only the first scroll of a gesture decides whether the parent may take over again; later
        // scrolls leave that choice alone.
        if (scrollPending) {
            val shouldStopScrolling = try {
                // A negative distanceY means the finger moves down, so content would scroll toward
                // the top.
                val scrollingDirection = if (distanceY < 0) scrollUpDirection else scrollDownDirection
                !canScrollVertically(scrollingDirection)
            } catch (throwable: Throwable) {
                BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
                true
            }
            if (shouldStopScrolling) {
                // Let the parent take over once the text can't scroll further in this direction
                parent.requestDisallowInterceptTouchEvent(false)
            }
            scrollPending = false
        }
        return true
    }

    /**
     * Stores scroll position as a 0..1 fraction so it can be restored after relayout; e.g. text
     * 500 px, view 200 px, scrollY 150 gives 0.5.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Before the first layout there is no height to measure, so progress is left unchanged.
        val textHeight = this.layout?.height ?: return
        val viewHeight = this.height
        val scrollableHeight = textHeight - viewHeight

        expansionState?.scrollProgress =
            if (scrollableHeight > 0) {
                scrollY.toFloat() / scrollableHeight
            } else {
                0f
            }
    }

    /**
     * A tap on a link runs the link and does not toggle expansion; any other tap flips the
     * expanded state.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val isClickableSpan = try {
            run {
                val layout = layout ?: return@run false
                val spanned = this.text as? Spanned ?: return@run false

                when (e.action) {
                    MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP -> {
                        // Touch coordinates are shifted into layout space by removing padding and
                        // adding the current scroll, so links still hit correctly after scrolling.
                        val x = e.x.toInt() - totalPaddingLeft + scrollX
                        val y = e.y.toInt() - totalPaddingTop + scrollY

                        val line = layout.getLineForVertical(y)
                        val offset = layout.getOffsetForHorizontal(line, x.toFloat())

                        val clickableSpans = spanned.getSpans(
                            offset,
                            offset,
                            ClickableSpan::class.java,
                        )

                        if (clickableSpans.isNotEmpty()) {
                            // The span is clicked only on ACTION_UP, even though ACTION_DOWN also
                            // counts as landing on a link.
                            if (e.action == MotionEvent.ACTION_UP) {
                                clickableSpans.firstOrNull()?.onClick(this@BlazeExpandableAndScrollableTextView)
                            }
                            return@run true
                        }
                        return@run false
                    }
                }
                return@run false
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            false
        }

        if (isClickableSpan) {
            return true
        }

        expansionState?.apply {
            isExpanded = !isExpanded
        }
        updateExpansion()
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        // no op
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean = true

    override fun onShowPress(e: MotionEvent) {
        // no op
    }

    // Touch event handling
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The gesture flag is cleared on up or cancel so the next gesture starts fresh even if no
        // scroll came through.
        return try {
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                scrollPending = false
            }

            gestureDetector?.onTouchEvent(event)

            val isExpanded = expansionState?.isExpanded == true
            // When collapsed, the event is consumed without default handling, so the text cannot
            // be scrolled or selected.
            if (isExpanded) {
                super.onTouchEvent(event)
            } else {
                true
            }
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            false
        }
    }

    /**
     * Shows [html] collapsed, with its links handed to [onLinkClicked].
     */
    internal fun setHtmlContent(playable: BlazePlayableItem, html: String, onLinkClicked: (String) -> Unit) {
        onUrlClicked = onLinkClicked
        formattedText = parseHtml(html)
        expansionState = ExpansionState()
        updateExpansion()
    }

    // HTML parsing and formatting
    internal fun parseHtml(html: String): SpannableString {
        return try {
            // The input is URL-decoded before HTML parsing; a literal '+' becomes a space and a
            // malformed percent sequence throws, giving an empty result.
            val decodedHtml = URLDecoder.decode(html, StandardCharsets.UTF_8.toString())
            val spanned = HtmlCompat.fromHtml(
                decodedHtml,
                HtmlCompat.FROM_HTML_MODE_LEGACY,
                // Images embedded in the HTML are not loaded
                { null },
                null,
            )
            // A mutable copy is needed to replace each URLSpan with an ExpandableTextUrlSpan over
            // the same range.
            val spannableString = SpannableString(spanned)
            val urlSpans = spanned.getSpans(0, spanned.length, URLSpan::class.java)
            urlSpans.forEach { span ->
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                val url = span.url

                spannableString.setSpan(
                    ExpandableTextUrlSpan(this@BlazeExpandableAndScrollableTextView, url),
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                // The original URLSpan is removed so a tap triggers only the replacement handler.
                spannableString.removeSpan(span)
            }
            spannableString
        } catch (throwable: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(throwable, null)
            // On any failure an empty string is returned so callers never receive null.
            SpannableString("")
        }
    }
}
