/*
 * Shows links to the previous story and, on tablets, the next story below a news item, and opens
 * the chosen story in a new NewsActivity. The link map comes from the NewsData passed to
 * getInstance, or later through load. onCreateView must build the LinkHolders before load can fill
 * them. The measured view height is kept in a static field so a height listener registered at any
 * time still gets it.
 */
package com.belravel.nba.mobile.media.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.ButterKnife2;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.text.SimpleDateFormat;
import java.util.Map;

public class NewsNavigationFragment extends YinzSupportFragment {

	private Map<String, Link> mLinks;

	/**
	 * Static, so it is shared by every instance and keeps the last height measured by any of them.
	 */
	private static int height;
	/**
	 * Static, so one listener serves all instances and stays registered after the fragment is
	 * destroyed.
	 */
	public static NewsNavigationHeightListener heightListener;

	public interface NewsNavigationHeightListener{
		void onNavigationHeightReceived(int height);
	}

	public static class LinkHolder {
		public FontTextView mNewsLinkText;
		public FontTextView mStoryTitle;
		public FontTextView mStoryDate;
		public ImageView mPicture;
		public View root;

		/**
		 * Only finds the child views; the caller must set root separately before bind(Link) is
		 * used.
		 */
		private void bind(View v) {
			mNewsLinkText = (FontTextView) v.findViewById(R.id.news_link_text);
			mStoryTitle = (FontTextView) v.findViewById(R.id.story_title);
			mStoryDate = (FontTextView) v.findViewById(R.id.story_date);
			mPicture = (ImageView) v.findViewById(R.id.picture);
		}

		private void bind(final Link link) {
			// A null link hides the whole row, as when a story has no previous or next story.
			if (link == null) root.setVisibility(View.GONE);
			else {
				root.setVisibility(View.VISIBLE);
				// Clears the label for any link whose type is not "Previous"; load then sets the
				// previous label itself.
				if(!"Previous".equals(link.type)) mNewsLinkText.setText("");
				if(link.timestamp != null) {
					SimpleDateFormat dateFormat1 = new SimpleDateFormat("dd MMM yyyy");
					final String dateString = dateFormat1.format(link.timestamp);
					mStoryDate.setText(dateString);
				}

				mStoryTitle.setText(link.title);
				if (!TextUtils.isEmpty(link.imageUrl)) {
					// Posted so the load runs after layout, because fit() sizes the image to the
					// view's measured size.
					mPicture.post(new Runnable() {
						@Override
						public void run() {
							Picasso.get().load(link.imageUrl).fit().into(mPicture);
						}
					});
				}
				else mPicture.setVisibility(View.GONE);
			}
		}
	}

	private LinkHolder mNextLinkHolder;
	private LinkHolder mPreviousLinkHolder;

	View mNextLink;
	View mPreviousLink;

	/**
	 * Wires both rows for clicks even though the next-link row only gets a holder on tablets.
	 */
	private void bind(View v) {
		mNextLink = v.findViewById(R.id.next_link);
		mPreviousLink = v.findViewById(R.id.previous_link);

		ButterKnife2.OnClick(v, R.id.previous_link, this::onClickPrevious);
		ButterKnife2.OnClick(v, R.id.next_link, this::onClickNext);
	}

	public static NewsNavigationFragment getInstance(NewsData newsData) {
		NewsNavigationFragment fragment = new NewsNavigationFragment();
		Bundle args = new Bundle();
		args.putSerializable("data", newsData);
		fragment.setArguments(args);

		return fragment;
	}

	public static void setNewsNavigationHeightListener(NewsNavigationHeightListener heightListener){
		NewsNavigationFragment.heightListener = heightListener;
		// Replays a height measured earlier, so a listener set after layout is still told the
		// current height.
		if (height != 0) heightListener.onNavigationHeightReceived(height);
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		if (getArguments() != null) {
			NewsData data = (NewsData) getArguments().getSerializable("data");
			// mLinks stays null if the arguments hold no NewsData, and the click handlers then
			// have no map to read.
			if (data != null) mLinks = data.linkMap;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.news_navigation, container, false);
		bind(view);
		mPreviousLinkHolder = new LinkHolder();
		mPreviousLinkHolder.bind(mPreviousLink);
		mPreviousLinkHolder.root = mPreviousLink;

		// On phones mNextLinkHolder stays null, so load skips the next link.
		if(Config.isTABLET) {
			mNextLinkHolder = new LinkHolder();
			mNextLinkHolder.bind(mNextLink);
			mNextLinkHolder.root = mNextLink;

			mNextLinkHolder.mNewsLinkText.setText(getResources().getString(R.string.news_link_previous));
		}
		
		if (mLinks != null) load(mLinks);

		// This listener is never removed, so each layout pass posts the height again. Posting lets
		// the read happen once the layout is done.
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				view.post(new Runnable() {
					@Override
					public void run() {
						height = view.getHeight();
						if (heightListener != null) {
							heightListener.onNavigationHeightReceived(height);
						}
					}
				});
			}
		});

		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	public void load(Map<String, Link> links) {
		// Returns before storing links if the fragment is not attached, so those links are dropped
		// rather than kept for onCreateView.
		if (!isAdded()) return;
		mLinks = links;

		if (mPreviousLinkHolder != null) {
			mPreviousLinkHolder.bind(links.get("Previous"));
			// Runs after bind, so the previous row keeps its label even though bind(Link) clears
			// it for other link types.
			mPreviousLinkHolder.mNewsLinkText.setText(getString(R.string.news_link_previous));
		}

		if (mNextLinkHolder != null) {
			mNextLinkHolder.bind(links.get("Next"));
		}
	}
	
	private void navigate(Link link ) {
		if(link == null) return;
		// Navigation only happens inside NewsActivity: the current story is finished and a new one
		// is opened by link id.
		if(getActivity() instanceof NewsActivity) {
			getActivity().finish();
			getActivity().startActivity(NewsActivity.getIntent(getActivity(), link.id));
		}
	}

	public void onClickPrevious() {
		// Assumes mLinks is set; a click before any links are loaded throws.
		Link link = mLinks.get("Previous");
		navigate(link);
	}

	public void onClickNext() {
		Link link = mLinks.get("Next");
		navigate(link);
	}
}
