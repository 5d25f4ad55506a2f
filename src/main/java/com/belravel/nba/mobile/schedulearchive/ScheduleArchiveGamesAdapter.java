/*
 * Feeds a RecyclerView with a mixed list of schedule-archive entries, where each entry is either a
 * game or an inline ad and gets its own layout. getItemViewType reads each entry's isInlineAd
 * flag, onCreateViewHolder inflates the matching layout, and the holder's bind fills in either the
 * ad (a Glide-loaded image with a click-through, or an Ad Manager banner) or the game card, whose
 * text and visibility depend on the game's type code. The context and app id are taken when the
 * adapter is attached to its RecyclerView, so binding relies on that having happened first.
 * setGamesList copies the list and redraws, and setHomeTeam supplies the team placed against each
 * game's opponent.
 */
package com.belravel.nba.mobile.schedulearchive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DateFormatter;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.home.cards.ui.AnalyticsReportingInlineAdView;
import com.belravel.nba.mobile.schedulearchive.model.GamesData;
import com.belravel.nba.mobile.util.LogoFactory;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class ScheduleArchiveGamesAdapter extends RecyclerView.Adapter<ScheduleArchiveGamesAdapter.SteelersGameViewHolder> {

    /**
     * View type codes returned by getItemViewType and passed to both onCreateViewHolder and the
     * holder constructor; any entry not flagged as an inline ad maps to ITEM_TYPE_GAME.
     */
    private static final int ITEM_TYPE_GAME = 1;
    private static final int ITEM_TYPE_AD = 2;

    /**
     * Stays null until setGamesList is first called; getItemCount then reports 0, so
     * onBindViewHolder is not reached while the list is null.
     */
    private List<GamesData.Game> mGamesList;
    /**
     * Shown on the home or the away side depending on each game's home flag; bind reads its fields
     * without a null check, so setHomeTeam should be called before any game row is bound.
     */
    private GamesData.Team mHomeTeam;
    /**
     * Both fields are filled only in onAttachedToRecyclerView; bind uses the context for image
     * loading, resources and starting activities, and appId is sent with ad click analytics.
     */
    private Context mContext;
    private String appId;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // The RecyclerView's context is used for every row, rather than one taken per parent in
        // onCreateViewHolder.
        mContext = recyclerView.getContext();
        appId = mContext.getString(R.string.app_id);
    }

    @Override
    public SteelersGameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;

        if (viewType == ITEM_TYPE_AD) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_inline_ad, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_schedulearchive, parent, false);
        }

        return new SteelersGameViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(SteelersGameViewHolder holder, int position) {
        // Ads are entries of the same list rather than rows inserted between games, so the adapter
        // position is used directly as the list index with no offset.
        GamesData.Game game = mGamesList.get(position);
        holder.bind(game, position);
    }

    @Override
    public int getItemCount() {
        return mGamesList != null? mGamesList.size(): 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The bounds check keeps an out-of-range position from throwing; with three entries,
        // position 3 reports ITEM_TYPE_GAME instead of failing.
        if (mGamesList != null && position < mGamesList.size() && mGamesList.get(position).isInlineAd()) {
            return ITEM_TYPE_AD;
        }
        return ITEM_TYPE_GAME;
    }

    public void setGamesList(List<GamesData.Game> gamesList) {
        // Copying means later changes to the caller's list do not reach the adapter until
        // setGamesList is called again; notifyDataSetChanged then rebinds every visible row.
        this.mGamesList = new ArrayList<>(gamesList);
        notifyDataSetChanged();
    }

    public void setHomeTeam(GamesData.Team homeTeam) {
        // No notify call is made, so a new team only appears on rows bound after this call or
        // after the next setGamesList.
        this.mHomeTeam = homeTeam;
    }

    /**
     * Holds the views for both row kinds, but the constructor looks up only the set matching
     * viewType and leaves the other set null. bind chooses its branch from the entry's own
     * isInlineAd flag, which agrees with the holder's type because getItemViewType derives it from
     * that same flag.
     */
    class SteelersGameViewHolder extends RecyclerView.ViewHolder
    {
        private FontTextView mVenueTextView, mGameStateTextView, mHomeCityTextView, mHomeNameTextView, mHomeExtraTextView, mAwayCityTextView, mAwayNameTextView, mAwayExtraTextView, mTVTextView, mWeekTextView;
        private ImageView mCaretImageView, mHomeLogoImageView, mAwayLogoImageView;
        private FontTextView mTopTextView, mMiddleTextView, mBottomTextView;
        private CardView mButton;
        private FontTextView mButtonTextView;

        private int viewType;
        private ImageView adImage;
        private AdManagerAdView adView;

        SteelersGameViewHolder(View itemView, int viewType) {
            super(itemView);

            this.viewType = viewType;

            if (viewType == ITEM_TYPE_AD) {
                // The ad layout supplies only the image view; the banner view is created here in
                // code and attached to the row later in bind.
                adImage = itemView.findViewById(R.id.ad_image);

                // Instantiate an AdManagerAdView object.
                if (adView == null) {
                    adView = new AdManagerAdView(itemView.getContext());
                }

            } else {
                mVenueTextView = itemView.findViewById(R.id.venue);
                mGameStateTextView = itemView.findViewById(R.id.game_state);
                mCaretImageView = itemView.findViewById(R.id.caret);

                mAwayLogoImageView = itemView.findViewById(R.id.away_logo);
                mAwayCityTextView = itemView.findViewById(R.id.away_city);
                mAwayNameTextView = itemView.findViewById(R.id.away_name);
                mAwayExtraTextView = itemView.findViewById(R.id.away_extra);

                mHomeLogoImageView = itemView.findViewById(R.id.home_logo);
                mHomeCityTextView = itemView.findViewById(R.id.home_city);
                mHomeNameTextView = itemView.findViewById(R.id.home_name);
                mHomeExtraTextView = itemView.findViewById(R.id.home_extra);

                mTopTextView = itemView.findViewById(R.id.top_text_view);
                mMiddleTextView = itemView.findViewById(R.id.middle_text_view);
                mBottomTextView = itemView.findViewById(R.id.bottom_text_view);
                mWeekTextView = itemView.findViewById(R.id.week_text_view);
                mTVTextView = itemView.findViewById(R.id.tv_text_view);

                mButton = itemView.findViewById(R.id.button);
                // The label is looked up inside the card rather than in the whole row, so it
                // resolves to the card's own text view.
                mButtonTextView = mButton.findViewById(R.id.button_text);
            }
        }

        void bind(final GamesData.Game game, final int position) {

            if (game.isInlineAd()) {
                // A non-empty image_url selects an image ad drawn with Glide; an empty one selects
                // an Ad Manager banner that uses doubleclick_id as its unit id.
                if (!game.ad.image_url.isEmpty()) {
                    adImage.setVisibility(View.VISIBLE);
                    adView.setVisibility(View.GONE);
                    Glide.with(mContext).load(game.ad.image_url).into(adImage);

                    // The analytics fields are filled only when the inflated root is that
                    // reporting view; for example, the fifth row gets major "SCHED_ARCHIVE", the
                    // ad's id, and position "4".
                    if (itemView instanceof AnalyticsReportingInlineAdView) {
                        ((AnalyticsReportingInlineAdView)itemView).major = "SCHED_ARCHIVE";
                        ((AnalyticsReportingInlineAdView)itemView).typeMinor = game.ad.id;
                        ((AnalyticsReportingInlineAdView)itemView).position = String.valueOf(position);
                    }

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The click is recorded before the URL is checked, so it is counted
                            // even when the ad has no click-through target.
                            AnalyticsManager.registerInlineClickEvent("SCHED_ARCHIVE", null, game.ad.id, appId);

                            if (!TextUtils.isEmpty(game.ad.clickthrough_url)) {
                                Intent i;
                                // URLs starting with "http" (https ones included) open in
                                // WebActivity with the URL, title and ad id as extras; any other
                                // URL goes to the resolver with DO_NOT_LAUNCH so only an intent is
                                // built, and a null intent is skipped.
                                if (game.ad.clickthrough_url.startsWith("http")) {
                                    i = new Intent(mContext, WebActivity.class);
                                    i.putExtra("YinzMenuActivity url param", game.ad.clickthrough_url);
                                    i.putExtra("YinzMenuActivity title param", game.ad.title);
                                    i.putExtra("YinzMenuActivity major res param", "AD_WEB");
                                    i.putExtra("YinzMenuActivity minor res param", game.ad.id);
                                } else {
                                    i = YCUrlResolver.get().intentForUrl(game.ad.clickthrough_url, mContext, URLResolver.LaunchType.DO_NOT_LAUNCH);
                                }
                                if (i != null) {
                                    mContext.startActivity(i);
                                }
                            }
                        }
                    });
                } else {
                    // Each branch sets both visibilities, so a recycled holder that showed a
                    // banner shows the image again if later bound to an image ad.
                    adImage.setVisibility(View.GONE);
                    adView.setVisibility(View.VISIBLE);

                    // These guards leave the size and unit id untouched once set, so a recycled
                    // holder keeps the unit id of the first banner it was bound to.
                    if (adView.getAdSize() == null) {
                        adView.setAdSize(AdSize.BANNER);
                    }
                    if (adView.getAdUnitId() == null) {
                        adView.setAdUnitId(game.ad.doubleclick_id);
                    }

                    // Removing before adding keeps the banner from gaining a second parent when
                    // the same holder is bound again, since Android throws if a view that already
                    // has a parent is added again; removing a view that is not a child has no
                    // effect.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    ((LinearLayout) itemView).removeView(adView);
                    ((LinearLayout) itemView).addView(adView, params);

                    // Generate an AdManagerAdRequest, marking non-personalized ads when consent is missing
                    AdManagerAdRequest.Builder requestBuilder = new AdManagerAdRequest.Builder();
                    Bundle extras = new Bundle();
                    // A granted consent status sends "0"; anything else sends "1".
                    extras.putString("npa", YCConsentManager.getInstance(mContext).getAdMobConsentStatus() ? "0" : "1");
                    requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    AdManagerAdRequest request = requestBuilder.build();
                    adView.loadAd(request);
                }
            } else {
                // Game rows restore visibility on every view the bye case hides, because a
                // recycled holder may last have shown a bye week.
                mGameStateTextView.setVisibility(View.VISIBLE);

                mGameStateTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YCUrlResolver.get().resolveUrl("yc://feature/GT_BOX?id=" + game.id, mContext);
                    }
                });
                mCaretImageView.setVisibility(View.VISIBLE);

                mHomeLogoImageView.setVisibility(View.VISIBLE);
                mHomeCityTextView.setVisibility(View.VISIBLE);
                mHomeNameTextView.setVisibility(View.VISIBLE);
                mHomeExtraTextView.setVisibility(View.VISIBLE);

                mAwayLogoImageView.setVisibility(View.VISIBLE);
                mAwayCityTextView.setVisibility(View.VISIBLE);
                mAwayNameTextView.setVisibility(View.VISIBLE);
                mAwayExtraTextView.setVisibility(View.VISIBLE);

                mWeekTextView.setVisibility(View.VISIBLE);
                mTVTextView.setVisibility(View.VISIBLE);

                mVenueTextView.setText(game.venue.toUpperCase());

                // The label comes from the game type: for example "F" gives "RECAP", and an
                // unlisted code gives an empty label.
                mGameStateTextView.setText(typeToTopCornerText(game.type).toUpperCase());
                // The caret image is requested from a remote address on every bind; Picasso serves
                // repeat loads from its cache when it can.
                Picasso.get().load("https://yc-app-resources.s3.amazonaws.com/common/mask_icons_android/icon_caret.png").into(mCaretImageView);
                mGameStateTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YCUrlResolver.get().resolveUrl("yc://feature/GT_BOX?id=" + game.id, mContext);
                    }
                });
                mCaretImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YCUrlResolver.get().resolveUrl("yc://feature/GT_BOX?id=" + game.id, mContext);
                    }
                });

                // The game's home flag decides which side the configured team is shown on
                final GamesData.Team homeTeam = game.home ? mHomeTeam : game.opponentTeam;
                // With home true the configured team fills the home side and the opponent the away
                // side; with home false the two swap.
                final GamesData.Team awayTeam = game.home ? game.opponentTeam : mHomeTeam;

                String homeLogoUrl = LogoFactory.logoUrl(homeTeam.triCode, LogoFactory.BackgroundType.LIGHT);
                // A logo is loaded only when LogoFactory returns a non-empty URL; otherwise the
                // image view is left as it was.
                if (homeLogoUrl != null && !homeLogoUrl.isEmpty()) {
                    Picasso.get().load(homeLogoUrl).into(mHomeLogoImageView);
                }
                mHomeCityTextView.setText(homeTeam.city.toUpperCase());
                mHomeNameTextView.setText(homeTeam.name);

                String awayLogoUrl = LogoFactory.logoUrl(awayTeam.triCode, LogoFactory.BackgroundType.LIGHT);
                if (awayLogoUrl != null && !awayLogoUrl.isEmpty()) {
                    Picasso.get().load(awayLogoUrl).into(mAwayLogoImageView);
                }
                mAwayCityTextView.setText(awayTeam.city.toUpperCase());
                mAwayNameTextView.setText(awayTeam.name);

                // The button is shown only when there is a title to put on it.
                if (game.buttonTitle == null || game.buttonTitle.isEmpty()) {
                    mButton.setVisibility(View.GONE);
                } else {
                    mButton.setVisibility(View.VISIBLE);
                }

                // The TV line was made visible above, so it is hidden again here only when there
                // is no broadcast text.
                if (game.tv == null || game.tv.isEmpty()) {
                    mTVTextView.setVisibility(View.GONE);
                } else {
                    mTVTextView.setText(game.tv.toUpperCase());
                }

                // Each case sets which of the top, middle and bottom lines are shown; codes other
                // than these four leave those lines and the button listener as last set.
                switch (game.type) {
                    case "S": //“Scheduled” game
                        mTopTextView.setVisibility(View.VISIBLE);
                        mMiddleTextView.setVisibility(View.VISIBLE);
                        mBottomTextView.setVisibility(View.GONE);

                        //Scheduled date
                        try {
                            // For a TBA game the date line is hidden, but the time line below is
                            // still filled from the same timestamp.
                            if (game.isTBA) {
                                mTopTextView.setVisibility(View.GONE);
                            } else {
                                mTopTextView.setVisibility(View.VISIBLE);
                                mTopTextView.setText(DateFormatter.formatDate(DateFormatter.parseIso8601(game.timestamp), true).toUpperCase());
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        //Scheduled time
                        try {
                            mMiddleTextView.setText(DateFormatter.formatTime(DateFormatter.parseIso8601(game.timestamp), false));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        mWeekTextView.setText(game.week.toUpperCase());

                        // Scheduled games show each team's record in the extra fields, while final
                        // and current games show scores there.
                        mHomeExtraTextView.setText(homeTeam.record);
                        mAwayExtraTextView.setText(awayTeam.record);

                        mBottomTextView.setText(game.date);

                        // The button resolves the game's own button URL through the same resolver
                        // used for the box-score links.
                        mButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YCUrlResolver.get().resolveUrl(game.buttonYCURL, mContext);
                            }
                        });
                        // This and the other button cases set the title even when the button was
                        // hidden above; a null title gives empty text.
                        mButtonTextView.setText(game.buttonTitle != null ? game.buttonTitle.trim() : "");

                        break;

                    case "B": //“Bye” week
                        // A bye week replaces the venue with a fixed label set before these views
                        // are hidden.
                        mVenueTextView.setText(mContext.getResources().getString(R.string.bye_week_upper));
                        mGameStateTextView.setVisibility(View.INVISIBLE);
                        mCaretImageView.setVisibility(View.INVISIBLE);

                        // INVISIBLE rather than GONE keeps the space of the hidden team views, so
                        // a bye row keeps the same layout as a game row.
                        mHomeLogoImageView.setVisibility(View.INVISIBLE);
                        mHomeCityTextView.setVisibility(View.INVISIBLE);
                        mHomeNameTextView.setVisibility(View.INVISIBLE);
                        mHomeExtraTextView.setVisibility(View.INVISIBLE);

                        mAwayLogoImageView.setVisibility(View.INVISIBLE);
                        mAwayCityTextView.setVisibility(View.INVISIBLE);
                        mAwayNameTextView.setVisibility(View.INVISIBLE);
                        mAwayExtraTextView.setVisibility(View.INVISIBLE);

                        mWeekTextView.setVisibility(View.VISIBLE);
                        mMiddleTextView.setVisibility(View.VISIBLE);
                        mBottomTextView.setVisibility(View.VISIBLE);
                        mTopTextView.setVisibility(View.GONE);

                        mWeekTextView.setText(game.week.toUpperCase());
                        mMiddleTextView.setText(mContext.getResources().getString(R.string.bye_upper));
                        // Shows the record of whichever team landed on the home side, which is the
                        // configured team when the game's home flag is true.
                        mBottomTextView.setText(homeTeam.record);

                        break;

                    // A final game shows its state text in the middle line, the formatted date
                    // below it, and the final scores beside the teams.
                    case "F": // final game
                        mTopTextView.setVisibility(View.GONE);
                        mMiddleTextView.setVisibility(View.VISIBLE);
                        mBottomTextView.setVisibility(View.VISIBLE);

                        mMiddleTextView.setText(game.gameState.toUpperCase());
                        try {
                            mBottomTextView.setText(DateFormatter.formatDate(DateFormatter.parseIso8601(game.timestamp), true).toUpperCase());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        mWeekTextView.setText(game.week.toUpperCase());
                        mHomeExtraTextView.setText(game.homeScore);
                        mAwayExtraTextView.setText(game.awayScore);

                        mButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YCUrlResolver.get().resolveUrl(game.buttonYCURL, mContext);
                            }
                        });
                        mButtonTextView.setText(game.buttonTitle != null ? game.buttonTitle.trim() : "");
                        break;
                    // Type "C" shows the period shorthand and the clock in place of a date, with
                    // the current scores beside the teams.
                    case "C":
                        mTopTextView.setVisibility(View.GONE);
                        mMiddleTextView.setVisibility(View.VISIBLE);
                        mBottomTextView.setVisibility(View.VISIBLE);

                        mMiddleTextView.setText(game.quarterShorthand);
                        mBottomTextView.setText(game.clock);

                        mWeekTextView.setText(game.week.toUpperCase());
                        mHomeExtraTextView.setText(game.homeScore);
                        mAwayExtraTextView.setText(game.awayScore);

                        mButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                YCUrlResolver.get().resolveUrl(game.buttonYCURL, mContext);
                            }
                        });
                        mButtonTextView.setText(game.buttonTitle != null ? game.buttonTitle.trim() : "");

                        break;
                }
            }
        }

        /**
         * Turns a type code into the top-corner label; only "S", "C" and "F" have labels, so "B"
         * and any other code fall through to the empty string.
         */
        private String typeToTopCornerText(String gamesDataGameType)
        {
            switch (gamesDataGameType)
            {
                case "S":
                    return "PREVIEW";
                case "C":
                    return "BOX SCORE";
                case "F":
                    return "RECAP";
            }

            return "";
        }
    }
}
