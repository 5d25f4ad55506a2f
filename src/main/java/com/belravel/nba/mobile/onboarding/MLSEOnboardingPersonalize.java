/*
 * Onboarding page for choosing favorite teams from a grid built from a team configuration node,
 * whose name depends on which app build is running. Selections are loaded from the onboarding
 * activity's profile right away if it is already there. They are loaded again whenever a
 * ProfileLoadedEvent arrives on the bus; that subscription lasts from view creation to
 * onDestroyView. Continue stores the adapter's selected teams under the favorite-team key and
 * moves the activity's pager to item 4; Skip moves there without writing.
 */
package com.belravel.nba.mobile.onboarding;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.activity.OnBackButtonHook;
import com.belravel.common.android.activity.OnBackPressedListener;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.ConfigLoader;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.home.cards.pager.PageControl;
import com.belravel.nba.mobile.profile.Profile;
import com.belravel.nba.mobile.schedule.data.Team;
import com.belravel.nba.mobile.schedule.data.TeamData;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class MLSEOnboardingPersonalize extends MLSEOnboardingBaseFragment implements OnBackButtonHook {

    private MLSETeamsAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ProgressBar mProgressBar;
    private PageControl indicator;
    private OnBackPressedListener mOnBackPressedListener;
    private Subscription profileSubscription;

    private static final String SELECTED_TEAM = "mlse onboarding selected team";

    public static MLSEOnboardingPersonalize newInstance() {
        return newInstance(null);
    }

    /**
     * Unlike the music page, a Bundle is always attached, holding null when no team is given.
     */
    public static MLSEOnboardingPersonalize newInstance(Team team) {
        MLSEOnboardingPersonalize frag = new MLSEOnboardingPersonalize();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SELECTED_TEAM, team);
        frag.setArguments(bundle);
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        View contentView = inflater.inflate(R.layout.mlse_fragment_onboarding_personalize, container, false);
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_standwitness), contentView, Typeface.NORMAL);
        CardView cardView = getContentsCardView();
        if (cardView != null) {
            cardView.addView(contentView);
        }

        mProgressBar = contentView.findViewById(R.id.progress_bar);
        mRecyclerView = contentView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        indicator = (PageControl) contentView.findViewById(R.id.mlse_onboarding_page_indicator);
        indicator.setNumberOfDots(3);
        // This page gives dot 0 of the same three-dot indicator that the music page sets to 2.
        indicator.setSelected(0);

        Node teams = null;
        // Only the configuration name differs between builds; the rest of the page is the same for
        // both.
        if (Config.isTMLApp()) {
            teams = ConfigLoader.retrieveConfig(getString(R.string.league_teams_config_name_mlse));
        } else {
            teams = ConfigLoader.retrieveConfig(getString(R.string.league_teams_config_name));
        }
        TeamData data = new TeamData(teams);

        mAdapter = new MLSETeamsAdapter();
        // Team data must be set before loading selections, because loadSelectionsFromProfile
        // resolves names through mAdapter.getmTeamData().
        mAdapter.setTeamData(data);

        // The profile may still be null here; the bus subscription below applies selections once
        // it arrives.
        if (getOnboardingActivity() != null && getOnboardingActivity().getProfile() != null) {
            loadSelectionsFromProfile(getOnboardingActivity().getProfile());
        }
        mRecyclerView.setAdapter(mAdapter);

        contentView.findViewById(R.id.tfc_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleTeamsSelection(mAdapter.getSelectedTeams());
                // Recorded after the selection is handled, even when handleTeamsSelection returned
                // early for a missing profile.
                AnalyticsManager.registerOnboardingOptIn("OBD_PREFS_OPPONENT");
            }
        });
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_standwitness), contentView.findViewById(R.id.tfc_continue), Typeface.NORMAL);
        contentView.findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the same pager item as Continue but leaves the stored favorite teams as
                // they were.
                getOnboardingActivity().setViewPagerCurrentItem(4);
                AnalyticsManager.registerOnboardingSkip("OBD_PREFS_OPPONENT");
            }
        });


        // Each event reapplies the profile's teams, replacing the adapter's selection only when at
        // least one name resolves.
        profileSubscription= RxBus.getInstance().register(ProfileLoadedEvent.class, new Action1<ProfileLoadedEvent>() {
            @Override
            public void call(ProfileLoadedEvent event) {
                loadSelectionsFromProfile(event.profile);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsManager.registerOnboardingPageView("OBD_PREFS_OPPONENT");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing here stops later profile events from reaching this fragment's adapter once
        // its view is gone.
        if (profileSubscription !=null && !profileSubscription.isUnsubscribed()) {
            profileSubscription.unsubscribe();
        }
    }

    /**
     * Maps each stored full team name to a Team through the adapter's team data and drops names
     * with no match. Example: names ["A", "Unknown"] where only "A" resolves give a one-team
     * selection. If none resolve, the adapter keeps whatever selection it already had.
     */
    private void loadSelectionsFromProfile(Profile currentProfile) {
        ArrayList<Team> selectedTeams = new ArrayList<>();

        // Load favorite team names
        ArrayList<String> teamNames = currentProfile.getFavoriteTeams(getString(R.string.fav_team_janrain_key));
        if (teamNames != null && teamNames.size() > 0) {
            for (String teamName : teamNames) {
                DLog.v("Team Names", "Received name as " + teamName);
                Team team = mAdapter.getmTeamData().teamForFullName(teamName);
                if (team != null) {
                    selectedTeams.add(team);
                }
            }
        }

        if (selectedTeams.size() > 0) {
            mAdapter.setSelectedTeams(selectedTeams);
        }
    }


    private void handleTeamsSelection(List<Team> selections) {
        // Shows the grid and hides the progress bar before any profile work, whether or not a
        // profile exists.
        mRecyclerView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);

        Profile profile = getOnboardingActivity().getProfile();
        // Without a profile nothing is stored and the pager stays on this page.
        if (profile == null) {
            return;
        }
        // Passes the adapter's current selection, which may be empty, rather than the selections
        // argument.
        profile.setFavoriteTeams(getString(R.string.fav_team_janrain_key), mAdapter.getSelectedTeams());

        getOnboardingActivity().setViewPagerCurrentItem(4);
    }

    @Override
    public void setOnBackButtonListener(OnBackPressedListener onBackPressedListener) {
        this.mOnBackPressedListener = onBackPressedListener;
    }
}
