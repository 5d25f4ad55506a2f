/*
 * Binds the fragment_no_connection layout, whose root must be a ConstraintLayout, and exposes its
 * toolbar and try-again button. inflate creates the view tree and, if asked, adds it to the
 * parent, then passes the root to bind. bind checks six views in order and throws, naming the
 * first missing ID, before any instance is built.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvolio.tracking.R;

public final class NoConnectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The try-again control, typed as a plain TextView, so any TextView subclass under
   * try_again_button satisfies the lookup.
   */
  @NonNull
  public final TextView tryAgainButton;

  private NoConnectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView noConnectionAlertImageView,
      @NonNull TextView noConnectionDescText, @NonNull AppCompatImageView noConnectionMainImageView,
      @NonNull TextView noConnectionTitleText, @NonNull Toolbar toolbar,
      @NonNull TextView tryAgainButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without attaching the view. Attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_no_connection, parent, false);
    // When attachToParent is true, parent must be non-null for addView to work. With false, a null
    // parent only means the root gets no parent-derived layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Checks, in this order, the alert image, description text, main image, title text, toolbar and
   * try-again button. The first one that is absent is the one named in the exception.
   */
  @NonNull
  public static NoConnectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.no_connection_alert_image_view;
      AppCompatImageView noConnectionAlertImageView = rootView.findViewById(id);
      if (noConnectionAlertImageView == null) {
        break missingId;
      }

      id = R.id.no_connection_desc_text;
      TextView noConnectionDescText = rootView.findViewById(id);
      if (noConnectionDescText == null) {
        break missingId;
      }

      id = R.id.no_connection_main_image_view;
      AppCompatImageView noConnectionMainImageView = rootView.findViewById(id);
      if (noConnectionMainImageView == null) {
        break missingId;
      }

      id = R.id.no_connection_title_text;
      TextView noConnectionTitleText = rootView.findViewById(id);
      if (noConnectionTitleText == null) {
        break missingId;
      }

      // The lookup uses the generic R.id.toolbar. findViewById returns the first match it finds
      // under rootView, so a nested view reusing this ID could be picked instead.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.try_again_button;
      TextView tryAgainButton = rootView.findViewById(id);
      if (tryAgainButton == null) {
        break missingId;
      }

      return new NoConnectionBinding((ConstraintLayout) rootView, noConnectionAlertImageView,
          noConnectionDescText, noConnectionMainImageView, noConnectionTitleText, toolbar,
          tryAgainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
