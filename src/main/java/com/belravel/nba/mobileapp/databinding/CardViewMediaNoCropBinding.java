/*
 * Inflates the card_view_media_no_crop layout, or wraps a view that is already inflated, and keeps
 * typed references to its root and eight child views. Both inflate overloads end in bind, which
 * checks each child id in a fixed order and throws at the first absent one. Only then does it call
 * the private constructor, so every public field of a built instance is non-null. The root must be
 * a MediaItemAnalyticsReportingLinearLayout, exposed both by getRoot and by cardViewMediaRoot.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.ui.MediaItemAnalyticsReportingLinearLayout;
import com.belravel.nba.mobileapp.R;

public final class CardViewMediaNoCropBinding implements ViewBinding {
  /**
   * Holds the same object as cardViewMediaRoot; both come from the single cast of the view passed
   * to bind.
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
  public final ImageView mediaCardLive;

  @NonNull
  public final ImageView mediaCardLiveActive;

  @NonNull
  public final View mediaCardReadOverlay;

  @NonNull
  public final FontTextView mediaCardTitle;

  @NonNull
  public final ImageView mediaCardTypeOverlay;

  /**
   * Reached only from bind, so no argument can be null when it runs.
   */
  private CardViewMediaNoCropBinding(@NonNull MediaItemAnalyticsReportingLinearLayout rootView,
      @NonNull MediaItemAnalyticsReportingLinearLayout cardViewMediaRoot,
      @NonNull ImageView cardViewMediaShareButton, @NonNull FontTextView mediaCardDate,
      @NonNull ImageView mediaCardImage, @NonNull ImageView mediaCardLive,
      @NonNull ImageView mediaCardLiveActive, @NonNull View mediaCardReadOverlay,
      @NonNull FontTextView mediaCardTitle, @NonNull ImageView mediaCardTypeOverlay) {
    this.rootView = rootView;
    this.cardViewMediaRoot = cardViewMediaRoot;
    this.cardViewMediaShareButton = cardViewMediaShareButton;
    this.mediaCardDate = mediaCardDate;
    this.mediaCardImage = mediaCardImage;
    this.mediaCardLive = mediaCardLive;
    this.mediaCardLiveActive = mediaCardLiveActive;
    this.mediaCardReadOverlay = mediaCardReadOverlay;
    this.mediaCardTitle = mediaCardTitle;
    this.mediaCardTypeOverlay = mediaCardTypeOverlay;
  }

  @Override
  @NonNull
  public MediaItemAnalyticsReportingLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardViewMediaNoCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): with no parent, the root gets no layout params
    // from one and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardViewMediaNoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so the inflater can derive the root's layout
    // params from it, yet return the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.card_view_media_no_crop, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardViewMediaNoCropBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Cast first, so a root of the wrong type throws ClassCastException before any child lookup.
      MediaItemAnalyticsReportingLinearLayout cardViewMediaRoot = (MediaItemAnalyticsReportingLinearLayout) rootView;

      // Each lookup sets id first so that, after a break, the throw below names exactly this id.
      // Example: with the share button present but media_card_date absent, the message ends in the
      // resource name of media_card_date.
      id = R.id.card_view_media_share_button;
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

      id = R.id.media_card_title;
      FontTextView mediaCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardTitle == null) {
        break missingId;
      }

      id = R.id.media_card_type_overlay;
      ImageView mediaCardTypeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mediaCardTypeOverlay == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters. Several are ImageView, so a
      // swapped pair would compile and bind the wrong view to a field.
      return new CardViewMediaNoCropBinding((MediaItemAnalyticsReportingLinearLayout) rootView,
          cardViewMediaRoot, cardViewMediaShareButton, mediaCardDate, mediaCardImage, mediaCardLive,
          mediaCardLiveActive, mediaCardReadOverlay, mediaCardTitle, mediaCardTypeOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
