/*
 * Shows a cards feed in a RecyclerView. newInstance or withArguments puts the path and analytics
 * strings into the arguments. onCreateView hands the adapter the same cards and sources lists this
 * fragment later fills. onViewCreated starts a DataLoader on cards_url plus getCardsPath(); its
 * result comes back through loadCallback, which parses it, and populateCallback, which rebuilds
 * both lists and refreshes the adapter.
 */
package com.belravel.nba.mobile.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.fragment.DataLoader;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.util.YCUrl;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.cards.CardsListResponse;
import com.belravel.nba.mobile.home.cards.ShadowCard;
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter;
import com.belravel.nba.mobile.home.sources.Source;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A cards feed (cards_url + path) as a list: header cards, main cards, then footer cards, each
 * drawn by the holder of its type (CardsRecyclerViewAdapter).
 */
public class CardListFragment extends YinzSupportFragment implements DataLoader.LoadFunctionWrapper {

	/**
	 * Bundle keys read back by getCardsPath and getAnalyticsMinorString.
	 */
	public static final String EXTRA_PATH = "card list fragment path";
	public static final String EXTRA_ACTION = "card list fragment action";
	public static final String EXTRA_MAJOR = "card list fragment major resource";
	public static final String EXTRA_MINOR = "card list fragment minor resource";

	private RecyclerView list;
	private CardsListResponse response;
	/**
	 * The adapter holds this same list object, so it must be changed in place and never
	 * reassigned. Subclasses read it to learn what is on screen.
	 */
	protected final List<ShadowCard> cards = new ArrayList<>();
	private final List<Source> sources = new ArrayList<>();

	public static CardListFragment newInstance(String path, YCUrl action, String majorResource, String minorResource) {
		return withArguments(new CardListFragment(), path, action, majorResource, minorResource);
	}

	/**
	 * Generic, so a subclass gets its own type back from its newInstance.
	 */
	protected static <T extends CardListFragment> T withArguments(T fragment, String path, YCUrl action, String majorResource, String minorResource) {
		Bundle args = new Bundle();
		args.putString(EXTRA_PATH, path);
		args.putSerializable(EXTRA_ACTION, action);
		args.putString(EXTRA_MAJOR, majorResource);
		args.putString(EXTRA_MINOR, minorResource);
		fragment.setArguments(args);
		return fragment;
	}

	protected String getCardsPath() {
		// With no arguments or no path this returns "", and the URL is then cards_url alone.
		// Subclasses override it with a fixed path.
		return getArguments() == null ? "" : getArguments().getString(EXTRA_PATH, "");
	}

	@Override
	public String getAnalyticsMinorString() {
		// Null when the fragment has no arguments.
		return getArguments() == null ? null : getArguments().getString(EXTRA_MINOR);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		list = new RecyclerView(inflater.getContext());
		// A RecyclerView with an id can have its view state, such as scroll position, saved and
		// restored by Android.
		list.setId(R.id.card_list_recycler);
		list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
		list.setAdapter(new CardsRecyclerViewAdapter(inflater.getContext(), cards, sources));
		return list;
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		new DataLoader(0, requireContext()) {
			@Override
			protected String getLoadingUrl() {
				// For a path "/news" in preview mode, the URL is cards_url followed by
				// "/news/preview". The preview flag is read when the URL is built.
				return context.getString(R.string.cards_url) + getCardsPath() + (HiddenSettingsActivity.isInPreviewMode ? "/preview" : "");
			}
		}.dispatchLoad(this, true);
	}

	@Override
	public void loadCallback(Node node) {
		// Only parses the response; the shown lists stay unchanged until populateCallback.
		response = new CardsListResponse(node);
	}

	@Override
	public void loadJSONCallback(String jsonObjectStr) {
	}

	@Override
	public void populateCallback() {
		// Does nothing if no response was parsed or the view has not been created yet.
		if (response == null || list == null) return;
		// Both lists are cleared first, so a reload replaces the shown cards instead of appending
		// to them.
		cards.clear();
		sources.clear();
		sources.addAll(response.getSources());
		// Cards are added in header, main, footer order, and each one is wrapped with the
		// feed-wide style.
		for (List<Card> section : List.of(response.getHeaderCards(), response.getMainCards(), response.getFooterCards()))
			for (Card card : section) cards.add(new ShadowCard(card, response.getStyle(), 0));
		// A full refresh, since every item may have changed.
		list.getAdapter().notifyDataSetChanged();
	}
}
