/*
 * Bundle of default style values for a progress display. Every field is final except visible,
 * which makeVisible sets back to true.
 */
package com.ixsafen.blazesdk;

import android.graphics.RectF;

public final class ProgressStyleConfig {

    static {
        new DefaultStyleFactory(null);
    }

    /**
     * The length-four arrays start zero-filled. The array reference is final, but its entries can
     * still be written.
     */
    public final float[] cornerRadii = new float[4];

    public final int[] strokeColors = new int[4];

    {
        new RectF();
    }

    public final int gravity = -1;

    public final int shadowColor = 1291845631;

    public final float scaleX = 1.0f;

    public final float scaleY = 1.0f;

    public final float pivot = 0.5f;

    public final boolean clipEnabled = true;

    public final boolean animated = true;

    public boolean visible = true;

    public final int maxCount = -1;

    public final int minCount = 1;

    public final long durationMillis = 1000L;

    public final long fadeDurationMillis = 400L;

    public final void makeVisible() {
        this.visible = true;
    }
}
