/*
 * Reuses CardListFragment's loading and list. It replaces the tap action so that a tap sends every
 * loaded card to CustomVideoPlayerActivity as a camera list, together with the tapped index.
 */
package com.belravel.nba.mobile.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.nba.mobile.home.cards.ShadowCard;
import com.belravel.nba.mobile.home.recycler.CardsRecyclerViewAdapter;
import com.belravel.nba.mobile.live.cameras.data.CustomCameraAngle;
import com.belravel.nba.mobile.video.CustomVideoPlayerActivity;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * The live cameras at a path (a cards feed, one card a camera: its title and its stream's URL as the clickthrough);
 * a tap plays the camera in the camera angles player, where a swipe moves to the next camera.
 */
public class LiveCamerasFragment extends CardListFragment {

	public static LiveCamerasFragment newInstance(String path) {
		return withArguments(new LiveCamerasFragment(), path, null, null, null);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent builds the list and adapter; this fragment only sets the click handler on
		// them.
		RecyclerView list = (RecyclerView) super.onCreateView(inflater, container, savedInstanceState);
		((CardsRecyclerViewAdapter) list.getAdapter()).setOnCardClick(position -> {
			// The camera list is rebuilt from the current cards on every tap, so each index lines
			// up with the list order. For example, tapping the third card sends position 2, and
			// the player starts on cameras[2].
			ArrayList<CustomCameraAngle> cameras = new ArrayList<>();
			for (ShadowCard card : cards) cameras.add(new CustomCameraAngle(card.getCard().getTitle(), card.getCard().getClickthroughUrl()));
			startActivity(new Intent(getContext(), CustomVideoPlayerActivity.class)
					.putParcelableArrayListExtra(CustomVideoPlayerActivity.EXTRA_MEDIA_DATA, cameras)
					.putExtra(CustomVideoPlayerActivity.EXTRA_MEDIA_INDEX, position)
					.putExtra(CustomVideoPlayerActivity.EXTRA_IS_LIVE, true));
			// A Kotlin (Int) -> Unit lambda written in Java must return Unit.INSTANCE.
			return Unit.INSTANCE;
		});
		return list;
	}
}
