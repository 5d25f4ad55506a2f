/*
 * Binds the fragment_credits layout. inflate creates the ConstraintLayout tree, then bind checks
 * four child IDs in turn and keeps the root, the credits RecyclerView and the toolbar. The first
 * ID that is absent stops the checks and is reported by name in a NullPointerException, so a
 * binding always holds non-null views.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.belvolio.tracking.R;

public final class FragmentCreditsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewCredits;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Receives the logo and title views along with the others, but only the recycler and toolbar are
   * kept as fields.
   */
  private FragmentCreditsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageViewLogo, @NonNull RecyclerView recyclerViewCredits,
      @NonNull MaterialTextView textViewCreditsTitle, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerViewCredits = recyclerViewCredits;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no one-argument inflate; callers always supply the parent, used here only for
    // layout params.
    View root = inflater.inflate(R.layout.fragment_credits, parent, false);
    if (attachToParent) {
      // Manual attach, so attachToParent true with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreditsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView_mlseLogo;
      // View.findViewById also matches the root itself if it carries the ID.
      AppCompatImageView imageViewLogo = rootView.findViewById(id);
      // bind fails when the logo is absent, even though the binding has no field for it.
      if (imageViewLogo == null) {
        break missingId;
      }

      id = R.id.recyclerView_credits;
      RecyclerView recyclerViewCredits = rootView.findViewById(id);
      if (recyclerViewCredits == null) {
        break missingId;
      }

      id = R.id.textView_creditsTitle;
      MaterialTextView textViewCreditsTitle = rootView.findViewById(id);
      // The title view is likewise required for bind to succeed.
      if (textViewCreditsTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentCreditsBinding((ConstraintLayout) rootView, imageViewLogo,
          recyclerViewCredits, textViewCreditsTitle, toolbar);
    }
    // For a layout without a toolbar, id still holds R.id.toolbar, and the message ends with
    // package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
