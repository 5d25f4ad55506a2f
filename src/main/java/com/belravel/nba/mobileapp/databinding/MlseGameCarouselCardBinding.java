/*
 * Wraps the layout R.layout.mlse_game_carousel_card, rooted in a LinearLayout, in an object with
 * sixteen typed child references: logos, score, shots and three-letter-code text for each side,
 * plus date, time, state and broadcast views. inflate builds the tree and can attach it to a
 * parent, then passes the root to bind. bind looks up the sixteen ids in a fixed order, and the
 * private constructor stores what it found. bind either returns a full binding or throws naming
 * the first id it could not find, so callers never see a null field.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class MlseGameCarouselCardBinding implements ViewBinding {
  /**
   * This is the outer LinearLayout passed to bind. It is a different view from
   * gameCarouselCardRoot, which is a CardView found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is set once from a lookup in bind under the R.id matching its name,
   * for example game_carousel_card_away_team_logo for this one.
   */
  @NonNull
  public final ImageView gameCarouselCardAwayTeamLogo;

  @NonNull
  public final TextView gameCarouselCardAwayTeamScore;

  @NonNull
  public final TextView gameCarouselCardAwayTeamShots;

  @NonNull
  public final TextView gameCarouselCardAwayTeamTri;

  @NonNull
  public final TextView gameCarouselCardBroadcastInfo;

  @NonNull
  public final TextView gameCarouselCardGameDate;

  @NonNull
  public final TextView gameCarouselCardGamePowerplay;

  @NonNull
  public final TextView gameCarouselCardGameState;

  @NonNull
  public final TextView gameCarouselCardGameTime;

  @NonNull
  public final ImageView gameCarouselCardHomeTeamLogo;

  @NonNull
  public final TextView gameCarouselCardHomeTeamScore;

  @NonNull
  public final TextView gameCarouselCardHomeTeamShots;

  @NonNull
  public final TextView gameCarouselCardHomeTeamTri;

  /**
   * Despite its name, this is a child of rootView and not the root, so getRoot returns the
   * enclosing LinearLayout rather than this CardView.
   */
  @NonNull
  public final CardView gameCarouselCardRoot;

  @NonNull
  public final LinearLayout gameCarouselCardTimestamp;

  /**
   * Typed as plain View, so bind accepts any widget class under game_state_view. Code that needs a
   * specific subtype must cast it.
   */
  @NonNull
  public final View gameStateView;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after every
   * argument has been checked for null.
   */
  private MlseGameCarouselCardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gameCarouselCardAwayTeamLogo,
      @NonNull TextView gameCarouselCardAwayTeamScore,
      @NonNull TextView gameCarouselCardAwayTeamShots, @NonNull TextView gameCarouselCardAwayTeamTri,
      @NonNull TextView gameCarouselCardBroadcastInfo, @NonNull TextView gameCarouselCardGameDate,
      @NonNull TextView gameCarouselCardGamePowerplay, @NonNull TextView gameCarouselCardGameState,
      @NonNull TextView gameCarouselCardGameTime, @NonNull ImageView gameCarouselCardHomeTeamLogo,
      @NonNull TextView gameCarouselCardHomeTeamScore,
      @NonNull TextView gameCarouselCardHomeTeamShots, @NonNull TextView gameCarouselCardHomeTeamTri,
      @NonNull CardView gameCarouselCardRoot, @NonNull LinearLayout gameCarouselCardTimestamp,
      @NonNull View gameStateView) {
    this.rootView = rootView;
    this.gameCarouselCardAwayTeamLogo = gameCarouselCardAwayTeamLogo;
    this.gameCarouselCardAwayTeamScore = gameCarouselCardAwayTeamScore;
    this.gameCarouselCardAwayTeamShots = gameCarouselCardAwayTeamShots;
    this.gameCarouselCardAwayTeamTri = gameCarouselCardAwayTeamTri;
    this.gameCarouselCardBroadcastInfo = gameCarouselCardBroadcastInfo;
    this.gameCarouselCardGameDate = gameCarouselCardGameDate;
    this.gameCarouselCardGamePowerplay = gameCarouselCardGamePowerplay;
    this.gameCarouselCardGameState = gameCarouselCardGameState;
    this.gameCarouselCardGameTime = gameCarouselCardGameTime;
    this.gameCarouselCardHomeTeamLogo = gameCarouselCardHomeTeamLogo;
    this.gameCarouselCardHomeTeamScore = gameCarouselCardHomeTeamScore;
    this.gameCarouselCardHomeTeamShots = gameCarouselCardHomeTeamShots;
    this.gameCarouselCardHomeTeamTri = gameCarouselCardHomeTeamTri;
    this.gameCarouselCardRoot = gameCarouselCardRoot;
    this.gameCarouselCardTimestamp = gameCarouselCardTimestamp;
    this.gameStateView = gameStateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind; the override narrows the return type from View.
    return rootView;
  }

  @NonNull
  public static MlseGameCarouselCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's XML layout parameters are not applied against
    // any container, and the caller must insert getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MlseGameCarouselCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card's own root rather than the parent.
    // Attaching, when requested, is done separately on the next lines.
    View root = inflater.inflate(R.layout.mlse_game_carousel_card, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MlseGameCarouselCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its id.
    int id;
    // Breaking out leaves id set to the id that failed, which the lines after the block turn into
    // a name. Views later in the order are never checked once one is missing.
    missingId: {
      id = R.id.game_carousel_card_away_team_logo;
      ImageView gameCarouselCardAwayTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (gameCarouselCardAwayTeamLogo == null) {
        break missingId;
      }

      id = R.id.game_carousel_card_away_team_score;
      // findChildViewById is generic, so if the view under this id is not a TextView, the implicit
      // cast throws ClassCastException instead of reporting a missing id.
      TextView gameCarouselCardAwayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (gameCarouselCardAwayTeamScore == null) {
        break missingId;
      }

      id = R.id.game_carousel_card_away_team_shots;
      TextView gameCarouselCardAwayTeamShots = ViewBindings.findChildViewById(rootView, id);
      if (gameCarouselCardAwayTeamShots == null) {
        break missingId;
      }

      id = R.id.game_carousel_card_away_team_tri;
      TextView gameCarouselCardAwayTeamTri = ViewBindings.findChildViewById(rootView, id);
      if (gameCarouselCardAwayTeamTri == null) {
        break missingId;
      }

      id = R.id.game_carousel_card_broadcast_info;
      TextView gameCarouselCardBroadcastInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameCarouselCardBroadcastInfo == null) {
        break missingId;
      }

      id = R.id.game_carousel_card_game_date;
      TextView gameCarouselCardGameDate = ViewBindings.findChildViewById(rootView, id);
      if (gameCarouselCardGameDate == null) {
        break missingId;
      }

      id = R.id.game_carousel_card_game_powerplay;
      TextView gameCarouselCardGamePowerplay = ViewBindings.findChildViewById(rootView, id);
      if (gameCarouselCardGamePowerplay == null) {
        break missingId;
      }

      id = R.id.game_carousel_card_game_state;
      TextView gameCarouselCardGameState = ViewBindings.findChildViewById(rootView, id);
      if (gameCarouselCardGameState == null) {
        break missingId;
      }

      id = R.id.game_carousel_card_game_time;
      TextView gameCarouselCardGameTime = ViewBindings.findChildViewById(rootView, id);
      if (gameCarouselCardGameTime == null) {
        break missingId;
      }

      id = R.id.game_carousel_card_home_team_logo;
      ImageView gameCarouselCardHomeTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (gameCarouselCardHomeTeamLogo == null) {
        break missingId;
      }

      id = R.id.game_carousel_card_home_team_score;
      TextView gameCarouselCardHomeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (gameCarouselCardHomeTeamScore == null) {
        break missingId;
      }

      id = R.id.game_carousel_card_home_team_shots;
      TextView gameCarouselCardHomeTeamShots = ViewBindings.findChildViewById(rootView, id);
      if (gameCarouselCardHomeTeamShots == null) {
        break missingId;
      }

      id = R.id.game_carousel_card_home_team_tri;
      TextView gameCarouselCardHomeTeamTri = ViewBindings.findChildViewById(rootView, id);
      if (gameCarouselCardHomeTeamTri == null) {
        break missingId;
      }

      id = R.id.game_carousel_card_root;
      CardView gameCarouselCardRoot = ViewBindings.findChildViewById(rootView, id);
      if (gameCarouselCardRoot == null) {
        break missingId;
      }

      id = R.id.game_carousel_card_timestamp;
      LinearLayout gameCarouselCardTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (gameCarouselCardTimestamp == null) {
        break missingId;
      }

      id = R.id.game_state_view;
      // Because the target type is plain View, no cast can fail here; only the absence of
      // game_state_view stops the binding.
      View gameStateView = ViewBindings.findChildViewById(rootView, id);
      if (gameStateView == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups return non-null. The LinearLayout cast throws
      // ClassCastException if the root passed in is some other kind of view.
      return new MlseGameCarouselCardBinding((LinearLayout) rootView, gameCarouselCardAwayTeamLogo,
          gameCarouselCardAwayTeamScore, gameCarouselCardAwayTeamShots, gameCarouselCardAwayTeamTri,
          gameCarouselCardBroadcastInfo, gameCarouselCardGameDate, gameCarouselCardGamePowerplay,
          gameCarouselCardGameState, gameCarouselCardGameTime, gameCarouselCardHomeTeamLogo,
          gameCarouselCardHomeTeamScore, gameCarouselCardHomeTeamShots, gameCarouselCardHomeTeamTri,
          gameCarouselCardRoot, gameCarouselCardTimestamp, gameStateView);
    }
    // getResourceName gives the package:id/entry form, so a missing home score view is reported
    // with a name ending in :id/game_carousel_card_home_team_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
