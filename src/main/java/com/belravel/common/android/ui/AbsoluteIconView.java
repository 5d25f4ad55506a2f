/*
 * Places icons at fractional positions: addIcon stores the fractions in each view's tag, and
 * onLayout centres every child on that point of the view's current size.
 */
package com.belravel.common.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A surface on which icons are placed at absolute positions (a shot chart's court), x and y as fractions of its size.
 */
public class AbsoluteIconView extends FrameLayout {
    public AbsoluteIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearIcons() {
        removeAllViews();
    }

    public void addIcon(int resource, float x, float y) {
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(resource);
        // The tag carries the position, so every child must be added through addIcon; onLayout
        // casts each tag to float[].
        icon.setTag(new float[]{x, y});
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            float[] at = (float[]) getChildAt(i).getTag();
            // Centres the icon on the point: x 0.5 on a 400 px wide view with a 40 px icon gives
            // 200 - 20 = 180.
            getChildAt(i).setTranslationX(at[0] * getWidth() - getChildAt(i).getWidth() / 2f);
            getChildAt(i).setTranslationY(at[1] * getHeight() - getChildAt(i).getHeight() / 2f);
        }
    }
}
