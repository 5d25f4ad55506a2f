package com.ixsafen.blazesdk

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import coil.request.CachePolicy
import coil.request.Disposable
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.transform.Transformation
import com.ixsafen.blazesdk.custom_views.BlazeRecyclerView
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.style.shared.models.BlazeObjectYPosition
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal fun View.setVisible() {
    visibility = View.VISIBLE
}

internal fun View.setGone() {
    visibility = View.GONE
}

internal fun View.setInvisible() {
    visibility = View.INVISIBLE
}

internal fun View.setTopToTop(topToTop: Int) {
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        this.topToTop = topToTop
        // Assigning layoutParams back makes the view request a new layout, so the change takes
        // effect. Mutating the fields alone does not request one.
        layoutParams = this
    }
}

internal fun View.setTopToBottom(topToBottom: Int) {
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        this.topToBottom = topToBottom
        layoutParams = this
    }
}

internal fun View.setTopMargin(topMargin: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        this.topMargin = topMargin
        layoutParams = this
    }
}

internal fun View.setBottomToTop(bottomToTop: Int) {
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        this.bottomToTop = bottomToTop
        layoutParams = this
    }
}

internal fun View.setBottomToBottom(bottomToBottom: Int) {
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        this.bottomToBottom = bottomToBottom
        layoutParams = this
    }
}

internal fun View.setBottomMargin(bottomMargin: Int) {
    (layoutParams as ViewGroup.MarginLayoutParams).apply {
        this.bottomMargin = bottomMargin
        layoutParams = this
    }
}

internal fun View.setStartToStart(startToStart: Int) {
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        this.startToStart = startToStart
        layoutParams = this
    }
}

internal fun View.setStartToEnd(startToEnd: Int) {
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        this.startToEnd = startToEnd
        layoutParams = this
    }
}

internal fun View.setEndToStart(endToStart: Int) {
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        this.endToStart = endToStart
        layoutParams = this
    }
}

internal fun View.setEndToEnd(endToEnd: Int) {
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        this.endToEnd = endToEnd
        layoutParams = this
    }
}

/**
 * Finds the closest ancestor view or the view itself with the specified ID.
 *
 * This function recursively searches up the view hierarchy for a view with the given ID.
 * It checks if the current view itself matches the ID. If not, it continues to check
 * its parent (and subsequent ancestors) until it finds a view with the matching ID
 * or reaches the top of the view hierarchy.
 *
 * @param viewId The ID of the ancestor view (or the view itself) to find.
 * @return The first view with the specified ID in the ancestor hierarchy as a [ViewGroup],
 * or `null` if not found or if that view is not a [ViewGroup].
 */
internal fun View.findAncestorGroupById(viewId: Int): ViewGroup? {
    // The search stops at the first view with a matching id. If that view is not a ViewGroup, the
    // result is null, even if a ViewGroup higher up has the same id.
    if (this.id == viewId) {
        return this as? ViewGroup
    }
    return (parent as? View)?.findAncestorGroupById(viewId)
}

internal fun Context.dpToPx(dp: Int): Int {
    // The result is rounded to the nearest pixel, for example 16 dp at density 2.625 gives 42 px.
    return (dp * resources.displayMetrics.density).roundToInt()
}

/**
 * Every anchor is cleared so that constraints from an earlier positioning cannot combine with the
 * new ones.
 */
internal fun View.resetConstraints() {
    (layoutParams as ConstraintLayout.LayoutParams).apply {
        startToStart = ConstraintSet.UNSET
        startToEnd = ConstraintSet.UNSET
        endToStart = ConstraintSet.UNSET
        endToEnd = ConstraintSet.UNSET
        topToTop = ConstraintSet.UNSET
        topToBottom = ConstraintSet.UNSET
        bottomToTop = ConstraintSet.UNSET
        bottomToBottom = ConstraintSet.UNSET
        baselineToBaseline = ConstraintSet.UNSET
        leftToLeft = ConstraintSet.UNSET
        leftToRight = ConstraintSet.UNSET
        rightToLeft = ConstraintSet.UNSET
        rightToRight = ConstraintSet.UNSET
        circleConstraint = ConstraintSet.UNSET
        layoutParams = this
    }
}

internal fun View.constrainToCard(position: BlazeObjectPositioning, to: CardView) {

    // The reset must come first. Otherwise a previous x or y anchor would stay set alongside the
    // new one.
    this.resetConstraints()

    /**
     * Set the horizontal position of the object inside card.
     * Possible values are:
     * START_TO_START,
     * START_TO_END,
     * END_TO_START,
     * END_TO_END,
     * CENTER_TO_START,
     * CENTER_X,
     * CENTER_TO_END
     */

    when(position.xPosition){
        BlazeObjectXPosition.START_TO_START -> this.setStartToStart(to.id)
        BlazeObjectXPosition.START_TO_END -> this.setStartToEnd(to.id)
        BlazeObjectXPosition.END_TO_START -> this.setEndToStart(to.id)
        BlazeObjectXPosition.END_TO_END -> this.setEndToEnd(to.id)
        // Pinning both start and end to the card's start edge centres the view on that edge, not
        // inside the card.
        BlazeObjectXPosition.CENTER_TO_START -> {
            this.setStartToStart(to.id)
            this.setEndToStart(to.id)
        }
        BlazeObjectXPosition.CENTER_X -> {
            this.setStartToStart(to.id)
            this.setEndToEnd(to.id)
        }
        BlazeObjectXPosition.CENTER_TO_END -> {
            this.setStartToEnd(to.id)
            this.setEndToEnd(to.id)
        }
        else -> {}
    }


    /**
     * Set the vertical position of the object inside card.
     * Possible values are:
     * TOP_TO_TOP,
     * TOP_TO_BOTTOM,
     * BOTTOM_TO_TOP,
     * BOTTOM_TO_BOTTOM,
     * CENTER_TO_TOP,
     * CENTER_TO_BOTTOM,
     * CENTER_Y
     */
    when(position.yPosition){
        BlazeObjectYPosition.TOP_TO_TOP -> this.setTopToTop(to.id)
        BlazeObjectYPosition.TOP_TO_BOTTOM -> this.setTopToBottom(to.id)
        BlazeObjectYPosition.BOTTOM_TO_TOP -> this.setBottomToTop(to.id)
        BlazeObjectYPosition.BOTTOM_TO_BOTTOM -> this.setBottomToBottom(to.id)
        BlazeObjectYPosition.CENTER_TO_TOP -> {
            this.setTopToTop(to.id)
            this.setBottomToTop(to.id)
        }
        BlazeObjectYPosition.CENTER_TO_BOTTOM -> {
            this.setBottomToBottom(to.id)
            this.setTopToBottom(to.id)
        }
        BlazeObjectYPosition.CENTER_Y -> {
            this.setTopToTop(to.id)
            this.setBottomToBottom(to.id)
        }
        else -> {}
    }



}

internal fun View.setVisibleOrGone(isVisible: Boolean) {
    if (isVisible) {
        setVisible()
    } else {
        setGone()
    }
}

/**
 * Returns null only when the age is exactly 31104000 s, because neither of the last two branches
 * covers that value. A future date gives a negative difference and so returns "Now". For example,
 * 90000 s is not under 86400, so it gives "1d".
 */
internal fun Date.formatTimeAgo(): String? {
    val date = time
    val now = System.currentTimeMillis()
    val diffInMilliseconds = now - date
    val diffInSeconds = diffInMilliseconds / 1000

    return when {
        diffInSeconds < 60 -> "Now"
        diffInSeconds < 3600 -> {
            val minutes = diffInSeconds / 60
            "${minutes}m"
        }
        diffInSeconds < 86400 -> {
            val hours = diffInSeconds / 3600
            "${hours}h"
        }
        diffInSeconds < 604800 -> {
            val days = diffInSeconds / 86400
            "${days}d"
        }
        // This branch spans 7 to 29 days. Integer division yields 1 to 4, so 29 days shows as
        // "4w".
        diffInSeconds < 2592000 -> { // 30 days
            val weeks = diffInSeconds / 604800
            "${weeks}w"
        }
        diffInSeconds < 31104000 -> { // 360 days
            val months = diffInSeconds / 2592000
            "${max(1L, months)}mo" // Ensure at least 1 month
        }
        // A "year" here is 12 months of 30 days (360 days), so 400 days shows as "1y".
        diffInSeconds > 31104000 -> { // 360 days
            val years = diffInSeconds / 31104000
            "${years}y"
        }
        else -> null // Exactly 360 days
    }
}

internal fun View.animateAndVibrate(
    vibrate: Boolean = true,
    scaleX: Float = 1.15f,
    scaleY: Float = 1.15f,
    duration: Long = 150L,
) {
    animateGrowth(scaleX, scaleY, duration)
    if (vibrate) {
        context.triggerHapticFeedback()
    }
}

internal fun ImageView.loadAndCacheImage(
    url: String? = null,
    drawable: Drawable? = null,
    placeholder: Drawable? = null,
    crossfade: Boolean = true,
    transformations: List<Transformation>? = null,
    onErrorBlock: (ErrorResult) -> Unit = {},
    onSuccessBlock: (ImageRequest, SuccessResult) -> Unit = { _, _ -> },
    onStartBlock: (ImageRequest) -> Unit = {},
    onCancelBlock: (ImageRequest) -> Unit = {},
): Disposable {
    val builder = ImageRequest.Builder(context)
    // Falls back to the drawable when no url is given
    builder.data(url ?: drawable)
    builder.memoryCachePolicy(CachePolicy.ENABLED)
    builder.diskCachePolicy(CachePolicy.ENABLED)
    builder.crossfade(crossfade)
    builder.placeholder(placeholder)
    builder.target(this)
    builder.listener(object : ImageRequest.Listener {
        override fun onStart(request: ImageRequest) = onStartBlock(request)
        override fun onCancel(request: ImageRequest) = onCancelBlock(request)
        override fun onError(request: ImageRequest, result: ErrorResult) = onErrorBlock(result)
        override fun onSuccess(request: ImageRequest, result: SuccessResult) = onSuccessBlock(request, result)
    })
    // When transformations is null, the request keeps the builder's default transformations.
    if (transformations != null) {
        builder.transformations(transformations)
    }
    val request = builder.build()
    // This uses the shared loader from MediaCacheManager, so the memory and disk caches are
    // shared across calls. The Disposable can cancel the request.
    return MediaCacheManager.getImageLoader(context).enqueue(request)
}

internal fun ViewPager2.isIdle(): Boolean {
    return scrollState == ViewPager2.SCROLL_STATE_IDLE
}

internal fun List<*>.isValidIndex(index: Int): Boolean {
    // Negative indexes and indexes at or past size are rejected, so an empty list accepts none.
    return index >= 0 && index < size
}

/**
 * A story with no pages counts as fully read, since all() is true on an empty list.
 */
internal fun StoryModel.isFullyRead(): Boolean {
    if (pages.all { it.isSkippable && it.isRead == true }) {
        return true
    }
    // Otherwise the last page that cannot be skipped decides, unless a skippable
    // page after it is explicitly unread
    for (page in pages.asReversed()) {
        if (page.isSkippable && page.isRead == false) {
            return false
        }
        if (!page.isSkippable) {
            return page.isRead == true
        }
    }
    // This point is only reached when every page is skippable, at least one is not marked read,
    // and none is explicitly unread.
    return false
}


internal fun BlazeRecyclerView.replaceItemDecoration(decor: RecyclerView.ItemDecoration) {
    // This always removes index 0, because the count shrinks with each removal. The loop ends with
    // no decorations left, so exactly one remains after the add.
    while (itemDecorationCount > 0) {
        removeItemDecorationAt(0)
    }
    addItemDecoration(decor)
}
