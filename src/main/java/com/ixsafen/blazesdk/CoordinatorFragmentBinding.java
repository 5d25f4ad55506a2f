/*
 * Holds the views of a layout whose root is a CoordinatorLayout containing a
 * FragmentContainerView. getRoot returns the coordinator, so that is the view to attach or set as
 * content.
 */
package com.ixsafen.blazesdk;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorFragmentBinding implements ViewBinding {

    public final CoordinatorLayout coordinatorRoot;
    public final FragmentContainerView fragmentContainer;

    public CoordinatorFragmentBinding(CoordinatorLayout coordinatorRoot, FragmentContainerView fragmentContainer) {
        this.coordinatorRoot = coordinatorRoot;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public View getRoot() {
        return this.coordinatorRoot;
    }
}
