/*
 * Fits a base text and a styled suffix on one line of a TextView, cutting the base and adding an
 * ellipsis when the whole does not fit. It reads the view's current width and paint, so it gives a
 * useful result only once the view has been measured. The suffix is kept whole and is coloured and
 * sized through spans.
 */
package com.ixsafen.blazesdk

import android.text.BidiFormatter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

internal class EllipsizedTextRunnable(
    view: View,
    val textView: TextView,
    val baseText: String,
    val suffixText: String,
    @param:ColorRes
    private val suffixColorRes: Int,
    @param:DimenRes
    private val suffixSizeRes: Int
) : Runnable {
    override fun run() {
        val paint = textView.paint
        val twoSpaces = "  "
        val ellipsis = "..."
        var displayText = baseText
        // The base is wrapped for bidi so its direction does not reorder the spacer and suffix;
        // the wrapped form is what gets measured and cut.
        displayText = BidiFormatter.getInstance().unicodeWrap(displayText)
        // This is measured with the view's paint, not the suffix's own size, so the fit test is an
        // estimate.
        val totalWidth = paint.measureText(displayText + twoSpaces + suffixText)
        val maxWidth =
            textView.width - textView.paddingStart - textView.paddingEnd

        if (totalWidth > maxWidth) {
            // The spacer, the suffix and the ellipsis are reserved first: with maxWidth 300,
            // spacer plus suffix 80 and ellipsis 20, the base gets 200.
            val availableWidth =
                maxWidth - paint.measureText(twoSpaces + suffixText) - paint.measureText(
                    ellipsis
                )
            val charArray = displayText.toCharArray()
            var currentWidth = 0f
            var truncatedText = ""
            // Characters are taken greedily until the first one that would overflow, summing
            // single-character widths.
            for (char in charArray) {
                val charWidth = paint.measureText(char.toString())
                if (currentWidth + charWidth > availableWidth) {
                    break
                }
                currentWidth += charWidth
                truncatedText += char
            }
            displayText = truncatedText + ellipsis
        }
        val fullText = displayText + twoSpaces + suffixText
        val spannable: Spannable = SpannableStringBuilder(fullText)
        val suffixColor = ContextCompat.getColor(textView.context, suffixColorRes)
        val suffixTextSize = textView.resources.getDimensionPixelSize(suffixSizeRes)
        // Spans start after the final, possibly cut, base: "Hello" (5) plus two spaces puts the
        // suffix at 7.
        val suffixStart = displayText.length + twoSpaces.length
        val suffixEnd = suffixStart + suffixText.length
        // Exclusive bounds keep text inserted at either edge of the suffix unstyled.
        spannable.setSpan(
            AbsoluteSizeSpan(suffixTextSize),
            suffixStart,
            suffixEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(suffixColor),
            suffixStart,
            suffixEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannable
    }
}
