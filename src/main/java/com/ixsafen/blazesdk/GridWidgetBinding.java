/*
 * Binds a grid widget whose inflated root is itself the list, so the root and the list field are
 * the same view.
 */
package com.ixsafen.blazesdk;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.ixsafen.blazesdk.custom_views.BlazeRecyclerView;

public final class GridWidgetBinding implements ViewBinding {
    private final BlazeRecyclerView rootView;
    public final BlazeRecyclerView blazeWidgetsGridListRV;

    private GridWidgetBinding(BlazeRecyclerView rootView, BlazeRecyclerView blazeWidgetsGridListRV) {
        this.rootView = rootView;
        this.blazeWidgetsGridListRV = blazeWidgetsGridListRV;
    }

    /**
     * Throws NullPointerException for a null view. A root that is not a BlazeRecyclerView fails
     * the cast with ClassCastException.
     */
    public static GridWidgetBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        BlazeRecyclerView list = (BlazeRecyclerView) rootView;
        return new GridWidgetBinding(list, list);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
