/*
 * Feeds a RecyclerView a roster that mixes section-header rows and player rows, choosing each
 * row's layout from whether the item is a header and from a card preset picked by a string. The
 * layout resource id doubles as the view type: getItemViewType returns it, and onCreateViewHolder
 * inflates it and builds the matching holder. Sorting reorders the single players list in place,
 * first by section order and then by a per-choice string key. Neither updatePlayers nor updateSort
 * calls any notify method, so a redraw has to be requested separately. The default holder changes
 * which fields it shows by the app flavor reported by Config, while each card holder fills fixed
 * fields and installs its own click handler.
 */
package com.belravel.nba.mobile.roster.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.recycler.Bindable;
import com.belravel.nba.mobile.roster.SortRosterActivity;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobile.ui.ImageViewCircleTransformer;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Each adapter position maps one-to-one to an index in players, for view type, binding and count
 * alike.
 */
public class RosterRecyclerViewAdapter extends RecyclerView.Adapter<Bindable<StatisticsPlayer>> {

    /**
     * Holds headers and players together in display order, and the list handed to updatePlayers is
     * kept rather than copied, so sorting reorders the caller's list as well.
     */
    private ArrayList<StatisticsPlayer> players;

    /**
     * Set only when the context implements View.OnClickListener; otherwise it stays null and is
     * passed to holders as null.
     */
    private View.OnClickListener listener;

    private Context context;

    /**
     * Each comparator compares sectionOrder first and a string key second, so a sort keeps items
     * grouped by section and orders them only within a section.
     */
    private Comparator<StatisticsPlayer> nameComparator;

    private Comparator<StatisticsPlayer> numberComparator;

    private Comparator<StatisticsPlayer> positionComparator;

    /**
     * Stays DEFAULT until setPlayerCardPreset is called, and it only affects non-header rows.
     */
    private PlayerCardPreset playerCardPreset = PlayerCardPreset.DEFAULT;


    public RosterRecyclerViewAdapter(Context context) {
        super();
        this.context = context;
        this.players = new ArrayList<>();

        // The hosting screen opts into row clicks by implementing the interface itself.
        if (context instanceof View.OnClickListener) {
            this.listener = (View.OnClickListener) context;
        }

        nameComparator = new Comparator<StatisticsPlayer>() {

            @Override
            public int compare(StatisticsPlayer lhs, StatisticsPlayer rhs) {
                return compareTwoValues(lhs.sectionOrder, rhs.sectionOrder, lhs.name_rank, rhs.name_rank);
            }
        };

        // number_rank is compared as a String, so the order is lexicographic; for example "10"
        // sorts before "9" because '1' is less than '9'.
        numberComparator = new Comparator<StatisticsPlayer>() {

            @Override
            public int compare(StatisticsPlayer lhs, StatisticsPlayer rhs) {
                return compareTwoValues(lhs.sectionOrder, rhs.sectionOrder, lhs.number_rank, rhs.number_rank);
            }
        };

        positionComparator = new Comparator<StatisticsPlayer>() {

            @Override
            public int compare(StatisticsPlayer lhs, StatisticsPlayer rhs) {
                return compareTwoValues(lhs.sectionOrder, rhs.sectionOrder, lhs.position, rhs.position);
            }
        };
    }

    /**
     * Returns the Integer comparison unless it is a tie, and only then the string comparison. For
     * example, (1, 1, "Guard", "Center") ties on 1 and returns a positive value because 'G'
     * follows 'C'. None of the four arguments may be null, since each compareTo call would throw
     * NullPointerException.
     */
    public static int compareTwoValues(Integer lhs, Integer rhs, String lhsDeep, String rhsDeep) {
        int result = lhs.compareTo(rhs);
        if (result != 0) {
            return result;
        }
        return lhsDeep.compareTo(rhsDeep);
    }

    /**
     * Rows that are already bound keep their old layout until they are rebound. A null name throws
     * NullPointerException, because getEnumFromString switches on the string.
     */
    public void setPlayerCardPreset(String headerName) {
        playerCardPreset = PlayerCardPreset.getEnumFromString(headerName);
    }

    public void updatePlayers(ArrayList<StatisticsPlayer> players){
        this.players = players;
    }

    /**
     * Collections.sort is stable, so items that tie on both keys keep their previous relative
     * order. Header items go through the same comparator, so they also need a non-null
     * sectionOrder and key. Any other selection leaves the order unchanged.
     */
    public void updateSort(SortRosterActivity.SortSelection sortSelection) {
        switch (sortSelection) {
            case NAME:
                Collections.sort(players, nameComparator);
                break;
            case POSITION:
                Collections.sort(players, positionComparator);
                break;
            case NUMBER:
                Collections.sort(players, numberComparator);
                break;
            default:
                break;
        }
    }

    @Override
    public Bindable<StatisticsPlayer> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout id from getItemViewType, and it is inflated without attaching
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        if (viewType == R.layout.roster_section_header) {
            return new HeaderViewHolder(view);
        } else if (viewType == R.layout.roster_player){
            return  new PlayerViewHolder(view, listener);
        } else if (viewType == R.layout.card_roster_f2_player_layout) {
            return new PlayerF2ViewHolder(view, listener);
        } else if (viewType == R.layout.card_roster_f35_player_layout) {
            return new PlayerF35ViewHolder(view, listener);
        } else if (viewType == R.layout.card_roster_nfl_f1_player_layout) {
            return new PlayerNFLF1ViewHolder(view, listener);
        }

        // Any layout id not matched above falls back to the default player holder.
        return new PlayerViewHolder(view, listener);
    }

    @Override
    public int getItemViewType(int position) {
        // Headers are checked before the preset, so every header row uses the section-header
        // layout whatever the preset is.
        if (players.get(position).isHeader()) {
            return R.layout.roster_section_header;
        } else {
            switch (playerCardPreset) {
                case F2:
                    return R.layout.card_roster_f2_player_layout;
                case F35:
                    return R.layout.card_roster_f35_player_layout;
                case NFL_F1:
                    return R.layout.card_roster_nfl_f1_player_layout;
                default:
                    return R.layout.roster_player;
            }
        }
    }

    @Override
    public void onBindViewHolder(Bindable<StatisticsPlayer> viewHolder, int section) {
        // section is the adapter position RecyclerView passes in, used directly as an index into
        // players.
        viewHolder.bind(players.get(section));
    }


    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * Shows only the item's heading text. Its private bind(View) overload looks the heading view
     * up once, at construction.
     */
    static class HeaderViewHolder extends Bindable<StatisticsPlayer> {

        FontTextView mHeading;

        private void bind(View view) {
            mHeading = view.findViewById(R.id.heading);
        }

        public HeaderViewHolder(View view) {

            super(view);

            bind(view);
        }

        @Override
        public void bind(StatisticsPlayer player) {

            mHeading.setText(player.heading);
        }
    }

    /***
     * ViewHolder for the Player layout
     */
    public static class PlayerViewHolder extends Bindable<StatisticsPlayer> {

        /**
         * Taken from the item view; bind only checks it for null before loading an image.
         */
        private final Context context;

        public FontTextView rosterPlayerNumber;

        public FontTextView rosterPlayerName;

        public FontTextView rosterPlayerCollege;

        public View rosterPositionDot;

        public FontTextView rosterPlayerHeight;

        public FontTextView rosterPlayerClass;

        public FontTextView rosterPlayerWeight;

        public ImageView rosterPlayerThumb;

        public FontTextView rosterPlayerPosition;

        public View rosterHeightDot;

        /**
         * All child views are looked up once here. The click listener is also attached here rather
         * than in bind, so a shared listener identifies the row through the tag that bind sets.
         */
        public PlayerViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);

            context = itemView.getContext();

            rosterPlayerNumber = itemView.findViewById(R.id.roster_player_number);

            rosterPlayerName = itemView.findViewById(R.id.roster_player_name);

            rosterPlayerCollege = itemView.findViewById(R.id.roster_player_college);

            rosterPositionDot = itemView.findViewById(R.id.roster_position_dot);

            rosterPlayerHeight = itemView.findViewById(R.id.roster_player_height);

            rosterPlayerClass = itemView.findViewById(R.id.roster_player_class);

            rosterPlayerWeight = itemView.findViewById(R.id.roster_player_weight);

            rosterPlayerThumb = itemView.findViewById(R.id.roster_player_thumb);

            rosterPlayerPosition = itemView.findViewById(R.id.roster_player_position);

            rosterHeightDot = itemView.findViewById(R.id.roster_height_dot);

            itemView.setOnClickListener(listener);
        }

        @Override
        public void bind(StatisticsPlayer player) {

            rosterPlayerName.setText(player.name);

            // For the NFL flavor this hides the position and both dots. The height-dot branch
            // below also checks isNFLApp, so it cannot show that dot again.
            if (Config.isNFLApp()) {
                rosterPlayerPosition.setVisibility(View.GONE);
                rosterPositionDot.setVisibility(View.GONE);
                rosterHeightDot.setVisibility(View.GONE);
            }

            // The first chain decides how the number view is shown. For NRL the number is hidden,
            // and the name gets new wrap-content params with zero margins, replacing the params
            // from the layout.
            if (Config.isNRLApp()) {
                rosterPlayerNumber.setVisibility(View.GONE);

                LinearLayout.LayoutParams lp;

                lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);

                rosterPlayerName.setLayoutParams(lp);

            } else if (Config.isNCAAApp()) {
                // The equals calls are made on the literals, so a null number is safe to test.
                // "*", "" and null hide the number; a value such as "23" is shown.
                if ("*".equals(player.number) || "".equals(player.number) || player.number == null) {
                    rosterPlayerNumber.setVisibility(View.GONE);
                } else {
                    rosterPlayerNumber.setText(player.number);
                    rosterPlayerNumber.setVisibility(View.VISIBLE);
                }
            } else {
                // Number and position share one view, so "23" and "G" give "23 G". A null field
                // prints as "null" through String.format.
                if (rosterPlayerNumber != null) {
                    rosterPlayerNumber.setText(String.format("%s %s", player.number, player.position));
                }
            }

            // The second chain fills the secondary text by flavor, and only the first matching
            // branch runs.
            if (Config.isBigEastApp()) {
                rosterPlayerCollege.setText(player.year);
                rosterPositionDot.setVisibility(View.GONE);
            } else if (Config.isNHLApp() || Config.isAHLApp()) {
                rosterPlayerCollege.setText(String.format("%s %s", player.height, player.weight));
                rosterPlayerHeight.setText(player.statLine);
                rosterPlayerHeight.setTypeface(Typeface.DEFAULT_BOLD);
                rosterPlayerPosition.setVisibility(View.GONE);
                rosterPositionDot.setVisibility(View.GONE);
                rosterPlayerWeight.setVisibility(View.GONE);
            } else if (Config.isNRLApp()) {
                rosterPlayerCollege.setText(String.format("%s", player.position));
                rosterPlayerHeight.setText(player.weight);

                rosterPlayerPosition.setVisibility(View.VISIBLE);
                rosterPlayerPosition.setText(player.height);
                rosterPositionDot.setVisibility(View.VISIBLE);
                rosterPlayerWeight.setVisibility(View.GONE);

            } else if (Config.isNCAAApp()) {
                rosterPlayerCollege.setText(player.college);
                rosterPlayerPosition.setText(player.position);
                if (player.year != null && !"".equals(player.year)) {
                    rosterPlayerClass.setText(player.year);
                    rosterPlayerClass.setVisibility(View.VISIBLE);
                    rosterPositionDot.setVisibility(View.VISIBLE);
                } else {
                    rosterPlayerClass.setVisibility(View.GONE);
                    rosterPositionDot.setVisibility(View.GONE);
                }
            } else if (Config.isAFLApp()) {
                rosterPositionDot.setVisibility(View.GONE);
                rosterHeightDot.setVisibility(View.GONE);
                rosterPlayerCollege.setText(player.position);
                rosterPlayerNumber.setText(player.number);
            } else {
                // For NBL, college and position are not set here and only the position dot is
                // hidden.
                if (Config.isNBLApp()) {
                    rosterPositionDot.setVisibility(View.GONE);
                } else {
                    rosterPlayerCollege.setText(player.college);
                    rosterPlayerPosition.setText(player.position);
                }

                rosterPlayerHeight.setText(player.height);
                rosterPlayerWeight.setText(player.weight);

                // The height dot is shown only when both height and weight are non-empty, and this
                // branch never hides it.
                if (!Config.isNFLApp() && player.height != null && !"".equals(player.height) && player.weight != null && !"".equalsIgnoreCase(player.weight) ) {
                    rosterHeightDot.setVisibility(View.VISIBLE);
                }
            }

            // The image loads only when there is a URL, a thumbnail view and a context. Without a
            // URL the thumbnail is cleared.
            if (!TextUtils.isEmpty(player.imageUrl)) {
                if (rosterPlayerThumb != null) {
                    if (context != null) {
                        Picasso.get().load(player.imageUrl).into(rosterPlayerThumb);
                    }
                }
            } else if (rosterPlayerThumb != null) {
                // Cancelling first stops a load still pending from an earlier binding from filling
                // the cleared view.
                Picasso.get().cancelRequest(rosterPlayerThumb);
                rosterPlayerThumb.setImageDrawable(null);
            }
            // The tag lets the listener attached in the constructor read the clicked player from
            // the view.
            itemView.setTag(player);
        }
    }

    /**
     * A card layout with the number, height and weight combined in one info line. The listener
     * passed in is not used, because bind installs its own handler.
     */
    public static class PlayerF2ViewHolder extends Bindable<StatisticsPlayer> {

        private final Context context;

        public FontTextView playerName;

        public FontTextView playerInfo;

        ImageView playerImage;

        public FontTextView playerPosition;

        public PlayerF2ViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);

            context = itemView.getContext();

            playerName = itemView.findViewById(R.id.card_roster_player_name);

            playerInfo = itemView.findViewById(R.id.card_roster_player_info);

            playerImage = itemView.findViewById(R.id.card_roster_player_image);

            playerPosition = itemView.findViewById(R.id.card_roster_player_position);
        }

        @Override
        public void bind(StatisticsPlayer item) {
            // The background is set on every bind, so each recycled card gets white again.
            itemView.setBackgroundColor(Color.WHITE);

            playerName.setText(item.name);

            playerPosition.setText(item.position);

            // The position is drawn at 15% opacity.
            playerPosition.setAlpha(0.15F);

            // For example, number "23", height "6-8" and weight "250" give "#23 6-8, 250"; a null
            // field appears as "null".
            String infoText = "#" + item.number + " " + item.height + ", " + item.weight;

            playerInfo.setText(infoText);

            // imageUrl must be non-null because trim() is called on it; a URL of only whitespace
            // is treated as empty.
            if (!TextUtils.isEmpty(item.imageUrl.trim())) {
                Picasso.get().load(item.imageUrl.trim()).into(playerImage);
            } else {
                Picasso.get().cancelRequest(playerImage);
                playerImage.setImageDrawable(null);
            }

            // Set on each bind so the lambda captures the current item. A non-empty clickthrough
            // URL is resolved, and otherwise the player screen opens with the item id.
            // getCardData() must be non-null.
            itemView.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(item.getCardData().getClickthroughURL())) {
                    YCUrlResolver.get().resolveUrl(item.getCardData().getClickthroughURL(), context);
                } else {
                    context.startActivity(PlayerActivity.getIntent(context, item.id));
                }
            });

        }
    }

    /**
     * Like the F2 card, but the number has its own view and the info line has only height and
     * weight, for example "6-8, 250".
     */
    public static class PlayerF35ViewHolder extends Bindable<StatisticsPlayer> {

        private final Context context;

        public FontTextView playerName;

        public FontTextView playerInfo;

        public FontTextView playerNumber;

        ImageView playerImage;

        public FontTextView playerPosition;

        public PlayerF35ViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);

            context = itemView.getContext();

            playerName = itemView.findViewById(R.id.card_roster_player_name);

            playerInfo = itemView.findViewById(R.id.card_roster_player_info);

            playerNumber = itemView.findViewById(R.id.card_roster_player_number);

            playerImage = itemView.findViewById(R.id.card_roster_player_image);

            playerPosition = itemView.findViewById(R.id.card_roster_player_position);
        }

        @Override
        public void bind(StatisticsPlayer item) {
            itemView.setBackgroundColor(Color.WHITE);

            playerName.setText(item.name);

            playerNumber.setText(item.number);

            playerPosition.setText(item.position);

            playerPosition.setAlpha(0.15F);

            String infoText = item.height + ", " + item.weight;

            playerInfo.setText(infoText);

            if (!TextUtils.isEmpty(item.imageUrl.trim())) {
                Picasso.get().load(item.imageUrl.trim()).into(playerImage);
            } else {
                Picasso.get().cancelRequest(playerImage);
                playerImage.setImageDrawable(null);
            }

            itemView.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(item.getCardData().getClickthroughURL())) {
                    YCUrlResolver.get().resolveUrl(item.getCardData().getClickthroughURL(), context);
                } else {
                    context.startActivity(PlayerActivity.getIntent(context, item.id));
                }
            });

        }
    }

    /**
     * Fills separate views for age, height, weight, college and experience, and shows fullName
     * rather than name.
     */
    public static class PlayerNFLF1ViewHolder extends Bindable<StatisticsPlayer> {

        private final Context context;

        public FontTextView playerName;

        public FontTextView playerAge;

        public FontTextView playerHeight;

        public FontTextView playerWeight;

        public FontTextView playerNumber;

        ImageView playerImage;

        public FontTextView playerPosition;

        public FontTextView playerCollege;

        public FontTextView playerExperience;

        public PlayerNFLF1ViewHolder(View itemView, View.OnClickListener listener) {
            super(itemView);

            context = itemView.getContext();

            playerName = itemView.findViewById(R.id.card_roster_player_name);
            
            playerAge = itemView.findViewById(R.id.card_roster_player_age);

            playerHeight = itemView.findViewById(R.id.card_roster_player_height);

            playerWeight = itemView.findViewById(R.id.card_roster_player_weight);

            playerNumber = itemView.findViewById(R.id.card_roster_player_number);

            playerImage = itemView.findViewById(R.id.card_roster_player_image);

            playerPosition = itemView.findViewById(R.id.card_roster_player_position);

            playerCollege = itemView.findViewById(R.id.card_roster_player_college);

            playerExperience = itemView.findViewById(R.id.card_roster_player_experience);
        }

        @Override
        public void bind(StatisticsPlayer item) {
            itemView.setBackgroundColor(Color.WHITE);

            playerName.setText(item.fullName);

            playerNumber.setText(item.number);

            playerPosition.setText(item.position);

            playerAge.setText(item.age);

            playerHeight.setText(item.height);

            playerWeight.setText(item.weight);

            playerCollege.setText(item.college);

            playerExperience.setText(item.experience);
            
            // The same empty-URL handling as the other cards, but the loaded image passes through
            // ImageViewCircleTransformer before it is shown.
            if (!TextUtils.isEmpty(item.imageUrl.trim())) {
                Picasso.get().load(item.imageUrl.trim()).transform(new ImageViewCircleTransformer()).into(playerImage);
            } else {
                Picasso.get().cancelRequest(playerImage);
                playerImage.setImageDrawable(null);
            }

            // Clicks follow the same rule as the other cards: the clickthrough URL if one is
            // present, otherwise the player screen.
            itemView.setOnClickListener(view -> {
                if (!TextUtils.isEmpty(item.getCardData().getClickthroughURL())) {
                    YCUrlResolver.get().resolveUrl(item.getCardData().getClickthroughURL(), context);
                } else {
                    context.startActivity(PlayerActivity.getIntent(context, item.id));
                }
            });

        }
    }

    /**
     * Selects the layout for non-header rows in getItemViewType.
     */
    private enum PlayerCardPreset {
        DEFAULT, F2, F35, NFL_F1;

        /**
         * Matching is exact and case-sensitive, so "f2" or any unknown name gives DEFAULT. A null
         * argument throws NullPointerException from the string switch.
         */
        private static PlayerCardPreset getEnumFromString(String rawValue) {
            switch (rawValue) {
                case "F2": return F2;
                case "F35": return F35;
                case "NFL_F1": return NFL_F1;
                default: return DEFAULT;
            }
        }
    }
}
