/*
 * Shows standings as a row of category buttons above a child fragment. When data arrives, it
 * collects the categories that are non-empty and inflates one button per category into
 * buttonContainer. It then opens a default category. Each click on an unselected button replaces
 * the child StandingsTabFragment through the child fragment manager and highlights the matching
 * button by its tag. onCreateView must run before onDataAvailable, because the containers and the
 * lists are created there.
 */
package com.belravel.nba.mobile.team;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.nba.mobile.standings.data.StandingsData;
import com.belravel.nba.mobile.standings.fragment.StandingsTabFragment;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

public class MLSEStandingsFragment extends RxLoadingFragment<StandingsData> {
	
	public static final String FRAGMENT_TAG = "MLSEStandingsFragment";

	private Context mContext;
	private StandingsData standingsData;

	/**
	 * The type currently shown; the click listener compares against it so that tapping the active
	 * button does nothing.
	 */
	private StandingsTabFragment.Type selectedType;
	private Fragment standingsFragment;

	LinearLayout buttonContainer;
	LinearLayout standingsFragmentContainer;

	private List<String> titles;
	private List<StandingsTabFragment.Type> types;
	private ArrayList<Button> buttonList;

	private int standingCount = 0;
	private int confindex = 0, divindex = 0;

	/**
	 * Returns a new instance of this fragment.
	 */
	public static MLSEStandingsFragment newInstance() {
		return new MLSEStandingsFragment();
	}

	/**
	 * Returns a new instance of this fragment.
	 */
	public static MLSEStandingsFragment createFragment() {
		return new MLSEStandingsFragment();
	}

	public MLSEStandingsFragment() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	protected Observable<String> getLoadingPathObservable() {
		return Observable.fromCallable(new Callable<String>() {
			@Override
			public String call() throws Exception {
				return getString(R.string.LOADING_PATH_STANDINGS);
			}
		});
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.mlse_standings_fragment, container, false);

		bind(rootView);

		// These lists are created here, which is why onDataAvailable depends on onCreateView
		// having run first.
		titles = new ArrayList<String>();
		types = new ArrayList<StandingsTabFragment.Type>();
		buttonList = new ArrayList<>();

		return rootView;
	}

	private void bind(View v) {
		buttonContainer = (LinearLayout)v.findViewById(R.id.mlse_standings_button_container);
		standingsFragmentContainer = (LinearLayout)v.findViewById(R.id.mlse_standings_fragment_container);
	}

	@Override
	protected void onDataAvailable(StandingsData data) {
		standingsData = data;
		if(data != null) {
			standingCount = 0;
			// Both indexes reset to -1 for absent and then become 1-based positions among the
			// present types. For example, with divisions and conferences but no competitions,
			// divindex is 1 and confindex is 2.
			confindex = -1;
			divindex = -1;
			titles.clear();
			types.clear();

			// Types are added in the fixed order DIVISION, COMPETITIONS, CONFERENCE, PLAYOFFS,
			// LEAGUE, and only for categories that are non-null and non-empty. The buttons appear
			// in this same order.
			if (standingsData.divisions != null && !standingsData.divisions.isEmpty()) {
				standingCount++;
				types.add(StandingsTabFragment.Type.DIVISION);
				titles.add("DIVISION");
				divindex = standingCount;
			}
			if (standingsData.competitions != null && !standingsData.competitions.isEmpty()) {
				// COMPETITIONS adds no title, so titles can be shorter than types and their
				// indexes do not line up.
				standingCount++;
				types.add(StandingsTabFragment.Type.COMPETITIONS);
			}
			if (standingsData.conferences != null && !standingsData.conferences.isEmpty()) {
				standingCount++;
				types.add(StandingsTabFragment.Type.CONFERENCE);
				titles.add("CONFERENCE");
				confindex = standingCount;
			}
			if (standingsData.playoffs != null && !standingsData.playoffs.isEmpty()) {
				standingCount++;
				types.add(StandingsTabFragment.Type.PLAYOFFS);
				titles.add("PLAYOFFS");
			}
			if (standingsData.leagues != null && !standingsData.leagues.isEmpty()) {
				standingCount++;
				types.add(StandingsTabFragment.Type.LEAGUE);
				titles.add(getString(R.string.standings_tab_league));
			}

			inflateSegButtons();
		}
	}

	private void inflateSegButtons() {

		// If there are no types, the button row is hidden.
		if(standingsData != null && types != null && !types.isEmpty()) {
			for(int pos = 0; pos < types.size(); pos++) {
				Button button = (Button)getLayoutInflater().inflate(R.layout.mlse_seg_button_layout, null);
				// The button's text and tag are both the enum name; setButtonState finds the
				// button to highlight by comparing this tag.
				button.setText(types.get(pos).name());
				button.setTag(types.get(pos).name());
				buttonList.add(button);
				// The loop index is copied to a final local so the anonymous listener can read it.
				final int buttonPos = pos;
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if(selectedType != types.get(buttonPos)) {
							setButtonState(types.get(buttonPos), buttonList);
							selectList(types.get(buttonPos), buttonList);
						}
					}
				});
				buttonContainer.addView(button);
				buttonContainer.setVisibility(View.VISIBLE);
				populateDefaultList(standingsData, buttonList);
			}
		}
		else {
			buttonContainer.setVisibility(View.GONE);
		}
	}

	private void populateDefaultList(StandingsData data, ArrayList<Button> buttons) {
		if(data != null) {
			// A default category of 'C' opens conference standings; every other value falls back
			// to division.
			if(standingsData.defaultCategory.equals('C')) {
				selectList(StandingsTabFragment.Type.CONFERENCE, buttons);
			}
			else if(standingsData.defaultCategory.equals('D')) {
				selectList(StandingsTabFragment.Type.DIVISION, buttons);
			}
			else {
				selectList(StandingsTabFragment.Type.DIVISION, buttons);
			}
		}
	}

	private void setButtonState(StandingsTabFragment.Type type, ArrayList<Button> buttons) {
		if(buttons != null && !buttons.isEmpty()) {
			Iterator iterator = buttons.iterator();
			while(iterator.hasNext()) {
				Button button = (Button)iterator.next();
				// Every button whose tag equals the type name is selected and all others are
				// cleared, so only the matching category stays highlighted.
				if(button.getTag().equals(type.name())) {
					button.setSelected(true);
				}
				else {
					button.setSelected(false);
				}
			}
		}
	}

	private void selectList(StandingsTabFragment.Type type, ArrayList<Button> buttons) {
		// selectedType is set before the swap, so later clicks on the same type are ignored.
		selectedType = type;
		FragmentManager fragmentManager = getChildFragmentManager();
		// A new StandingsTabFragment is built for each selection and replaces whatever the child
		// fragment manager holds in the container.
		standingsFragment = StandingsTabFragment.newInstance(selectedType, standingsData);
		FragmentTransaction transaction;

		transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.mlse_standings_fragment_container, standingsFragment);
		transaction.commit();

		setButtonState(selectedType, buttons);
	}

	@Override
	protected Class<StandingsData> getClazz() {
		return StandingsData.class;
	}
}
