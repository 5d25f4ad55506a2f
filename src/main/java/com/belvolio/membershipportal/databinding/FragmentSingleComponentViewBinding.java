/*
 * Binds the fragment_single_component_view layout: a RelativeLayout root with a FrameLayout
 * container, a MaterialToolbar and an included error layout. Both inflate overloads end in bind,
 * which checks the container, then the toolbar, then the error view, and throws on the first one
 * that is missing. The error view is looked up last and is then wrapped in its own
 * LayoutErrorBinding.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.belvolio.membershipportal.R;

public final class FragmentSingleComponentViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout componentContainerLayout;

  @NonNull
  public final MaterialToolbar componentContainerToolbar;

  @NonNull
  public final LayoutErrorBinding layoutError;

  private FragmentSingleComponentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout componentContainerLayout,
      @NonNull MaterialToolbar componentContainerToolbar, @NonNull LayoutErrorBinding layoutError) {
    this.rootView = rootView;
    this.componentContainerLayout = componentContainerLayout;
    this.componentContainerToolbar = componentContainerToolbar;
    this.layoutError = layoutError;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleComponentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against the parent without attaching, so the returned view is the layout root that
   * bind expects. When attachToParent is true the parent must be non-null, since addView is called
   * on it.
   */
  @NonNull
  public static FragmentSingleComponentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_single_component_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleComponentViewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and reaches the throw with id still set to
    // the last id tried. If only the error view is absent, the message names R.id.layoutError.
    missingId: {
      id = R.id.componentContainer_layout;
      FrameLayout componentContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (componentContainerLayout == null) {
        break missingId;
      }

      id = R.id.componentContainer_toolbar;
      MaterialToolbar componentContainerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (componentContainerToolbar == null) {
        break missingId;
      }

      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws ClassCastException here instead of the NullPointerException below.
      return new FragmentSingleComponentViewBinding((RelativeLayout) rootView,
          componentContainerLayout, componentContainerToolbar, binding_layoutError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
