/*
 * Gives callers typed references to the image and two text views of the credits list item, so they
 * need no repeated lookups. inflate builds the row's view tree and passes its root to bind. bind
 * resolves each child by id, stops at the first one that is missing, and only then builds the
 * instance through the private constructor.
 */
package com.belvolio.tracking.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.belvolio.tracking.R;

public final class CreditBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imageViewCredit;

  @NonNull
  public final MaterialTextView textViewCreditName;

  @NonNull
  public final MaterialTextView textViewCreditPosition;

  private CreditBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView creditImage, @NonNull MaterialTextView creditName,
      @NonNull MaterialTextView creditPosition) {
    this.rootView = rootView;
    this.imageViewCredit = creditImage;
    this.textViewCreditName = creditName;
    this.textViewCreditPosition = creditPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated with attach false because passing true would make inflate return the
    // parent, and bind would then search the parent instead of the new row. The parent is still
    // used to build the row's layout params, and it is added by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_credits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    // id always holds the id being looked up, so after a break it names the missing view. If
    // several views are missing, the first one checked is reported; for example, imageView_credit
    // is reported before textView_creditName.
    missingId: {
      id = R.id.imageView_credit;
      AppCompatImageView creditImage = rootView.findViewById(id);
      if (creditImage == null) {
        break missingId;
      }
      id = R.id.textView_creditName;
      MaterialTextView creditName = rootView.findViewById(id);
      if (creditName == null) {
        break missingId;
      }
      id = R.id.textView_creditPosition;
      MaterialTextView creditPosition = rootView.findViewById(id);
      if (creditPosition == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new CreditBinding((ConstraintLayout) rootView, creditImage, creditName, creditPosition);
    }
    // getResourceName turns the numeric id into its package:id/entry form so that the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
