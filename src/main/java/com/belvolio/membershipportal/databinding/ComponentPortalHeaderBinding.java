/*
 * Binds the portal header layout, rooted in a ConstraintLayout, to an object with eight child
 * views: two MaterialButtons, four text views, an image and a background View. inflate builds the
 * layout detached, optionally adds it to the parent, and passes the root to bind. bind resolves
 * each id in the order listed and either returns a fully populated instance or throws naming the
 * first id it could not find.
 */
package com.belvolio.membershipportal.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.belvolio.membershipportal.R;

public final class ComponentPortalHeaderBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts its argument to that class; a root of another class
   * makes binding fail.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton headerActionButton;

  @NonNull
  public final TextView headerGreetingLabel;

  @NonNull
  public final ImageView headerHeroImage;

  @NonNull
  public final MaterialButton headerTopRightCornerButton;

  @NonNull
  public final TextView headerUpcomingGameInfo;

  @NonNull
  public final View headerUpcomingGamesBackground;

  @NonNull
  public final TextView headerUpcomingGamesLabel;

  /**
   * Declared as AppCompatTextView, narrower than the other labels, so the view under this id must
   * be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView headerUserNameLabel;

  /**
   * Private; instances come only from bind, which has already null-checked every argument.
   */
  private ComponentPortalHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton headerActionButton, @NonNull TextView headerGreetingLabel,
      @NonNull ImageView headerHeroImage, @NonNull MaterialButton headerTopRightCornerButton,
      @NonNull TextView headerUpcomingGameInfo, @NonNull View headerUpcomingGamesBackground,
      @NonNull TextView headerUpcomingGamesLabel,
      @NonNull AppCompatTextView headerUserNameLabel) {
    this.rootView = rootView;
    this.headerActionButton = headerActionButton;
    this.headerGreetingLabel = headerGreetingLabel;
    this.headerHeroImage = headerHeroImage;
    this.headerTopRightCornerButton = headerTopRightCornerButton;
    this.headerUpcomingGameInfo = headerUpcomingGameInfo;
    this.headerUpcomingGamesBackground = headerUpcomingGamesBackground;
    this.headerUpcomingGamesLabel = headerUpcomingGamesLabel;
    this.headerUserNameLabel = headerUserNameLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPortalHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false the parent may be null; when true it must not be, since addView
   * is called on it.
   */
  @NonNull
  public static ComponentPortalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout root and not
    // the parent; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.component_portal_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from the action button to the user name label; the first null ends the chain and
   * skips the remaining ids.
   */
  @NonNull
  public static ComponentPortalHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_actionButton;
      // findChildViewById returns null when no descendant has the id, and the typed assignment
      // throws ClassCastException if one exists with another class.
      MaterialButton headerActionButton = ViewBindings.findChildViewById(rootView, id);
      if (headerActionButton == null) {
        break missingId;
      }

      id = R.id.header_greetingLabel;
      TextView headerGreetingLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerGreetingLabel == null) {
        break missingId;
      }

      id = R.id.header_heroImage;
      ImageView headerHeroImage = ViewBindings.findChildViewById(rootView, id);
      if (headerHeroImage == null) {
        break missingId;
      }

      id = R.id.header_topRightCornerButton;
      MaterialButton headerTopRightCornerButton = ViewBindings.findChildViewById(rootView, id);
      if (headerTopRightCornerButton == null) {
        break missingId;
      }

      id = R.id.header_upcomingGameInfo;
      TextView headerUpcomingGameInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerUpcomingGameInfo == null) {
        break missingId;
      }

      // Requested as plain View, so any view class with this id passes.
      id = R.id.header_upcomingGamesBackground;
      View headerUpcomingGamesBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerUpcomingGamesBackground == null) {
        break missingId;
      }

      id = R.id.header_upcomingGamesLabel;
      TextView headerUpcomingGamesLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerUpcomingGamesLabel == null) {
        break missingId;
      }

      id = R.id.header_userNameLabel;
      AppCompatTextView headerUserNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerUserNameLabel == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded; the MaterialButton and TextView arguments
      // are tied to their fields by position alone, so their order must match the constructor.
      return new ComponentPortalHeaderBinding((ConstraintLayout) rootView, headerActionButton,
          headerGreetingLabel, headerHeroImage, headerTopRightCornerButton, headerUpcomingGameInfo,
          headerUpcomingGamesBackground, headerUpcomingGamesLabel, headerUserNameLabel);
    }
    // For example, a layout without header_heroImage leaves id at R.id.header_heroImage, and the
    // message ends with id/header_heroImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
