/*
 * Holds two FragmentContainerView references for a layout whose root is itself a fragment
 * container. getRoot returns that outer container, not the inner fragmentContainer.
 */
package com.ixsafen.blazesdk;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {

    public final FragmentContainerView rootContainer;
    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(FragmentContainerView rootContainer, FragmentContainerView fragmentContainer) {
        this.rootContainer = rootContainer;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public View getRoot() {
        return this.rootContainer;
    }
}
