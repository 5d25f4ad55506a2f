/*
 * Binds the dropdown_mode_switcher_fragment layout: a FrameLayout root and one required
 * LinearLayout child, modeContainerFrame. Both inflate methods pass the inflated root to bind,
 * which either returns a binding with both references set or throws naming the missing child.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class DropdownModeSwitcherFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout modeContainerFrame;

  private DropdownModeSwitcherFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout modeContainerFrame) {
    this.rootView = rootView;
    this.modeContainerFrame = modeContainerFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownModeSwitcherFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownModeSwitcherFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching so the root gets layout params for that parent; it
    // is added only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dropdown_mode_switcher_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownModeSwitcherFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mode_container_frame;
      LinearLayout modeContainerFrame = ViewBindings.findChildViewById(rootView, id);
      if (modeContainerFrame == null) {
        break missingId;
      }

      // The child check passed, but a root that is not a FrameLayout still throws
      // ClassCastException at this cast.
      return new DropdownModeSwitcherFragmentBinding((FrameLayout) rootView, modeContainerFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
