/*
 * A FontTextView that turns on uniform auto-sizing with the default size range as it is built, so
 * the text size scales to fit the view's bounds.
 */
package com.belravel.common.android.ui.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.TextViewCompat;

/**
 * A FontTextView whose text shrinks to fit its width.
 */
public class AutoResizeFontTextView extends FontTextView {
    public AutoResizeFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
    }
}
