/*
 * Binds the item_faq_detail layout: a LinearLayout root with a RelativeLayout header area, a
 * chevron ImageView, and header and description TextViews. inflate produces the root, and bind
 * looks up the four children by id in the order header area, chevron, description, header text.
 * The binding is built only after all four are found. The first absent view stops the search and
 * raises a NullPointerException carrying that view's resource name.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolio.membershipportal.R;

public final class ItemFaqDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout found by its own id below the root. It is a child view, not the root, which
   * is a LinearLayout.
   */
  @NonNull
  public final RelativeLayout faqDetailBgHeader;

  @NonNull
  public final ImageView faqDetailIvChevron;

  @NonNull
  public final TextView faqDetailTvDescription;

  @NonNull
  public final TextView faqDetailTvHeader;

  private ItemFaqDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout faqDetailBgHeader, @NonNull ImageView faqDetailIvChevron,
      @NonNull TextView faqDetailTvDescription, @NonNull TextView faqDetailTvHeader) {
    this.rootView = rootView;
    this.faqDetailBgHeader = faqDetailBgHeader;
    this.faqDetailIvChevron = faqDetailIvChevron;
    this.faqDetailTvDescription = faqDetailTvDescription;
    this.faqDetailTvHeader = faqDetailTvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. Attaching then happens only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_faq_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.faqDetail_bgHeader;
      RelativeLayout faqDetailBgHeader = ViewBindings.findChildViewById(rootView, id);
      if (faqDetailBgHeader == null) {
        break missingId;
      }

      id = R.id.faqDetail_ivChevron;
      ImageView faqDetailIvChevron = ViewBindings.findChildViewById(rootView, id);
      if (faqDetailIvChevron == null) {
        break missingId;
      }

      id = R.id.faqDetail_tvDescription;
      TextView faqDetailTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (faqDetailTvDescription == null) {
        break missingId;
      }

      // The header text is looked up last, so its id is reported only when the other three views
      // were found.
      id = R.id.faqDetail_tvHeader;
      TextView faqDetailTvHeader = ViewBindings.findChildViewById(rootView, id);
      if (faqDetailTvHeader == null) {
        break missingId;
      }

      return new ItemFaqDetailBinding((LinearLayout) rootView, faqDetailBgHeader,
          faqDetailIvChevron, faqDetailTvDescription, faqDetailTvHeader);
    }
    // getResourceName turns the stored int id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
