/*
 * Tracks a RecyclerView's horizontal translation together with its width, using View.TRANSLATION_X
 * as the animated property.
 */
package com.ixsafen.blazesdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TranslationXAnimation extends ItemAnimationState {

    public TranslationXAnimation() {
        super();
        property = View.TRANSLATION_X;
    }

    @Override
    public final void updateFrom(RecyclerView recyclerView) {
        // A null view leaves the previous value and size unchanged.
        if (recyclerView != null) {
            value = recyclerView.getTranslationX();
            size = recyclerView.getWidth();
        }
    }
}
