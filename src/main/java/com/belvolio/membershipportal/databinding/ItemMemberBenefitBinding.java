/*
 * Binds the item_member_benefit layout, a RelativeLayout root with an icon ImageView and a
 * description TextView. Unlike the other children, the stroke background is not looked up by id:
 * bind takes it from the root. As a result, only the icon and the description can trigger the
 * missing-view exception.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belvolio.membershipportal.R;

public final class ItemMemberBenefitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object that getRoot returns, so changing its background or padding changes
   * the root.
   */
  @NonNull
  public final RelativeLayout memberBenefitBgStroke;

  @NonNull
  public final ImageView memberBenefitIvIcon;

  @NonNull
  public final TextView memberBenefitTvDescription;

  private ItemMemberBenefitBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout memberBenefitBgStroke, @NonNull ImageView memberBenefitIvIcon,
      @NonNull TextView memberBenefitTvDescription) {
    this.rootView = rootView;
    this.memberBenefitBgStroke = memberBenefitBgStroke;
    this.memberBenefitIvIcon = memberBenefitIvIcon;
    this.memberBenefitTvDescription = memberBenefitTvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind gets the root RelativeLayout, which doubles as the stroke
    // field. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberBenefitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself serves as the stroke background.
      RelativeLayout memberBenefitBgStroke = (RelativeLayout) rootView;

      // A root that is not a RelativeLayout has already thrown ClassCastException at the cast
      // above, before any lookup. id is first assigned here, and every break follows an
      // assignment, so id is always set when the message is built.
      id = R.id.memberBenefit_ivIcon;
      ImageView memberBenefitIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberBenefitIvIcon == null) {
        break missingId;
      }

      id = R.id.memberBenefit_tvDescription;
      TextView memberBenefitTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (memberBenefitTvDescription == null) {
        break missingId;
      }

      return new ItemMemberBenefitBinding((RelativeLayout) rootView, memberBenefitBgStroke,
          memberBenefitIvIcon, memberBenefitTvDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
