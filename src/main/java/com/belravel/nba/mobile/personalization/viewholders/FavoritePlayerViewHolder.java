/*
 * Binds one favorite player card: the headshot, name and tints, a row of filter pills built from
 * the shared filter list, and a media carousel showing only the items whose tags match the
 * selected filters. bind resets the per-bind state and restores any selection cached under the
 * player's name. It then builds the select-all pill before the individual pills, because the
 * select-all pill decides allSelected, which the individual pills read to set their own state and
 * fill currentSelectedCategories. Every pill click edits currentSelectedCategories, re-runs
 * filterMediaItems (which rebuilds the carousel) and writes the selection back to the cache under
 * the player's name.
 */
package com.belravel.nba.mobile.personalization.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.home.cards.Style;
import com.belravel.nba.mobile.home.recycler.utils.FavoritePlayerMediaFilterHelper;
import com.belravel.nba.mobile.personalization.data.FavoritePlayerMediaFilterData.FilterItem;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

public class FavoritePlayerViewHolder extends RecyclerView.ViewHolder {

    private ImageView playerHeadshot, playerFavoriteRing;
    private FontTextView playerName;
    private LinearLayout filtersContainer, mediaContainer;
    /**
     * Each FilterItem gives a pill label from getKey and a tag value from getValue. The value, not
     * the label, is what gets selected, cached and matched against media tags.
     */
    private ArrayList<FilterItem> filterData;
    private Context context;

    /**
     * Starts true, so on a first bind with nothing cached every pill is drawn selected and its
     * filter added to the current selection. It is reset to true on every bind; once set false it
     * stays false until a click sets it true again.
     */
    boolean allSelected = true;
    LayoutInflater inflater;

    FontTextView selectAllFilterNameView;
    ConstraintLayout selectAllFilterItemView;
    /**
     * Text views of the individual pills in filterData order, without the select-all pill;
     * styleFilterPills walks this list.
     */
    List<FontTextView> filterViewList;
    List<String> allFilterItemNames, allFilterItemFilters;
    /**
     * Selected tag values, shared by both kinds of click handler and by filterMediaItems. When a
     * cached selection exists this is the list returned by the helper, and later clicks clear, add
     * to and remove from it in place.
     */
    ArrayList<String> currentSelectedCategories;
    List<MediaItem> allMediaItems;
    List<MediaItem> filteredMediaItems;

    private Style style;
    /**
     * The player's name, used as the cache key. It is set only when the name is non-empty, and
     * caching is skipped while it is empty.
     */
    private String helperFileName;
    private FavoritePlayerMediaFilterHelper helper;

    public FavoritePlayerViewHolder(View itemView, ArrayList<FilterItem> filterList, Context context, Style style) {
        super(itemView);
        this.style = style;

        playerHeadshot = itemView.findViewById(R.id.favorite_player_headshot_imageview);
        playerFavoriteRing = itemView.findViewById(R.id.favorite_player_favorite_imageview);
        playerName = itemView.findViewById(R.id.favorite_player_name);
        filtersContainer = itemView.findViewById(R.id.filter_button_container);
        mediaContainer = itemView.findViewById(R.id.media_container);
        filterData = filterList;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        helper = new FavoritePlayerMediaFilterHelper(context);
    }

    public void bind(StatisticsPlayer favorite, List<MediaItem> allMediaItems) {
        // Reset all per-bind state, since a recycled holder would otherwise keep the previous
        // player's selection, pill views and media.
        allSelected = true;
        currentSelectedCategories = new ArrayList<>();
        this.allMediaItems = new ArrayList<>();
        filteredMediaItems = new ArrayList<>();
        filterViewList = new ArrayList<>();
        allFilterItemNames = new ArrayList<>();
        allFilterItemFilters = new ArrayList<>();

        if(!TextUtils.isEmpty(favorite.imageUrl)) {
            Picasso.get().load(favorite.imageUrl).into(playerHeadshot);
        }

        playerHeadshot.getBackground().setTint(style.getCardPrimaryTintColor(context));
        playerFavoriteRing.getBackground().setTint(style.getCardSecondaryTintColor(context));

        if(!TextUtils.isEmpty(favorite.name)) {
            playerName.setText(favorite.name);
            helperFileName = favorite.name;

            // Reference cache to see if any filters have been selected by user
            if (helper.getCachedUserSelectedFilters(favorite.name).size() > 0) {
                // An empty cached list leaves currentSelectedCategories empty, which
                // addSelectAllFilterPill then treats the same as everything selected.
                currentSelectedCategories = helper.getCachedUserSelectedFilters(helperFileName);
            }
        }

        // Pills are rebuilt only when filters exist. The select-all pill must come first because
        // it sets allSelected and creates selectAllFilterItemView, which the individual pill
        // handlers use.
        if(filterData != null && filterData.size() > 0) {
            filtersContainer.removeAllViews();
            addSelectAllFilterPill();
            addFilterPills();
        }

        // Runs after the pills so that, when allSelected stayed true, currentSelectedCategories
        // already holds every filter value. With no filters and no cached selection the list is
        // empty and no item matches, so the carousel is bound with no items; with no media the
        // container is only cleared.
        if(allMediaItems != null && allMediaItems.size() > 0) {
            this.allMediaItems = allMediaItems;
            filterMediaItems(currentSelectedCategories, allMediaItems);
        } else {
            mediaContainer.removeAllViews();
        }
    }

    // This pill toggles between selecting all filters and selecting none.
    private void addSelectAllFilterPill() {
        selectAllFilterItemView = (ConstraintLayout) inflater.inflate(R.layout.favorite_player_filter_pill_item, filtersContainer, false);
        selectAllFilterNameView = selectAllFilterItemView.findViewById(R.id.filter_name);

        // Example with 4 filters: a cached selection of 2 values gives the unselected "select all"
        // state. A cached selection of 0 or 4 values falls through to the selected state, with
        // allSelected left true.
        if(currentSelectedCategories.size() > 0 && currentSelectedCategories.size() != filterData.size()) {
            allSelected = false;
            selectAllFilterItemView.setSelected(false);
            selectAllFilterNameView.setText(filtersContainer.getContext().getResources().getString(R.string.favorite_player_media_select_all_filter));
        } else {
            selectAllFilterItemView.setSelected(true);
            selectAllFilterNameView.setText(filtersContainer.getContext().getResources().getString(R.string.favorite_player_media_select_none_filter));
        }

        selectAllFilterNameView.setTextColor(context.getResources().getColor(R.color.black));
        selectAllFilterNameView.getBackground().setTint(context.getResources().getColor(R.color.white));

        filtersContainer.addView(selectAllFilterItemView);

        // Either branch replaces the whole selection, refilters, and restyles every individual
        // pill to match before caching the result.
        selectAllFilterItemView.setOnClickListener(v -> {
            allSelected = !selectAllFilterItemView.isSelected(); // Reverse the boolean state before comparison
            if(allSelected) {
                selectAllFilterItemView.setSelected(true);
                selectAllFilterNameView.setText(filtersContainer.getContext().getResources().getString(R.string.favorite_player_media_select_none_filter));
                currentSelectedCategories.clear();
                currentSelectedCategories.addAll(allFilterItemFilters);

                filterMediaItems(currentSelectedCategories, allMediaItems);
                styleFilterPills(true);
            } else {
                selectAllFilterItemView.setSelected(false);
                selectAllFilterNameView.setText(filtersContainer.getContext().getResources().getString(R.string.favorite_player_media_select_all_filter));
                // An empty selection makes filterMediaItems match nothing, so the carousel is
                // rebuilt with no items.
                currentSelectedCategories.clear();

                filterMediaItems(currentSelectedCategories, allMediaItems);
                styleFilterPills(false);
            }

            if (!TextUtils.isEmpty(helperFileName)) {
                helper.cacheUserSelectedCategories(currentSelectedCategories, helperFileName);
            }
        });
    }

    private void addFilterPills() {
        for (FilterItem item : filterData) {
            String filterName = item.getKey();
            allFilterItemNames.add(filterName);
            String filterQuery = item.getValue();
            allFilterItemFilters.add(filterQuery);

            ConstraintLayout filterItemView = (ConstraintLayout) inflater.inflate(R.layout.favorite_player_filter_pill_item, filtersContainer, false);
            FontTextView filterNameView = filterItemView.findViewById(R.id.filter_name);
            Drawable filterBackground = filterNameView.getBackground();

            // While allSelected is true every pill is drawn selected and its value added, so a
            // first bind without a cache ends with all values selected.
            if (allSelected || currentSelectedCategories.contains(filterQuery)) {
                filterNameView.setSelected(true);
                filterNameView.setTextColor(context.getResources().getColor(R.color.white));
                filterBackground.setTint(context.getResources().getColor(R.color.team_primary));

                // The contains check keeps a value from being added twice, for example when it was
                // already restored from the cache.
                if(!currentSelectedCategories.contains(filterQuery)) {
                    currentSelectedCategories.add(filterQuery);
                }
            } else {
                filterNameView.setSelected(false);
                filterNameView.setTextColor(context.getResources().getColor(R.color.black));
                filterBackground.setTint(context.getResources().getColor(R.color.white));
            }

            filterNameView.setText(filterName);
            filtersContainer.addView(filterItemView);
            filterViewList.add(filterNameView);

            // Each handler captures its own filterNameView, filterBackground and filterQuery, and
            // uses the view's selected state as the toggle.
            filterItemView.setOnClickListener(v -> {
                if(!filterNameView.isSelected()) {
                    filterNameView.setSelected(true);
                    filterNameView.setTextColor(context.getResources().getColor(R.color.white));
                    filterBackground.setTint(context.getResources().getColor(R.color.team_primary));
                    if (!currentSelectedCategories.contains(filterQuery)) {
                        currentSelectedCategories.add(filterQuery);
                    }

                    // Values are never added twice, so this count equals filterData.size() only
                    // when every pill's value is distinct and selected. In that case the
                    // select-all pill flips to its selected state with the "select none" label.
                    if(currentSelectedCategories.size() ==  filterData.size()) {
                        selectAllFilterItemView.setSelected(true);
                        selectAllFilterNameView.setText(filtersContainer.getContext().getResources().getString(R.string.favorite_player_media_select_none_filter));
                        allSelected = true;
                        filterMediaItems(currentSelectedCategories, allMediaItems);
                    } else {
                        filterMediaItems(currentSelectedCategories, allMediaItems);
                    }
                } else {
                    filterNameView.setSelected(false);
                    filterNameView.setTextColor(context.getResources().getColor(R.color.black));
                    filterBackground.setTint(context.getResources().getColor(R.color.white));
                    currentSelectedCategories.remove(filterQuery);

                    // Deselecting any pill while everything was selected drops the select-all pill
                    // back to its unselected "select all" label.
                    if(allSelected) {
                        selectAllFilterItemView.setSelected(false);
                        selectAllFilterNameView.setText(filtersContainer.getContext().getResources().getString(R.string.favorite_player_media_select_all_filter));
                        allSelected = false;
                    }

                    filterMediaItems(currentSelectedCategories, allMediaItems);
                }

                if (!TextUtils.isEmpty(helperFileName)) {
                    helper.cacheUserSelectedCategories(currentSelectedCategories, helperFileName);
                }
            });

        }
    }

    /**
     * A media item is kept when its tag list contains at least one selected value. For example,
     * with "a" and "b" selected, tags ["b","c"] keep the item once, because the break stops after
     * the first match. Items with a null or empty tag list are never shown, and kept items stay in
     * allMediaItems order.
     */
    private void filterMediaItems(List<String> currentSelectedCategories, List<MediaItem> allMediaItems) {
        filteredMediaItems.clear();

        for(MediaItem mediaItem : allMediaItems) {
            if(mediaItem.tagList != null && mediaItem.tagList.size() > 0) {
                for(String filter : currentSelectedCategories) {
                    if (mediaItem.tagList.contains(filter)) {
                        filteredMediaItems.add(mediaItem);
                        break;
                    }
                }
            }
        }

        addMediaItems(filteredMediaItems);
    }

    /**
     * The carousel is inflated and bound anew on every call after the container is cleared, so the
     * container holds a single carousel reflecting the latest filter.
     */
    private void addMediaItems(List<MediaItem> filteredMediaItems) {
        mediaContainer.removeAllViews();

        View itemView = inflater.inflate(R.layout.card_media_carousel, mediaContainer, false);
        FavoritePlayerMediaCarouselViewHolder mediaHolder = new FavoritePlayerMediaCarouselViewHolder(itemView);
        mediaHolder.bind(filteredMediaItems);

        mediaContainer.addView(itemView);
    }

    // Styles every filter pill as selected or unselected
    private void styleFilterPills(boolean pillState) {
        // Touches only the individual pills; the caller sets the select-all pill itself.
        for(FontTextView filterText : filterViewList) {
            if(pillState) {
                filterText.setSelected(true);
                Drawable customBackground = filterText.getBackground();
                filterText.setTextColor(context.getResources().getColor(R.color.white));
                customBackground.setTint(context.getResources().getColor(R.color.team_primary));
            } else {
                filterText.setSelected(false);
                Drawable customBackground = filterText.getBackground();
                filterText.setTextColor(context.getResources().getColor(R.color.black));
                customBackground.setTint(context.getResources().getColor(R.color.white));
            }
        }
    }

}
