/*
 * Builds a flat CardView that hosts one centred text view filling it. The public setters only
 * forward to that inner view, so the card supplies shape and background while text, size, colour,
 * font and leading icon all live on the child.
 */
package com.ixsafen.blazesdk.custom_views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

/**
 * A rounded button with a text and an optional icon before it (the players' call to action).
 */
internal class BlazeTextWithIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : CardView(context, attrs, defStyleAttr) {
    private val textView = AppCompatTextView(context).apply {
        gravity = Gravity.CENTER
        // Horizontal padding is 12 dp in pixels and the icon gap is half of that, for example 36
        // and 18 pixels at density 3.
        val padding = (12 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        compoundDrawablePadding = padding / 2
    }

    init {
        cardElevation = 0f
        addView(textView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    fun setTextSize(size: Float) = textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)

    fun setTextColor(color: Int) = textView.setTextColor(color)

    /**
     * A null id leaves the current typeface unchanged. ResourcesCompat.getFont throws when the id
     * names no font resource.
     */
    fun setTypefaceFromResource(fontResId: Int?) {
        fontResId?.let { textView.typeface = ResourcesCompat.getFont(context, it) }
    }

    /**
     * Passing 0 for the other sides clears any top, end or bottom drawable already set.
     */
    fun setDrawableStart(@DrawableRes drawableResId: Int) =
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableResId, 0, 0, 0)

    /**
     * The tint list applies to every compound drawable on the text view, not only the start one.
     */
    fun setDrawableStartTintColor(color: Int) =
        TextViewCompat.setCompoundDrawableTintList(textView, ColorStateList.valueOf(color))
}
