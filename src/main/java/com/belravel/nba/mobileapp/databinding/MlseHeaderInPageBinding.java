/*
 * Binds the layout R.layout.mlse_header_in_page, a RelativeLayout root with one required
 * FontTextView child, through the same inflate, bind and private constructor path. If that child
 * is missing, it throws a NullPointerException carrying the child's resource name.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class MlseHeaderInPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FontTextView mlseHeaderInPageText;

  private MlseHeaderInPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FontTextView mlseHeaderInPageText) {
    this.rootView = rootView;
    this.mlseHeaderInPageText = mlseHeaderInPageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MlseHeaderInPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseHeaderInPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns this layout's root. If attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.mlse_header_in_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseHeaderInPageBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out to report its id.
    int id;
    missingId: {
      id = R.id.mlse_header_in_page_text;
      FontTextView mlseHeaderInPageText = ViewBindings.findChildViewById(rootView, id);
      if (mlseHeaderInPageText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new MlseHeaderInPageBinding((RelativeLayout) rootView, mlseHeaderInPageText);
    }
    // The resource name takes the form package:id/mlse_header_in_page_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
