/*
 * Runs the onboarding page where the user picks one favourite player from a three-column grid,
 * then moves the onboarding pager on. onCreateView adds the page to the base fragment's card and
 * wires Continue and Skip, which both advance the activity's pager to item 5. It also starts a
 * background request for the roster, which is parsed from an XML node tree into SortRosterData. On
 * the main thread, a PlayerAdapter flattens every roster section into one list, preselects the
 * name stored in the profile, and is attached to the grid. Photos are cropped to circles by
 * CircleTransform, and every photo except the selected one is greyed out.
 */
package com.belravel.nba.mobile.onboarding;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;
import com.belravel.common.android.activity.OnBackButtonHook;
import com.belravel.common.android.activity.OnBackPressedListener;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.network.OkConnectionFactory;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.FontService;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.memberships.data.model.XmlParser.NodeFactory;
import com.belravel.nba.mobile.home.cards.pager.PageControl;
import com.belravel.nba.mobile.roster.data.SortRosterData;
import com.belravel.nba.mobile.roster.data.SortRosterSection;
import com.belravel.nba.mobile.statistics.data.StatisticsPlayer;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MLSEOnboardingPlayer extends MLSEOnboardingBaseFragment implements OnBackButtonHook {
    /**
     * Argument key under which newInstance(String) stores the preselected item.
     */
    private static final String SELECTED_PLAYER = "mlse onbaording selected player";
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    /**
     * Stays null until the roster load delivers, so the Continue handler must check it.
     */
    private PlayerAdapter adapter;
    private PageControl indicator;
    private OnBackPressedListener mOnBackPressedListener;

    public static MLSEOnboardingPlayer newInstance() {
        return newInstance(null);
    }

    /**
     * Arguments are attached only for a non-null item, so the no-argument factory yields a
     * fragment with no bundle at all.
     */
    public static MLSEOnboardingPlayer newInstance(String selectedItem) {
        MLSEOnboardingPlayer fragment = new MLSEOnboardingPlayer();
        if (selectedItem != null) {
            Bundle bundle = new Bundle();
            bundle.putString(SELECTED_PLAYER, selectedItem);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is returned, and this page's layout is placed inside its contents
        // card, so nothing shows if getContentsCardView returns null.
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.mlse_fragment_onboarding_personalize, container, false);
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_standwitness), rootView, Typeface.NORMAL);
        CardView contentsCardView = getContentsCardView();

        if (contentsCardView != null) {
            contentsCardView.addView(rootView);
        }
        FontTextView instructions = rootView.findViewById(R.id.mlse_personalize_instructions);
        instructions.setText(R.string.mlse_onboarding_personalization_player);
        mProgressBar = rootView.findViewById(R.id.progress_bar);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        // Span count 3 fills rows of three, so 10 players give four rows with one player in the
        // last.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        indicator = rootView.findViewById(R.id.mlse_onboarding_page_indicator);
        // Three dots for the onboarding pages, with index 1 marked as current.
        indicator.setNumberOfDots(3);
        indicator.setSelected(1);
        rootView.findViewById(R.id.tfc_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no adapter or no selection, nothing is written and the pager still
                // advances. With a selection but no profile, the handler returns before logging
                // analytics or moving the pager.
                if (adapter != null && adapter.getSelected() != null) {
                    if (getOnboardingActivity().getProfile() == null) {
                        return;
                    }
                    getOnboardingActivity().getProfile().putValue(getString(R.string.fav_player_janrain_key), adapter.getSelected().name);
                }
                AnalyticsManager.registerOnboardingOptIn("OBD_PREFS_PLAYER");
                // Same destination as Skip; the only difference is whether a favourite was written
                // and which analytics event fires.
                getOnboardingActivity().setViewPagerCurrentItem(5);
            }
        });
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_standwitness), rootView.findViewById(R.id.tfc_continue), Typeface.NORMAL);

        rootView.findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsManager.registerOnboardingSkip("OBD_PREFS_PLAYER");
                getOnboardingActivity().setViewPagerCurrentItem(5);
            }
        });
        // subscribeOn moves the blocking request onto the io scheduler, and observeOn brings the
        // result back to the main thread where the views are touched. Errors reach the empty
        // onError, which leaves the grid empty and the adapter null, so Continue still advances
        // without a player.
        Observable
                .fromCallable(new Callable<SortRosterData>() {
                    // Load the SortRosterData
                    @Override
                    public SortRosterData call() throws Exception {
                            // Request URL is the configured base URL followed by the roster path
                            // resource, sent with the shared default headers.
                            Request request = new Request.Builder()
                                    .url(Config.getBaseUrl() + getString(R.string.LOADING_PATH_SORT_ROSTER))
                                    .headers(Headers.of(ConnectionFactory.DEFAULT_HEADERS))
                                    .build();
                            OkHttpClient client = OkConnectionFactory.getCachedClient();
                            Response response = client.newCall(request).execute();
                            // The whole response body is read into memory and parsed as one XML
                            // node tree before SortRosterData is built from it.
                            Node node = NodeFactory.nodeFromBytes(response.body().bytes());
                            return new SortRosterData(node);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<SortRosterData>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onNext(SortRosterData sortRosterData) {
                        // A fresh adapter replaces any earlier one and takes over selection state.
                        adapter = new PlayerAdapter(MLSEOnboardingPlayer.this.getContext(), sortRosterData);
                        if (getOnboardingActivity() != null && getOnboardingActivity().getProfile() != null) {
                            // Preselection matches the stored profile value against player names,
                            // so a stored name with no match leaves nothing selected.
                            adapter.setSelectedPlayer(getOnboardingActivity().getProfile().getValueByKey(getString(R.string.fav_player_janrain_key)));
                        }
                        mRecyclerView.setAdapter(adapter);
                    }
                });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.registerOnboardingPageView("OBD_PREFS_PLAYER");
    }

    public static class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.PlayerViewHolder>{

        /**
         * Index into players of the single chosen item; -1 means none.
         */
        private int selectedIndex = -1;
        private SortRosterData data;
        private Context context;
        /**
         * Flattened list in section order; its indexes are the adapter positions.
         */
        ArrayList<StatisticsPlayer> players;

        public PlayerAdapter(Context context, SortRosterData sortRosterData){
            this.data = sortRosterData;
            this.context = context;
            players = new ArrayList<>();
            // Sections are simply concatenated, so a player listed in two sections appears twice.
            for (SortRosterSection section : sortRosterData.sections) {
                players.addAll(section.players);
            }
        }

        /**
         * The first exact name match wins and triggers a full refresh. With no match, the earlier
         * selection and the display stay as they were.
         */
        public void setSelectedPlayer(String playerName) {
            for (int i = 0; i < players.size(); i++) {
                if (players.get(i).name.equals(playerName)) {
                    selectedIndex = i;
                    notifyDataSetChanged();
                    break;
                }
            }
        }

        @NonNull
        @Override
        public PlayerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mlse_item_fav_player_large,parent,false);
            // Each new item view gets the onboarding font before it is wrapped in a holder.
            FontService.applyTypeface(context, context.getString(R.string.onboarding_font_normal), view, Typeface.NORMAL);
            return new PlayerViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PlayerViewHolder holder, int position) {
            holder.bind(players.get(position), position);
        }

        @Override
        public int getItemCount() {
            return players.size();
        }

        /**
         * Returns null when nothing is selected, which Continue uses to skip writing a favourite.
         */
        public StatisticsPlayer getSelected() {
            return selectedIndex != -1 ? players.get(selectedIndex) : null;
        }

        /**
         * The holder is the click listener for the whole item view, so a tap anywhere on the cell
         * toggles selection.
         */
        class PlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

            private CircleImageView circleImageView;
            private ImageView mImageView;
            private FontTextView mDesc;
            public PlayerViewHolder(@NonNull View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                circleImageView = itemView.findViewById(R.id.image_view);
                mDesc = itemView.findViewById(R.id.desc_text);
            }

            public void bind(StatisticsPlayer statisticsPlayer, int position) {
                String imageUrl =  statisticsPlayer.imageUrl;

                // An empty or null URL loads the placeholder drawable without the circle crop.
                if (!TextUtils.isEmpty(imageUrl)) {
                    Picasso.get().load(imageUrl)
                            .transform(new CircleTransform())
                            .into(circleImageView);
                } else {
                    Picasso.get().load(R.drawable.player_missing).into(circleImageView);
                }

                mDesc.setText(context.getResources().getString(R.string.player_symbol_name,
                                statisticsPlayer.number,
                                statisticsPlayer.name));
                // Every styling line is set in both branches, because recycled holders keep styles
                // left over from their previous position.
                mDesc.setTextColor(ContextCompat.getColor(context,
                                        selectedIndex == position ? R.color.selected : R.color.unselected));
                itemView.setBackgroundColor(selectedIndex == position ? Color.LTGRAY : Color.TRANSPARENT);
                if (selectedIndex == position) {
                    resetGrayScale(circleImageView);
                } else {
                    setGrayScale(circleImageView);
                }
            }

            @Override
            public void onClick(View v) {
                // Tapping the selected item clears the selection and refreshes that row. Tapping
                // another item moves the selection and refreshes both the new and the previous
                // rows, so only one row shows as selected.
                int previousSelected = selectedIndex;
                if (selectedIndex == this.getAdapterPosition()) {
                    selectedIndex = -1;
                    notifyItemChanged(this.getAdapterPosition());
                } else {
                    selectedIndex = this.getAdapterPosition();
                    notifyItemChanged(selectedIndex);
                    notifyItemChanged(previousSelected);
                }
            }
            /**
             * Saturation 0 removes all colour, and an image alpha of 64 out of 255 dims the photo
             * to about a quarter of its opacity.
             */
            public void setGrayScale(CircleImageView imageView) {
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0);
                imageView.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                imageView.setImageAlpha(64);
            }

            /**
             * Clears both effects that setGrayScale applies, so a greyed holder rebound to the
             * selected row shows in full colour.
             */
            public void resetGrayScale(CircleImageView imageView) {
                imageView.setColorFilter(null);
                imageView.setImageAlpha(255);
            }
        }
    }

    /**
     * Crops the centred square of the source and draws it as a circle. A 200x300 photo gives size
     * 200, x 0 and y 50, so 50 rows are trimmed from top and bottom.
     */
    private static class CircleTransform implements Transformation {
        @Override public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());

            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // Picasso requires the source to be recycled when a transformation returns a different
            // bitmap. createBitmap can return the source itself when the crop covers the whole
            // image, hence the identity check.
            if (squaredBitmap != source) {
                source.recycle();
            }

            Bitmap bitmap = Bitmap.createBitmap(size, size, source.getConfig());

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
            paint.setShader(shader);
            paint.setAntiAlias(true);
            // DST_ATOP with opaque white keeps opaque pixels unchanged and turns transparent areas
            // of the photo white.
            paint.setColorFilter(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.DST_ATOP));

            // For size 200, r is 100, so the circle is centred at (100, 100) and touches all four
            // edges.
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            // The intermediate square is freed once it has been drawn, and only the new circular
            // bitmap is returned.
            squaredBitmap.recycle();
            return bitmap;
        }

        /**
         * Picasso uses this key to tell transformed results apart in its cache; it is constant
         * because every instance produces the same crop.
         */
        @Override public String key() {
            return "circle";
        }
    }

    @Override
    public void setOnBackButtonListener(OnBackPressedListener backPressedListener) {
        mOnBackPressedListener = backPressedListener;
    }
}
