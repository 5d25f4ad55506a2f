/*
 * Clickable span that passes its URL to the owning text view's onUrlClicked callback, if one is
 * set, when tapped.
 */
package com.ixsafen.blazesdk

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import com.ixsafen.blazesdk.core.ui.BlazeExpandableAndScrollableTextView

internal class ExpandableTextUrlSpan(private val textView: BlazeExpandableAndScrollableTextView, private val url: String) : ClickableSpan() {

    override fun onClick(widget: View) {
        textView.onUrlClicked?.invoke(url)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Keeps the link styling from the superclass but drops its underline.
        ds.isUnderlineText = false
    }
}
