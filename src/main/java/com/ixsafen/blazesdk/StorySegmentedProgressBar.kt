/*
 * Lays progress segments side by side and fills them by index: addProgress appends one styled
 * segment, and updateProgress sets every earlier segment to full and the rest to zero.
 */
package com.ixsafen.blazesdk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerProgressBarStyle

/**
 * The story page's progress: one [StoryProgressBarView] segment per page of the story, the pages
 * before the current one full.
 */
internal class StorySegmentedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * Only addProgress adds here, so other children such as spacers are never filled by
     * updateProgress.
     */
    val views = mutableListOf<StoryProgressBarView>()

    var currentIndex = 0

    fun addProgress(style: BlazeStoryPlayerProgressBarStyle?) {
        val bar = StoryProgressBarView(context).apply { setProgressBarColors(style) }
        views.add(bar)
        // Width 0 with weight 1 shares the width evenly among the weighted children: three
        // segments on a 300 px bar get 100 px each.
        addView(bar, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    /** A spacer between segments is as high as the segments, not as all the height the header offers. */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) =
        super.addView(child, index, params.apply { if (child !is StoryProgressBarView) height = LayoutParams.MATCH_PARENT })

    fun updateProgress(index: Int) {
        currentIndex = index
        views.forEachIndexed { i, bar ->
            val max = bar.binding.progressIndicator.max.toLong()
            // With index 2 of 4 segments, segments 0 and 1 show max and segments 2 and 3 show 0;
            // an index past the end fills all, and an index of zero or less empties all.
            bar.updateProgress(if (i < index) max else 0L, max)
        }
    }
}
