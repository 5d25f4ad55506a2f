/*
 * Binds the yinz_bottom_underline_tab layout, a LinearLayout root with a badge layout, icon, badge
 * text, divider and label, to typed fields. Both inflate overloads end in bind. bind resolves the
 * five children in declaration order, stops at the first absent id, and only after all are found
 * casts the root and builds the binding.
 */
package com.belravel.nba.mobileapp.databinding;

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

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class YinzBottomUnderlineTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout tabBadgeLayout;

  @NonNull
  public final ImageView tabIcon;

  @NonNull
  public final TextView tabIconBadge;

  /**
   * Kept as a plain View, so a view of any type with tab_icon_divider satisfies the lookup; the
   * other fields throw ClassCastException if their id resolves to an incompatible type.
   */
  @NonNull
  public final View tabIconDivider;

  @NonNull
  public final FontTextView tabLabel;

  private YinzBottomUnderlineTabBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout tabBadgeLayout, @NonNull ImageView tabIcon,
      @NonNull TextView tabIconBadge, @NonNull View tabIconDivider,
      @NonNull FontTextView tabLabel) {
    this.rootView = rootView;
    this.tabBadgeLayout = tabBadgeLayout;
    this.tabIcon = tabIcon;
    this.tabIconBadge = tabIconBadge;
    this.tabIconDivider = tabIconDivider;
    this.tabLabel = tabLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YinzBottomUnderlineTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YinzBottomUnderlineTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent to supplying layout parameters; inflate(inflater, null, true)
    // reaches addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.yinz_bottom_underline_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YinzBottomUnderlineTabBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tab_badge_layout and tab_icon exist but tab_icon_badge does not, the third break
    // leaves id at R.id.tab_icon_badge, the divider and label are never searched, and the message
    // ends with that resource's name.
    missingId: {
      id = R.id.tab_badge_layout;
      RelativeLayout tabBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabBadgeLayout == null) {
        break missingId;
      }

      id = R.id.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_icon_badge;
      TextView tabIconBadge = ViewBindings.findChildViewById(rootView, id);
      if (tabIconBadge == null) {
        break missingId;
      }

      id = R.id.tab_icon_divider;
      View tabIconDivider = ViewBindings.findChildViewById(rootView, id);
      if (tabIconDivider == null) {
        break missingId;
      }

      id = R.id.tab_label;
      FontTextView tabLabel = ViewBindings.findChildViewById(rootView, id);
      if (tabLabel == null) {
        break missingId;
      }

      return new YinzBottomUnderlineTabBinding((LinearLayout) rootView, tabBadgeLayout, tabIcon,
          tabIconBadge, tabIconDivider, tabLabel);
    }
    // Resolves the id left by the break into its resource name, so the NullPointerException states
    // which required view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
