/*
 * Wraps a row list whose layout root is the list itself; bind throws NullPointerException on null
 * and ClassCastException on any other root class.
 */
package com.ixsafen.blazesdk;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import com.ixsafen.blazesdk.custom_views.BlazeRecyclerView;

public final class WidgetRowBinding implements ViewBinding {
    private final BlazeRecyclerView rootView;
    public final BlazeRecyclerView blazeWidgetsRowListRV;

    private WidgetRowBinding(BlazeRecyclerView rootView, BlazeRecyclerView blazeWidgetsRowListRV) {
        this.rootView = rootView;
        this.blazeWidgetsRowListRV = blazeWidgetsRowListRV;
    }

    public static WidgetRowBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        BlazeRecyclerView list = (BlazeRecyclerView) rootView;
        // Root and list are one object, so getRoot and blazeWidgetsRowListRV return the same view.
        return new WidgetRowBinding(list, list);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
