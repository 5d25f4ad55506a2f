/*
 * Binds the fragment_membership_portal layout: a RelativeLayout root holding an included error
 * layout, a RecyclerView and a MaterialToolbar. inflate builds the view tree and hands its root to
 * bind. bind resolves the three children in a fixed order and stops at the first one that is
 * absent. The included error view is wrapped in its own LayoutErrorBinding, so callers reach that
 * layout's children through layoutError rather than through fields of this class.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.belvolio.membershipportal.R;

public final class FragmentMembershipPortalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding built from the view found under the id layoutError.
   */
  @NonNull
  public final LayoutErrorBinding layoutError;

  @NonNull
  public final RecyclerView portalMainList;

  @NonNull
  public final MaterialToolbar portalToolbar;

  private FragmentMembershipPortalBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutErrorBinding layoutError, @NonNull RecyclerView portalMainList,
      @NonNull MaterialToolbar portalToolbar) {
    this.rootView = rootView;
    this.layoutError = layoutError;
    this.portalMainList = portalMainList;
    this.portalToolbar = portalToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMembershipPortalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMembershipPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_membership_portal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMembershipPortalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves id holding the id of the view
    // that failed. For example, if only the toolbar is absent, id is R.id.portal_toolbar and the
    // message names it.
    missingId: {
      id = R.id.layoutError;
      View layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }
      // The nested binding is created before the list and the toolbar are checked, so a later
      // missing view discards it.
      LayoutErrorBinding binding_layoutError = LayoutErrorBinding.bind(layoutError);

      id = R.id.portal_mainList;
      RecyclerView portalMainList = ViewBindings.findChildViewById(rootView, id);
      if (portalMainList == null) {
        break missingId;
      }

      id = R.id.portal_toolbar;
      MaterialToolbar portalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (portalToolbar == null) {
        break missingId;
      }

      return new FragmentMembershipPortalBinding((RelativeLayout) rootView, binding_layoutError,
          portalMainList, portalToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
