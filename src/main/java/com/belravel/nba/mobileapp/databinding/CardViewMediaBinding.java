/*
 * Inflates the card_view_media layout, or wraps a view that is already inflated, and keeps typed
 * references to its root and twelve child views so callers can fill the card without repeated
 * lookups. Both inflate overloads end in bind. bind looks up each child id in a fixed order and
 * throws at the first one that is absent. Only after all lookups succeed does it call the private
 * constructor, so every public field of a built instance is non-null. The root must be a
 * MediaItemAnalyticsReportingLinearLayout; getRoot returns it, and cardViewMediaRoot holds the
 * same object.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.MediaItemAnalyticsReportingLinearLayout;
import com.belravel.nba.mobileapp.R;

public final class CardViewMediaBinding implements ViewBinding {
  /**
   * Returned by getRoot. The public cardViewMediaRoot field refers to this same instance, because
   * bind passes the one cast root view for both arguments.
   */
  @NonNull
  private final MediaItemAnalyticsReportingLinearLayout rootView;

  @NonNull
  public final MediaItemAnalyticsReportingLinearLayout cardViewMediaRoot;

  @NonNull
  public final ImageView cardViewMediaShareButton;

  @NonNull
  public final FontTextView mediaCardDate;

  @NonNull
  public final ImageView mediaCardImage;

  @NonNull
  public final ImageView mediaCardImageTrueSize;

  @NonNull
  public final ImageView mediaCardLive;

  @NonNull
  public final ImageView mediaCardLiveActive;

  @NonNull
  public final View mediaCardReadOverlay;

  @NonNull
  public final View mediaCardReadOverlay2;

  @NonNull
  public final FontTextView mediaCardTitle;

  @NonNull
  public final RelativeLayout mediaCardTrueSizeLayout;

  @NonNull
  public final ImageView mediaCardTypeOverlay;

  @NonNull
  public final ImageView mediaCardTypeOverlay2;

  /**
   * Private, so instances come only from bind after each child has passed its null check; it
   * stores references and does no validation of its own.
   */
  private CardViewMediaBinding(@NonNull MediaItemAnalyticsReportingLinearLayout rootView,
      @NonNull MediaItemAnalyticsReportingLinearLayout cardViewMediaRoot,
      @NonNull ImageView cardViewMediaShareButton, @NonNull FontTextView mediaCardDate,
      @NonNull ImageView mediaCardImage, @NonNull ImageView mediaCardImageTrueSize,
      @NonNull ImageView mediaCardLive, @NonNull ImageView mediaCardLiveActive,
      @NonNull View mediaCardReadOverlay, @NonNull View mediaCardReadOverlay2,
      @NonNull FontTextView mediaCardTitle, @NonNull RelativeLayout mediaCardTrueSizeLayout,
      @NonNull ImageView mediaCardTypeOverlay, @NonNull ImageView mediaCardTypeOverlay2) {
    this.rootView = rootView;
    this.cardViewMediaRoot = cardViewMediaRoot;
    this.cardViewMediaShareButton = cardViewMediaShareButton;
    this.mediaCardDate = mediaCardDate;
    this.mediaCardImage = mediaCardImage;
    this.mediaCardImageTrueSize = mediaCardImageTrueSize;
    this.mediaCardLive = mediaCardLive;
    this.mediaCardLiveActive = mediaCardLiveActive;
    this.mediaCardReadOverlay = mediaCardReadOverlay;
    this.mediaCardReadOverlay2 = mediaCardReadOverlay2;
    this.mediaCardTitle = mediaCardTitle;
    this.mediaCardTrueSizeLayout = mediaCardTrueSizeLayout;
    this.mediaCardTypeOverlay = mediaCardTypeOverlay;
    this.mediaCardTypeOverlay2 = mediaCardTypeOverlay2;
  }

  @Override
  @NonNull
  public MediaItemAnalyticsReportingLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and attachToParent false, so the
   * root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static CardViewMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params for the
    // root from that parent, while still returning the inflated root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.card_view_media, parent, false);
    // Attaching is done here by hand instead of through the inflater, so a caller that sets
    // attachToParent must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewMediaBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // break missingId skips the return and lands at the throw below, with id still set to the
    // lookup that failed; id is reassigned before each lookup for exactly this reason.
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view exception.
      MediaItemAnalyticsReportingLinearLayout cardViewMediaRoot = (MediaItemAnalyticsReportingLinearLayout) rootView;

      id = R.id.card_view_media_share_button;
      // The result type is taken from the assignment, so a view that has this id but a different
      // class fails with ClassCastException instead of being treated as missing.
      ImageView cardViewMediaShareButton = ViewBindings.findChildViewById(rootView, id);
      if (cardViewMediaShareButton == null) {
        break missingId;
      }

      id = R.id.media_card_date;
      FontTextView mediaCardDate = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardDate == null) {
        break missingId;
      }

      id = R.id.media_card_image;
      ImageView mediaCardImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardImage == null) {
        break missingId;
      }

      id = R.id.media_card_image_true_size;
      ImageView mediaCardImageTrueSize = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardImageTrueSize == null) {
        break missingId;
      }

      id = R.id.media_card_live;
      ImageView mediaCardLive = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardLive == null) {
        break missingId;
      }

      id = R.id.media_card_live_active;
      ImageView mediaCardLiveActive = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardLiveActive == null) {
        break missingId;
      }

      id = R.id.media_card_read_overlay;
      View mediaCardReadOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardReadOverlay == null) {
        break missingId;
      }

      id = R.id.media_card_read_overlay2;
      View mediaCardReadOverlay2 = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardReadOverlay2 == null) {
        break missingId;
      }

      id = R.id.media_card_title;
      FontTextView mediaCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardTitle == null) {
        break missingId;
      }

      id = R.id.media_card_true_size_layout;
      RelativeLayout mediaCardTrueSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardTrueSizeLayout == null) {
        break missingId;
      }

      id = R.id.media_card_type_overlay;
      ImageView mediaCardTypeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardTypeOverlay == null) {
        break missingId;
      }

      id = R.id.media_card_type_overlay2;
      ImageView mediaCardTypeOverlay2 = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardTypeOverlay2 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. Argument order must match the
      // constructor's parameter order; most arguments share the type ImageView, so a swap would
      // still compile.
      return new CardViewMediaBinding((MediaItemAnalyticsReportingLinearLayout) rootView,
          cardViewMediaRoot, cardViewMediaShareButton, mediaCardDate, mediaCardImage,
          mediaCardImageTrueSize, mediaCardLive, mediaCardLiveActive, mediaCardReadOverlay,
          mediaCardReadOverlay2, mediaCardTitle, mediaCardTrueSizeLayout, mediaCardTypeOverlay,
          mediaCardTypeOverlay2);
    }
    // Example: if the share button is found but media_card_date is not, id holds
    // R.id.media_card_date. getResourceName then yields its full name in package:type/entry form,
    // and that name ends the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never get a partly
    // bound card.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
