/*
 * Reacts to an observed Integer by scrolling the widget's list so that position sits at the start
 * edge, then posts null to the view model's errorState.
 */
package com.ixsafen.blazesdk;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget;

public final class ScrollPositionObserver implements Observer {

    public final BlazeBaseWidget widget;

    public ScrollPositionObserver(BlazeBaseWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onChanged(Object value) {
        Number number = (Integer) value;
        // A null value is ignored entirely, so errorState is left untouched.
        if (number != null) {
            BlazeBaseWidget widget = this.widget;
            int scrollPosition = number.intValue();
            int i = BlazeBaseWidget.flags;
            RecyclerView.LayoutManager layoutManager = widget.getWidgetRecyclerView().getLayoutManager();
            LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager
                    ? (LinearLayoutManager) layoutManager
                    : null;
            // Only a LinearLayoutManager supports scrollToPositionWithOffset. With any other
            // manager the scroll is skipped, but errorState is still cleared.
            if (linearLayoutManager != null) {
                linearLayoutManager.scrollToPositionWithOffset(scrollPosition, 0);
            }
            widget.getViewModel().errorState.postValue(null);
        }
    }
}
