/*
 * Binds the membership-card layout to an object holding its FrameLayout root and nine child views,
 * among them a ViewPager2 with a TabLayout, a RecyclerView and a ConstraintLayout Barrier. Both
 * inflate overloads finish in bind, which queries each id in a fixed order and constructs the
 * instance only after all nine are found. A missing view aborts binding with a
 * NullPointerException naming that view's resource, and a view of the wrong class or a root that
 * is not a FrameLayout fails with ClassCastException.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belvolio.membershipportal.R;

public final class ComponentMembershipCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Barrier is itself a View, so it is found by id like any other child.
   */
  @NonNull
  public final Barrier membershipCardBarrierTop;

  @NonNull
  public final LinearLayout membershipCardBgBottom;

  @NonNull
  public final ImageView membershipCardIvBackground;

  @NonNull
  public final RecyclerView membershipCardRvBenefits;

  @NonNull
  public final TabLayout membershipCardTlCards;

  @NonNull
  public final TextView membershipCardTvTitle;

  @NonNull
  public final ImageView membershipIvComingSoon;

  @NonNull
  public final ViewPager2 membershipVpCards;

  /**
   * Declared as plain View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View membershipVpCardsBackground;

  /**
   * Stores the root and the nine children as given; bind is the only caller.
   */
  private ComponentMembershipCardBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier membershipCardBarrierTop, @NonNull LinearLayout membershipCardBgBottom,
      @NonNull ImageView membershipCardIvBackground,
      @NonNull RecyclerView membershipCardRvBenefits, @NonNull TabLayout membershipCardTlCards,
      @NonNull TextView membershipCardTvTitle, @NonNull ImageView membershipIvComingSoon,
      @NonNull ViewPager2 membershipVpCards, @NonNull View membershipVpCardsBackground) {
    this.rootView = rootView;
    this.membershipCardBarrierTop = membershipCardBarrierTop;
    this.membershipCardBgBottom = membershipCardBgBottom;
    this.membershipCardIvBackground = membershipCardIvBackground;
    this.membershipCardRvBenefits = membershipCardRvBenefits;
    this.membershipCardTlCards = membershipCardTlCards;
    this.membershipCardTvTitle = membershipCardTvTitle;
    this.membershipIvComingSoon = membershipIvComingSoon;
    this.membershipVpCards = membershipVpCards;
    this.membershipVpCardsBackground = membershipVpCardsBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentMembershipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentMembershipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is always the layout's own root, which bind
    // then casts to FrameLayout.
    View root = inflater.inflate(R.layout.component_membership_card, parent, false);
    // A true flag with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree holding these ids; once a lookup fails, every later one is skipped.
   */
  @NonNull
  public static ComponentMembershipCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.membershipCard_barrierTop;
      Barrier membershipCardBarrierTop = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardBarrierTop == null) {
        break missingId;
      }

      id = R.id.membershipCard_bgBottom;
      LinearLayout membershipCardBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardBgBottom == null) {
        break missingId;
      }

      id = R.id.membershipCard_ivBackground;
      ImageView membershipCardIvBackground = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardIvBackground == null) {
        break missingId;
      }

      id = R.id.membershipCard_rvBenefits;
      RecyclerView membershipCardRvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardRvBenefits == null) {
        break missingId;
      }

      id = R.id.membershipCard_tlCards;
      TabLayout membershipCardTlCards = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardTlCards == null) {
        break missingId;
      }

      id = R.id.membershipCard_tvTitle;
      TextView membershipCardTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (membershipCardTvTitle == null) {
        break missingId;
      }

      // These resource names drop the membershipCard_ prefix used above; each field is tied to its
      // id only by this line, so renaming the id in the layout requires changing the matching line
      // here.
      id = R.id.membershipIvComingSoon;
      ImageView membershipIvComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (membershipIvComingSoon == null) {
        break missingId;
      }

      id = R.id.membership_VpCards;
      ViewPager2 membershipVpCards = ViewBindings.findChildViewById(rootView, id);
      if (membershipVpCards == null) {
        break missingId;
      }

      // Looked up as View, so no class check applies to this one.
      id = R.id.membershipVpCardsBackground;
      View membershipVpCardsBackground = ViewBindings.findChildViewById(rootView, id);
      if (membershipVpCardsBackground == null) {
        break missingId;
      }

      // Argument order follows the constructor; the two ImageView parameters could be swapped
      // without a compile error.
      return new ComponentMembershipCardBinding((FrameLayout) rootView, membershipCardBarrierTop,
          membershipCardBgBottom, membershipCardIvBackground, membershipCardRvBenefits,
          membershipCardTlCards, membershipCardTvTitle, membershipIvComingSoon, membershipVpCards,
          membershipVpCardsBackground);
    }
    // id still holds the first id whose lookup returned null; for example, if the tab strip is
    // absent the message ends in id/membershipCard_tlCards.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
