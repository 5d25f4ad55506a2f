/*
 * Binds the settings_activity layout, whose root is a ScrollView, to typed fields for the version
 * text, button containers, table frame, seal image and three nested button bindings. Both inflate
 * overloads take the same path: inflate without attaching, add to parent only on request, then
 * bind. bind resolves the children in a fixed order and stops at the first one that is absent. For
 * three of the ids, the found view is passed on to ButtonItemBoxNoIconBinding.bind, so callers
 * receive a nested binding rather than a bare view.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobileapp.R;

public final class SettingsActivityBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FontTextView appVersion;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final FlexboxLayout customButtonGroup;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by a
   * child search, so root and getRoot() are interchangeable.
   */
  @NonNull
  public final ScrollView root;

  @NonNull
  public final ButtonItemBoxNoIconBinding settingsButtonLeft;

  @NonNull
  public final ButtonItemBoxNoIconBinding settingsButtonRight;

  @NonNull
  public final LinearLayout tableListFrame;

  @NonNull
  public final ButtonItemBoxNoIconBinding termsConditionsButton;

  @NonNull
  public final ImageView trusteSeal;

  private SettingsActivityBinding(@NonNull ScrollView rootView, @NonNull FontTextView appVersion,
      @NonNull LinearLayout buttonGroup, @NonNull FlexboxLayout customButtonGroup,
      @NonNull ScrollView root, @NonNull ButtonItemBoxNoIconBinding settingsButtonLeft,
      @NonNull ButtonItemBoxNoIconBinding settingsButtonRight,
      @NonNull LinearLayout tableListFrame,
      @NonNull ButtonItemBoxNoIconBinding termsConditionsButton, @NonNull ImageView trusteSeal) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.buttonGroup = buttonGroup;
    this.customButtonGroup = customButtonGroup;
    this.root = root;
    this.settingsButtonLeft = settingsButtonLeft;
    this.settingsButtonRight = settingsButtonRight;
    this.tableListFrame = tableListFrame;
    this.termsConditionsButton = termsConditionsButton;
    this.trusteSeal = trusteSeal;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps parent to supplying layout parameters only; when attachToParent is true parent
    // must be non-null, since addView is then called on it directly.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported: with app_version present and button_group absent,
    // id still equals R.id.button_group at the break, so the message carries that resource's name
    // and none of the later views are checked.
    missingId: {
      id = R.id.app_version;
      FontTextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.button_group;
      LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.custom_button_group;
      FlexboxLayout customButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (customButtonGroup == null) {
        break missingId;
      }

      // findChildViewById searches only the children of rootView and their descendants, so the
      // root itself is taken by cast; a root that is not a ScrollView throws ClassCastException
      // here, after the first three lookups have passed.
      ScrollView root = (ScrollView) rootView;

      id = R.id.settings_button_left;
      View settingsButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonLeft == null) {
        break missingId;
      }
      // The null check above runs first, so the nested bind is only ever handed the view found
      // under settings_button_left, never null; the same holds for the right and terms buttons
      // below.
      ButtonItemBoxNoIconBinding binding_settingsButtonLeft = ButtonItemBoxNoIconBinding.bind(settingsButtonLeft);

      id = R.id.settings_button_right;
      View settingsButtonRight = ViewBindings.findChildViewById(rootView, id);
      if (settingsButtonRight == null) {
        break missingId;
      }
      ButtonItemBoxNoIconBinding binding_settingsButtonRight = ButtonItemBoxNoIconBinding.bind(settingsButtonRight);

      id = R.id.table_list_frame;
      LinearLayout tableListFrame = ViewBindings.findChildViewById(rootView, id);
      if (tableListFrame == null) {
        break missingId;
      }

      id = R.id.terms_conditions_button;
      View termsConditionsButton = ViewBindings.findChildViewById(rootView, id);
      if (termsConditionsButton == null) {
        break missingId;
      }
      ButtonItemBoxNoIconBinding binding_termsConditionsButton = ButtonItemBoxNoIconBinding.bind(termsConditionsButton);

      id = R.id.truste_seal;
      ImageView trusteSeal = ViewBindings.findChildViewById(rootView, id);
      if (trusteSeal == null) {
        break missingId;
      }

      return new SettingsActivityBinding((ScrollView) rootView, appVersion, buttonGroup,
          customButtonGroup, root, binding_settingsButtonLeft, binding_settingsButtonRight,
          tableListFrame, binding_termsConditionsButton, trusteSeal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into a package:type/name string before the
    // NullPointerException is thrown, so the message identifies which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
