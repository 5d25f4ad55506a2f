/*
 * Onboarding page where the user picks up to three favorite music genres from a fixed grid of
 * twelve and stores each pick as a "true" flag in the onboarding activity's profile. While
 * building the view, the fragment reads every genre flag from the profile and writes each "true"
 * one back as "false". It then hands the indexes of the first three to the adapter as
 * preselections. Continue writes "true" for the adapter's current selection, and Skip writes it
 * for the preselected genres; both then ask the activity to save the profile and close. The
 * adapter owns the selection state, kept on each MusicData's flag and in two lists.
 */
package com.belravel.nba.mobile.onboarding;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.activity.OnBackButtonHook;
import com.belravel.common.android.activity.OnBackPressedListener;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.nba.mobile.home.cards.pager.PageControl;
import com.belravel.nba.mobile.profile.Profile;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

public class MLSEOnboardingMusic extends MLSEOnboardingBaseFragment implements OnBackButtonHook {

    private MusicAdapter adapter;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private PageControl indicator;
    private OnBackPressedListener mOnBackPressedListener;

    private static final String SELECTED_GENRE = "mlse onbaording selected music genre";

    public static MLSEOnboardingMusic newInstance() {
        return newInstance(null);
    }

    /**
     * Arguments are attached only for a non-null value, so newInstance() yields a fragment with no
     * arguments Bundle at all.
     */
    public static MLSEOnboardingMusic newInstance(String teamName) {
        MLSEOnboardingMusic frag = new MLSEOnboardingMusic();
        if (teamName != null) {
            Bundle bundle = new Bundle();
            bundle.putString(SELECTED_GENRE, teamName);
            frag.setArguments(bundle);
        }

        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base fragment builds the outer view that is returned; this page's content is
        // inflated separately and added into the base class's card.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        View contentView = inflater.inflate(R.layout.mlse_fragment_onboarding_personalize, container, false);
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_standwitness), contentView, Typeface.NORMAL);
        CardView cardView = getContentsCardView();
        // If the base class provides no card, the content view is never attached, though its
        // listeners are still wired below.
        if (cardView != null) {
            cardView.addView(contentView);
        }

        // Same layout as the team page; only the instruction text set here differs.
        FontTextView instructions = contentView.findViewById(R.id.mlse_personalize_instructions);
        instructions.setText(R.string.mlse_onboarding_personalization_music);

        mProgressBar = contentView.findViewById(R.id.progress_bar);
        mRecyclerView = contentView.findViewById(R.id.recycler_view);
        // Three columns, so the twelve genres lay out as four rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        indicator = (PageControl) contentView.findViewById(R.id.mlse_onboarding_page_indicator);
        // The team page gives dot 0 of this three-dot indicator; this page gives dot 2.
        indicator.setNumberOfDots(3);
        indicator.setSelected(2);


        adapter = new MusicAdapter();

        mRecyclerView.setAdapter(adapter);

        contentView.findViewById(R.id.tfc_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.registerOnboardingOptIn("OBD_PREFS_MUSIC");
                // With no selection nothing is written, but the profile is still saved and closed;
                // with a selection but no profile the handler returns early and the page stays
                // open.
                if (adapter.getSelectedGenres().size() > 0) {
                    if (getOnboardingActivity().getProfile() == null) {
                        return;
                    }
                    // Only "true" is written: view creation already set every stored genre flag to
                    // "false", so after this loop the genres marked "true" are exactly these
                    // picks.
                    for (MusicAdapter.MusicData aSelection : adapter.getSelectedGenres()) {
                        DLog.v("Music Genres","Setting true for : "+aSelection.settingName);
                        getOnboardingActivity().getProfile().putValue(aSelection.settingName,"true");
                    }
                }
                getOnboardingActivity().saveProfileAndClose();
            }
        });
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_standwitness), contentView.findViewById(R.id.tfc_continue), Typeface.NORMAL);
        contentView.findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.registerOnboardingSkip("OBD_PREFS_MUSIC");

                // View creation cleared the stored genre flags to "false", so Skip writes back the
                // preselected ones; without this loop, skipping would drop the user's earlier
                // choices from the saved profile.
                if (adapter.getOldSelectedGenres().size() > 0) {
                    for (MusicAdapter.MusicData aSelection : adapter.getOldSelectedGenres()) {
                        DLog.v("Music Genres","Old Setting true for : "+aSelection.settingName);
                        getOnboardingActivity().getProfile().putValue(aSelection.settingName,"true");
                    }
                }
                getOnboardingActivity().saveProfileAndClose();
            }
        });

        // Load previous selections from the profile (at most 3)
        if (getOnboardingActivity() != null && getOnboardingActivity().getProfile() != null) {
            Profile currentProfile = getOnboardingActivity().getProfile();
            List<String> musicGenres = adapter.getSettingNameList();
            List<Integer> selectionIds= new ArrayList<>();

            // Indexes follow the genres array order. Example: if Classical (1), Jazz (6), Pop (7)
            // and Reggae (11) are "true", selectionIds becomes [1, 6, 7], all four are written
            // "false", and Reggae is not preselected.
            for (int i=0;i<musicGenres.size(); i++) {
                if ("true".equals(currentProfile.getValueByKey(musicGenres.get(i)))) {
                    DLog.v("Music Genres", "Resetting back to false: " + musicGenres.get(i) + currentProfile.getValueByKey(musicGenres.get(i)));
                    if (selectionIds.size() < 3){
                        selectionIds.add(i);
                    }
                    //Lets make sure we reset these before coming into this screen.
                    getOnboardingActivity().getProfile().putValue(musicGenres.get(i),"false");
                    // Clears the item's flag; setFavGenres below sets it again for the kept
                    // indexes.
                    adapter.resetSelectedGenre(i);
                }
            }

            // Empty when no genre was "true"; then both adapter lists stay empty, and Skip writes
            // nothing.
            if (selectionIds.size() > 0) {
                DLog.v("Music Genres", "SelectionIds are of size " + selectionIds.size() + " so settting preselected genres");
                adapter.setFavGenres(selectionIds);
            }

        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this page records another view.
        AnalyticsManager.registerOnboardingPageView("OBD_PREFS_MUSIC");
    }

    @Override
    public void setOnBackButtonListener(OnBackPressedListener onBackPressedListener) {
        this.mOnBackPressedListener = onBackPressedListener;
    }

    /**
     * Grid adapter over a fixed genre array whose MusicData items carry their own selected flag.
     * mSelectedMusic holds the live picks, capped at three by the click handler, and
     * mOldSelectedMusic holds the picks restored from the profile.
     */
    public static class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.ViewHolder> {

        /**
         * Array position is both the adapter position and the index the fragment uses when
         * matching profile keys, so reordering entries changes which cell maps to which key.
         */
        private MusicData[] genres = new MusicData[]{
                new MusicData(R.drawable.icon_mlse_classic_rock_white, "janrain_favMusicClassicRock","Classic Rock"),
                new MusicData(R.drawable.icon_mlse_classical_white, "janrain_favMusicClassical","Classical"),
                new MusicData(R.drawable.icon_mlse_country_white, "janrain_favMusicCountry","Country"),
                new MusicData(R.drawable.icon_mlse_80s_alt_white, "janrain_favMusicEightiesAlternative","80's Alt."),
                new MusicData(R.drawable.icon_mlse_folk_white, "janrain_favMusicFolk","Folk"),
                new MusicData(R.drawable.icon_mlse_hard_rock_white, "janrain_favMusicHardRock","Hard Rock"),
                new MusicData(R.drawable.icon_mlse_jazz_white, "janrain_favMusicJazz","Jazz"),
                new MusicData(R.drawable.icon_mlse_pop_white, "janrain_favMusicPop","Pop/Top 40"),
                new MusicData(R.drawable.icon_mlse_punk_rock_white, "janrain_favMusicPunkRock","Punk Rock"),
                new MusicData(R.drawable.icon_mlse_pop_white, "janrain_favMusicRandB","R & B"),
                new MusicData(R.drawable.icon_mlse_hip_hop_white, "janrain_favMusicRapHipHop","Rap/Hip-hop"),
                new MusicData(R.drawable.icon_mlse_reggae_white, "janrain_favMusicReggae","Reggae")
                };
        /**
         * Set only by setSelectedGenre; -1 means none, which getSelected turns into null.
         */
        private int selectedIndex = -1;

        /**
         * Removal compares by reference, since MusicData does not override equals; each genre is
         * one shared instance from the array.
         */
        List<MusicData> mSelectedMusic = new ArrayList<>();
        /**
         * Filled only by setFavGenres and never changed by clicks, so it keeps the selection as
         * loaded from the profile.
         */
        List<MusicData> mOldSelectedMusic = new ArrayList<>();

       /**
        * Returns the profile keys in array order, so index i here matches genres[i] and adapter
        * position i.
        */
       public List<String> getSettingNameList() {
           List<String> settingNames= new ArrayList<>();
           for (MusicData data : genres) {
               settingNames.add(data.settingName);
           }
           return settingNames;
       }
        /**
         * Sets the flag and index but does not add to mSelectedMusic, so this pick is not counted
         * by the three-item cap or written by Continue.
         */
        public void setSelectedGenre(int index) {
            genres[index].selected = true;
            selectedIndex = index;
            notifyDataSetChanged();
        }

        /**
         * Adds with no cap or duplicate check; the fragment passes at most three distinct indexes.
         * No rebind is requested here; the flags set are read when cells are bound.
         */
        public void setFavGenres(List<Integer> selectionIds) {
            for (Integer selectionId : selectionIds) {
                DLog.v("Music Genres","Testing Fav Genre Name"+genres[selectionId].settingName +genres[selectionId].selected);
                mSelectedMusic.add(genres[selectionId]);
                mOldSelectedMusic.add(genres[selectionId]);
                genres[selectionId].selected = true;
            }
            DLog.v("Music Genres","Received final pre selections of size "+mSelectedMusic.size());
        }

        /**
         * Clears the flag only; both selection lists are left untouched.
         */
        public void resetSelectedGenre(int index) {
            genres[index].selected = false;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mlse_item_music_genre_large, parent, false);
            FontService.applyTypeface(parent.getContext(), parent.getContext().getString(R.string.onboarding_font_normal), view, Typeface.NORMAL);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Position indexes genres directly; getItemCount keeps it within the array's twelve
            // entries.
            holder.bind(genres[position]);
        }

        @Override
        public int getItemCount() {
            return genres.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ImageView mImageView;
            private FontTextView mDesc;

            public ViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                mImageView = itemView.findViewById(R.id.image_view);
                mDesc = itemView.findViewById(R.id.desc_text);
            }

            /**
             * Draws purely from the MusicData flag, so a rebind after notifyDataSetChanged redraws
             * every cell consistently. Selected cells get a zero-saturation filter and white text;
             * the others get a gray tint and light-gray text.
             */
            public void bind(MusicData user) {
                mImageView.setImageResource(user.imgRes);
                if (user.selected) {
                    setGrayScale(mImageView);
                } else {
                    resetGrayScale(mImageView);
                }
              mDesc.setText(user.description);
              mDesc.setTextColor(user.selected ? Color.WHITE : Color.LTGRAY);
            }

            @Override
            public void onClick(View v) {
                // getAdapterPosition() can be -1 during a layout change; such taps are ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                MusicData data = genres[position];
                // Deselecting is always allowed; tapping a fourth genre while three are held
                // changes nothing but still triggers the rebind below.
                if (data.selected) {
                    //If already selected remove from list
                    mSelectedMusic.remove(data);
                    data.selected = false;
                    resetGrayScale(mImageView);
                    mDesc.setTextColor(Color.LTGRAY);
                } else if (mSelectedMusic.size() < 3){
                    mSelectedMusic.add(data);
                    data.selected = true;
                    setGrayScale(mImageView);
                  mDesc.setTextColor(Color.WHITE);
                }
                // Rebinds every cell, so bind reapplies the same filter and color already set
                // directly above.
                notifyDataSetChanged();
            }

            /**
             * A saturation of 0 turns the icon fully grayscale.
             */
            public void setGrayScale(ImageView imageView){
                ColorMatrix matrix = new ColorMatrix();
                matrix.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
                imageView.setColorFilter(filter);
            }

            public void resetGrayScale(ImageView imageView){
                // setColorFilter(int) tints with SRC_ATOP, so the icon's opaque pixels all become
                // solid gray.
                imageView.setColorFilter(Color.GRAY);
            }
        }
        public MusicData getSelected() {
            return selectedIndex != -1 ? genres[selectedIndex] : null;
        }

        /**
         * Returns the list itself, so later clicks change what a caller already holds.
         */
        public List<MusicData> getSelectedGenres() {
            return mSelectedMusic; }
        public List<MusicData> getOldSelectedGenres() {
            return mOldSelectedMusic; }

        /**
         * Holders are rebound from this mutable flag, not from their own state, so selection
         * survives view recycling.
         */
        public static class MusicData {
            boolean selected;
            int imgRes;
            String description;
          String settingName;

            public MusicData(int imgRes, String settingName, String description) {
                this.imgRes = imgRes;
                this.settingName = settingName;
                this.description = description;
                selected = false;
            }
        }
    }
}
