/*
 * Image button with a transparent background and a fixed id; animateIcon starts the given
 * animation or, given null, clears any running one.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatImageButton;

import com.belravel.nba.mobileapp.R;

/**
 * A title bar icon that can spin while its screen refreshes.
 */
public class IconButton extends AppCompatImageButton {
    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0);
        // Every instance gets the same id, so a lookup by id finds the first one in the view tree.
        setId(R.id.icon_button_icon);
    }

    public void animateIcon(Animation animation) {
        if (animation == null) clearAnimation();
        else startAnimation(animation);
    }
}
