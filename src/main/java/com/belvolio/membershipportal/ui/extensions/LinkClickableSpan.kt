/*
 * A clickable text span that forwards clicks to onClickAction.
 */
package com.belvolio.membershipportal.ui.extensions

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

class LinkClickableSpan(
  private val view: TextView,
  private val textColorRes: Int?,
  private val onClickAction: (View) -> Unit,
) : ClickableSpan() {

  override fun onClick(widget: View) = onClickAction.invoke(widget)

  override fun updateDrawState(ds: TextPaint) {
    super.updateDrawState(ds)
    // A null textColorRes keeps the link colour set by super; otherwise the resource is resolved
    // against the TextView's context.
    textColorRes?.let { ds.color = ContextCompat.getColor(view.context, it) }
  }
}
