package com.belravel.common.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * A title bar icon that can spin while its screen refreshes.
 */
public class IconButton extends AppCompatImageButton {
    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0);
    }

    public void animateIcon(Animation animation) {
        if (animation == null) clearAnimation();
        else startAnimation(animation);
    }
}
