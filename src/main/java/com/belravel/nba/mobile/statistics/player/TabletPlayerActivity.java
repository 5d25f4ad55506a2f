/*
 * A player profile screen: it reads the player id and optional image and player objects from the
 * launching intent, then lets its loading base class fetch that player's data. loadWithNode turns
 * the loaded node into PlayerData, and populate then fills the card text, images, six headline
 * stats, bio, related media cards, season and career graphs, and stat tables built from the layout
 * views found in populateViews. populate therefore needs both populateViews and loadWithNode to
 * have run first. In D-League builds, a favorites list is read from a private file in onCreate,
 * toggled from the star menu item, and written back in onPause.
 */
package com.belravel.nba.mobile.statistics.player;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.belravel.common.android.analytics.AdobeManager;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.loading.LoadingActivity;
import com.belravel.common.android.model.MediaItem;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.ui.tablet.StatsGroupStatRow;
import com.belravel.common.android.util.DLog;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.gamestats.player.fragment.StatsGroupView;
import com.belravel.nba.mobile.media.MediaActivity;
import com.belravel.nba.mobile.personalization.data.FavoritePlayer;
import com.belravel.nba.mobile.social.ShareLauncher;
import com.belravel.nba.mobile.social.hub.TwitterKitData;
import com.belravel.nba.mobile.statistics.player.data.PlayerData;
import com.belravel.nba.mobile.statistics.player.data.PlayerStatSection;
import com.belravel.nba.mobile.statistics.player.data.RecentGameStats;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Besides the loading screen, this class takes Adobe loaded-tracking callbacks and
 * favorite-registration callbacks, which are handled at the bottom of the class.
 */
public class TabletPlayerActivity extends LoadingActivity implements AdobeManager.LoadingAdobeTracker, BetterC2DMManager.RegistrationListener{

	/**
	 * Preference key set to true once the phone overlay has been tapped away, so the overlay is
	 * shown only until the first tap.
	 */
	private static final String OVERLAY_ACK ="d league player page overlay ack";
	/**
	 * Extra holding a serialized list of FavoritePlayer; when favoriting, the player is looked up
	 * in it by id if no single player extra was given.
	 */
	public static final String LEAGUE_PLAYER_LIST = "Player activity extra player list";
	/**
	 * Extra holding a single serialized FavoritePlayer; when favoriting, it is used ahead of the
	 * list extra.
	 */
	public static final String EXTRA_PLAYER = "Player activity extra player";
	
    private ShareLauncher mShareLauncher;


	public static final String EXTRA_ID = "Player activity extra player id";
	/**
	 * Extra carrying an image URL; when present, the image is loaded in populateViews and populate
	 * does not replace it with the feed's image.
	 */
	public static String IMAGE_URL = "tablet player activity imageUrl data";
	
	private FavoritePlayer player;
	private ArrayList<FavoritePlayer> players;
	private String playerId, imageUrl;
	/**
	 * Set by loadWithNode and read by populate, the click handlers and getAdobePageDetail; it is
	 * null until loading has finished.
	 */
	private PlayerData data;
	/**
	 * Display width in pixels, captured in onCreate; addMediaItem divides it by the grid's column
	 * count.
	 */
	private int width;
	/**
	 * The six stat/heading view pairs; slot i shows leaderStats entry i.
	 */
	private ArrayList<PlayerCardStat> stats;
	private VerticalBarStatView seasonBarGraph, careerBarGraph;
	private FontTextView segLeft, segRight;
	private LinearLayout statsFrame;
	private FontTextView relatedMediaButton;
	private View relatedMediaButtonFrame;

	private ImageView playerCardImage;
	private FontTextView playerCardName, playerCardBasicInfo, playerCardBirthday, playerCardCollege, playerCardAge, playerCardExperience, playerCardPosition, playerCardNumber;
	FontTextView playerReadMoreLabel;
	CardView playerBioCard;
	FontTextView playerTwitterLabel;
	RelativeLayout playerActivityBioCardLayout;
	FontTextView playerActivityBioCardText;
	
	public static final String FAV_PLAYER_FILE_NAME = "fav_players";
	/**
	 * Whether playerId appears in selectedFavorites; it decides whether the menu star is full or
	 * empty.
	 */
	private boolean isFavorite;
	/**
	 * In-memory copy of the favorites file: loaded in onCreate, edited by the favorite menu item
	 * and saved in onPause.
	 */
	private ArrayList<FavoritePlayer> selectedFavorites;
	private ImageView playerCardHiResImg;

	/**
	 * Only set when the loaded PlayerCard node has a TwitterKit child; otherwise it stays null.
	 */
	private TwitterKitData twitterKitData;

	/**
	 * Finds the bio and Twitter views and routes read-more taps to PlayerBioButtonClick; it must
	 * run after setContentView, or every lookup returns null.
	 */
	private void bind() {
		playerReadMoreLabel = findViewById(R.id.player_read_more_label);
		playerBioCard = findViewById(R.id.player_activity_bio_card);
		playerTwitterLabel = findViewById(R.id.player_twitter_label);
		playerActivityBioCardLayout = findViewById(R.id.player_activity_bio_card_layout);
		playerActivityBioCardText = findViewById(R.id.player_activity_bio_card_text);

		ButterKnife2.OnClick(this, R.id.player_read_more_label,this::PlayerBioButtonClick);
		ButterKnife2.OnClick(this, R.id.player_read_more_label,this::PlayerBioButtonClick);

	}


	@Override
	protected void onCreate (Bundle savedInstanceState) {
	    
		// The extras are read before super.onCreate, so mTitle, the analytics resources, path, id
		// and url are already set when the base class's onCreate runs.
		Intent i = getIntent();
		if (i != null)
		{
			if (i.hasExtra("YinzMenuActivity title param"))
	        	mTitle = i.getStringExtra("YinzMenuActivity title param");
	        
	        if (i.hasExtra("YinzMenuActivity major res param"))
	        	analyticsMajorRes = i.getStringExtra("YinzMenuActivity major res param");
	        
	        if (i.hasExtra("YinzMenuActivity minor res param"))
	        	analyticsMinorRes = i.getStringExtra("YinzMenuActivity minor res param");
	        
	        if (i.hasExtra("YinzMenuActivity path param"))
	        	path = i.getStringExtra("YinzMenuActivity path param");
	        
	        if (i.hasExtra("YinzMenuActivity id param"))
	        	id = i.getStringExtra("YinzMenuActivity id param");
	        
	        if (i.hasExtra("YinzMenuActivity url param"))
	        	url = i.getStringExtra("YinzMenuActivity url param");
			
	        Bundle extras = i.getExtras();
			if (extras != null)
			{
				// The player id comes from the menu id param, not from EXTRA_ID; if that param is
				// empty, playerId stays null.
				if(!TextUtils.isEmpty(id))
				{
					playerId = id;
				}
			   if (extras.containsKey(IMAGE_URL)) {
				   imageUrl = extras.getString(IMAGE_URL);
			   }
			   if (extras.containsKey(LEAGUE_PLAYER_LIST)) {
				   // Unchecked cast: the extra is expected to hold an ArrayList of FavoritePlayer.
				   players = (ArrayList<FavoritePlayer>) extras.getSerializable(LEAGUE_PLAYER_LIST);
			   }
			   if (extras.containsKey(EXTRA_PLAYER)) {
				   player = (FavoritePlayer) extras.getSerializable(EXTRA_PLAYER);					
			   }
			}
		}
	 
		super.onCreate(savedInstanceState);
		// Created after super.onCreate; its analytics minor string is playerId, via
		// getAnalyticsMinorString.
		mShareLauncher = new ShareLauncher(this, TabletPlayerActivity.this.getAnalyticsMajorString(), getAnalyticsMinorString());
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// For example, a display 1200 px wide gives media cards 600 px each in two columns or 400
		// px each in three.
		width = size.x;

		if(Config.isNBADLeagueApp())
		{
			//set the favorite boolean if the player is already selected
			isFavorite = false;
			// The list starts empty, so the scan below and the later add/remove calls still work
			// when the file is missing or unreadable; any IOException or ClassNotFoundException is
			// only printed.
			selectedFavorites = new ArrayList<>();

			try {
				FileInputStream fis = openFileInput(FAV_PLAYER_FILE_NAME);
				ObjectInputStream ois = new ObjectInputStream(fis);
				// Reads back the ArrayList that onPause serialized into the same file.
				selectedFavorites = (ArrayList<FavoritePlayer>) ois.readObject();
				ois.close();
				fis.close();
			} catch (IOException | ClassNotFoundException e) {
				e.printStackTrace();
			}

			// Compares playerId with each saved playerID; the first match sets the flag and stops
			// the scan.
			for (FavoritePlayer favoritePlayer : selectedFavorites)
			{
				if (playerId.equals(favoritePlayer.playerID))
				{
					isFavorite = true;
					break;
				}
			}
		}
    }

	@Override
    public boolean onPrepareOptionsMenu(Menu menu) 
	{
		// The favorite menu is inflated only in D-League builds; otherwise the base class's menu
		// handling is all that runs.
		if(Config.isNBADLeagueApp())
		{
	        // assign the menu from the layout, and set the icon
	        getMenuInflater().inflate(R.menu.favorite_activity, menu);
	        MenuItem favItem = menu.findItem(R.id.action_favorite);
	        if(favItem != null)
			{
				if(isFavorite)
				{
					// When the player is not a favorite, the icon defined by the menu layout is
					// kept; in both cases it is tinted.
					favItem.setIcon(R.drawable.icon_star_full);
				}
		        
		        YinzMenuActivity.tintMenuIcon(this, favItem);
			}
		}
		return super.onPrepareOptionsMenu(menu);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		if(Config.isNBADLeagueApp())
		{
			//handle add/remove logic
			switch (item.getItemId()) 
			{
			// Toggles the favorite: it updates the list, the push registration and analytics
			// together, then redraws the star from the resulting isFavorite.
			case R.id.action_favorite:
			{
				if(isFavorite)
				{
					for (FavoritePlayer favoritePlayer : selectedFavorites)
					{
						if (playerId.equals(favoritePlayer.playerID))
						{
							// Removing while iterating is followed at once by break, so the loop
							// never advances over the changed list.
							selectedFavorites.remove(favoritePlayer);
							BetterC2DMManager.removeFavoritePlayer(favoritePlayer, this);
							AnalyticsManager.registerPlayerUnFavorite(getAnalyticsMajorString(), getAnalyticsMinorString(), playerId);
							isFavorite = false;
							break;
						}
					}
				}
				else{
					// The single player extra wins; otherwise the player is found in the list
					// extra by id. If neither holds the player, isFavorite stays false and the
					// icon ends up empty.
					if(this.player != null)
					{
						selectedFavorites.add(this.player);
						BetterC2DMManager.addFavoritePlayer(this.player, this);
						AnalyticsManager.registerPlayerFavorite(getAnalyticsMajorString(), getAnalyticsMinorString(), playerId);
						isFavorite = true;
					}
					else if(this.players != null)
					{
						for (FavoritePlayer favoritePlayer : players)
						{
							if (playerId.equals(favoritePlayer.playerID))
							{
								selectedFavorites.add(favoritePlayer);
								BetterC2DMManager.addFavoritePlayer(favoritePlayer, this);
								AnalyticsManager.registerPlayerFavorite(getAnalyticsMajorString(), getAnalyticsMinorString(), playerId);
								isFavorite = true;
								break;
							}
						}
					}
				}

				// The icon is set from the final state, so a failed add still shows the empty
				// star.
				item.setIcon(isFavorite ? R.drawable.icon_star_full : R.drawable.icon_star_empty);
				
				YinzMenuActivity.tintMenuIcon(this, item);
				
				return true;
			}
			}
		}
		
		// All other items, and every item in non-D-League builds, return false here without
		// passing through super.
		return false;
	}
	
	@Override
	protected void onPause() 
	{
		// Saves the edited favorites whenever the screen pauses, so the next onCreate sees them;
		// write failures are only printed.
		if(Config.isNBADLeagueApp())
		{
			try {
				FileOutputStream fos;
				// Mode 0 is Context.MODE_PRIVATE, so each save replaces the whole file.
				fos = openFileOutput(FAV_PLAYER_FILE_NAME, 0);
				ObjectOutputStream oos = new ObjectOutputStream(fos);
				oos.writeObject(selectedFavorites);
				oos.close();
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		super.onPause();
	}

	@Override
	protected void populateViews() {
		// The layout must be set before bind and the findViewById calls below, which all look up
		// views in it.
		setContentView(R.layout.tablet_player_activity);
		bind();
		// The bio card starts hidden; populate shows it again only when there is bio text to show.
		if(playerBioCard!=null)  playerBioCard.setVisibility(View.GONE);
		relatedMediaButton = (FontTextView) findViewById(R.id.player_activity_related_media_button);
		if(relatedMediaButton != null)
		{
			Drawable d = getResources().getDrawable(R.drawable.icon_news);
			if(d != null)
			{
				// The tint goes on a mutated wrapper, so other users of the shared news icon keep
				// their own color.
				DrawableCompat.setTint(DrawableCompat.wrap(d).mutate(), getResources().getColor(R.color.related_media_text_tint));

				relatedMediaButton.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);

				// Converted with dpToPx, so the 5 dp gap scales with screen density.
				int padding = dpToPx(5);
				relatedMediaButton.setCompoundDrawablePadding(padding);
			}
		}
		relatedMediaButtonFrame = findViewById(R.id.player_activity_related_media_button_frame);

		//Set the drawable for the twitter label
		Drawable twitterDrawable = ContextCompat.getDrawable(this,R.drawable.icon_twitter);
		if(playerTwitterLabel!=null && twitterDrawable!=null)
		{
			DrawableCompat.setTint(DrawableCompat.wrap(twitterDrawable).mutate(),Color.parseColor("#4099FF"));
			playerTwitterLabel.setCompoundDrawablesWithIntrinsicBounds(null,null,twitterDrawable,null);
			int padding = dpToPx(2);
			playerTwitterLabel.setCompoundDrawablePadding(padding);
		}

		//Set the drawable for the 'see more' label
		if(playerReadMoreLabel!=null)
		{
			playerReadMoreLabel.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_add,0);
			int padding = dpToPx(2);
			playerReadMoreLabel.setCompoundDrawablePadding(padding);
			ViewGroup parent = (ViewGroup)playerReadMoreLabel.getParent();
			// The parent is redrawn after the label's compound drawable changes.
			parent.invalidate();
		}
		playerCardName = findViewById(R.id.player_activity_player_card_name);
		playerCardBasicInfo = findViewById(R.id.player_activity_player_basic_info);
		playerCardCollege = findViewById(R.id.player_activity_player_card_college);
		playerCardBirthday = findViewById(R.id.player_activity_player_card_birthday);
		playerCardExperience = findViewById(R.id.player_activity_player_card_experience);
		playerCardAge = findViewById(R.id.player_activity_player_card_age);
		playerCardImage = findViewById(R.id.player_activity_player_card_image);
		playerCardHiResImg = findViewById(R.id.hi_res_player_card_image);
		playerCardPosition = findViewById(R.id.player_activity_player_card_position);
		playerCardNumber = findViewById(R.id.player_activity_player_card_number);
		
		// Six fixed slots in display order; populate fills them by index from leaderStats.
		stats = new ArrayList<TabletPlayerActivity.PlayerCardStat>();
		stats.add(new PlayerCardStat((FontTextView)findViewById(R.id.player_activity_player_card_stat_one),(FontTextView)findViewById(R.id.player_activity_player_card_heading_one)));	
		stats.add(new PlayerCardStat((FontTextView)findViewById(R.id.player_activity_player_card_stat_two),(FontTextView)findViewById(R.id.player_activity_player_card_heading_two)));	
		stats.add(new PlayerCardStat((FontTextView)findViewById(R.id.player_activity_player_card_stat_three),(FontTextView)findViewById(R.id.player_activity_player_card_heading_three)));	
		stats.add(new PlayerCardStat((FontTextView)findViewById(R.id.player_activity_player_card_stat_four),(FontTextView)findViewById(R.id.player_activity_player_card_heading_four)));	
		stats.add(new PlayerCardStat((FontTextView)findViewById(R.id.player_activity_player_card_stat_five),(FontTextView)findViewById(R.id.player_activity_player_card_heading_five)));	
		stats.add(new PlayerCardStat((FontTextView)findViewById(R.id.player_activity_player_card_stat_six),(FontTextView)findViewById(R.id.player_activity_player_card_heading_six)));	

		seasonBarGraph = (VerticalBarStatView) findViewById(R.id.season_bar_stat_view);
		careerBarGraph = (VerticalBarStatView) findViewById(R.id.career_bar_stat_view);
		segLeft = (FontTextView) findViewById(R.id.button_seg_left);
		segRight = (FontTextView) findViewById(R.id.button_seg_right);
		statsFrame = (LinearLayout) findViewById(R.id.player_activity_stats_frame);
		
		// Both segment buttons route to this activity's onClick; the left one starts selected.
		if (segRight != null)
			segRight.setOnClickListener(this);
		
		if (segLeft != null)
		{
			segLeft.setOnClickListener(this);
			segLeft.setSelected(true);
		}
	    
		// An image passed in the intent is shown right away, before the player data has loaded.
		if (!TextUtils.isEmpty(imageUrl))
		    Picasso.get().load(imageUrl).into(playerCardImage);
			
	}

	@Override
	protected int getLoadingPath() {
		return R.string.LOADING_PATH_PLAYER;
	}

	@Override
	protected String getLoadingId() {
		return playerId;
	}
	
	@Override
	protected void loadWithNode(Node node) {
		data = new PlayerData(node);

		if(node.hasChildWithName("PlayerCard") && node.getChildWithName("PlayerCard").hasChildWithName("TwitterKit"))
		{
			twitterKitData = new TwitterKitData(node.getChildWithName("PlayerCard").getChildWithName("TwitterKit"));
		}
	}
	
	@Override
	protected void populate() {
		super.populate();

		if(Config.isNBADLeagueApp())
		{
			// The overlay is shown only in D-League phone builds until it has been tapped once.
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			boolean ack = prefs.getBoolean(OVERLAY_ACK, false);
			if(!Config.isTABLET && !ack)
			{
				// A full-size overlay is added on top of the content root. Because it is
				// clickable, taps are caught by the overlay instead of reaching the page beneath
				// it.
				final ViewGroup vg = (ViewGroup) superFindViewById(android.R.id.content);
				final ImageView overlay = new ImageView(this);
				vg.addView(overlay, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));

				overlay.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.my_feed_player_page_overlay));
				overlay.setScaleType(ImageView.ScaleType.CENTER_CROP);

				overlay.setClickable(true);
				overlay.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// apply saves the acknowledgement asynchronously; the overlay is removed
						// at once, without waiting for the save.
						prefs.edit().putBoolean(OVERLAY_ACK, true).apply();
						vg.removeView(overlay);
						vg.invalidate();
					}
				});
				vg.invalidate();
			}

		}
		
		if(playerReadMoreLabel!=null)
		{
			// The read-more label is shown only when there is a long bio for the dialog to
			// display.
			if(TextUtils.isEmpty(data.player_card.long_bio))  playerReadMoreLabel.setVisibility(View.GONE);
			else playerReadMoreLabel.setVisibility(View.VISIBLE);
		}
		if(data.mediaItems.isEmpty())
			relatedMediaButtonFrame.setVisibility(View.GONE);
		else
			relatedMediaButtonFrame.setVisibility(View.VISIBLE);
		if(playerTwitterLabel!=null)
		playerTwitterLabel.setVisibility(View.GONE);
		if(playerActivityBioCardText != null)
		{
			if(TextUtils.isEmpty(data.player_card.bio)) 
				playerActivityBioCardText.setVisibility(View.GONE);
			else
				playerActivityBioCardText.setVisibility(View.VISIBLE);
		}
		if (relatedMediaButton != null)
			relatedMediaButton.setOnClickListener(this);
		
		playerCardName.setText(data.player_card.name);

	    // One builder is shared by every stylePlayerCardInfo call, which clears it after each use.
	    SpannableStringBuilder sb = new SpannableStringBuilder();

	    if(Config.isAFLApp())
	    {
	    	// AFL reuses the card's info views: college shows draft, birthday shows birth, age
	    	// shows height and experience shows weight.
	    	playerCardBasicInfo.setText(data.player_card.position);
	 	    stylePlayerCardInfo(sb, playerCardCollege, R.string.draft, data.player_card.draft);
	 		stylePlayerCardInfo(sb, playerCardBirthday, R.string.born, data.player_card.birth);
	 		stylePlayerCardInfo(sb, playerCardAge, R.string.height, data.player_card.height);
	 		stylePlayerCardInfo(sb, playerCardExperience, R.string.weight, data.player_card.weight);
	    }
	    else
	    {
			// Layouts with separate number and position views get them split out. Otherwise
			// everything is combined; for example, position G, number 23, height 6-6 and weight
			// 215 give "G-23 6-6, 215".
			if(playerCardNumber != null && playerCardPosition != null)
			{			
				Resources r = getResources();
				String playerNumber = r.getString(R.string.number_symbol_number, data.player_card.number);
				
				playerCardNumber.setText(playerNumber);
				playerCardPosition.setText(data.player_card.position);
				playerCardBasicInfo.setText(String.format("%s, %s", data.player_card.height, data.player_card.weight));
			}
			else
			{
				playerCardBasicInfo.setText(String.format("%s-%s %s, %s", data.player_card.position, data.player_card.number, data.player_card.height, data.player_card.weight));
			}

			if(Config.isAHLApp())
			{
				// In AHL builds the college view holds the hometown instead.
				stylePlayerCardInfo(sb, playerCardCollege, R.string.hometown, data.player_card.hometown);
			}
			else
			{
				stylePlayerCardInfo(sb, playerCardCollege, R.string.college, data.player_card.college);
			}
			
			if (TextUtils.isEmpty(data.player_card.college))
				playerCardCollege.setVisibility(View.GONE);
		    
			stylePlayerCardInfo(sb, playerCardBirthday, R.string.born, data.player_card.birthDate);
			stylePlayerCardInfo(sb, playerCardAge, R.string.age, data.player_card.age);

		    // no experience to show for AHL
		    if ( Config.isAHLApp() ) {
			// The experience row is hidden in AHL builds and also, below, whenever exp is empty.
			playerCardExperience.setVisibility(View.GONE);
		    }
		    else {
		    stylePlayerCardInfo(sb, playerCardExperience, R.string.experience, data.player_card.exp);
		    }

			if (TextUtils.isEmpty(data.player_card.exp))
				playerCardExperience.setVisibility(View.GONE);
			
			
			// The hi-res view replaces the standard image only when both the app customization and
			// the player card allow it.
			if (getAppCustomizations().useHiresPlayerImages() && data.player_card.hasHiResImgUrl()) {
				playerCardImage.setVisibility(View.GONE);
				playerCardHiResImg.setVisibility(View.VISIBLE);
				// The Target is kept as the view's tag. Picasso holds targets only weakly, so
				// without this strong reference the callback could be collected before it runs.
				playerCardHiResImg.setTag(new Target() {
					
					@Override
					public void onPrepareLoad(Drawable placeHolderDrawable) {
					}
					
					@Override
					public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
						playerCardHiResImg.setImageBitmap(bitmap);
						playerCardHiResImg.setBackground(getResources().getDrawable(R.drawable.hi_res_player_bg_img));
					}
					
					@Override
					public void onBitmapFailed(Exception e, Drawable errorDrawable) {
						// On failure, a placeholder is shown over the same background that a
						// successful load uses.
						playerCardHiResImg.setImageResource(R.drawable.hi_res_player_profile_placeholder);
						playerCardHiResImg.setBackground(getResources().getDrawable(R.drawable.hi_res_player_bg_img));
					}
				});

				if (!TextUtils.isEmpty(data.player_card.hires_img_url)) {			
					Picasso.get().load(data.player_card.hires_img_url).into((Target) playerCardHiResImg.getTag());
				}
				
			}
			else {
				playerCardImage.setVisibility(View.VISIBLE);
				playerCardHiResImg.setVisibility(View.GONE);
				// The feed's image is loaded only when no image URL came with the intent, so an
				// image already shown is not reloaded.
				if (imageUrl == null && !TextUtils.isEmpty(data.player_card.image_url))
					Picasso.get().load(data.player_card.image_url).into(playerCardImage);
			}
			
			if(getAppCustomizations().showPlayerCardStats())
			{
				// Each leaderStats entry i sets the heading and value of stats slot i.
				for(int i = 0; i < data.leaderStats.size(); i++)
				{
					PlayerCardStat stt = stats.get(i);
					stt.heading.setText(data.leaderStats.get(i).statAbbreviation);
					stt.stat.setText(data.leaderStats.get(i).statValueShort);
				}
				
			}
			else
			{
				for(PlayerCardStat pcs : stats)
				{
					pcs.heading.setVisibility(View.GONE);
					pcs.stat.setVisibility(View.GONE);
				}
				
			}
			
			//Just get the long bio for tablets
			if(Config.isTABLET)
			{
				final String long_bio = data.player_card.long_bio;
				if((long_bio != null) && (playerActivityBioCardText != null) && (playerActivityBioCardLayout != null) )
				{
					if(playerBioCard != null)
					{
						playerBioCard.setVisibility(View.VISIBLE);
					}
					playerActivityBioCardText.setText(long_bio);
					// Posted, so it runs after layout, when the text view has a real height.
					// maxLines is the height divided by one line's depth (bottom minus top),
					// truncated; for example, 300 px with 20 px lines gives 15 lines.
					playerActivityBioCardLayout.post(new Runnable() {
						@Override
						public void run() {
							if(TextUtils.isEmpty(playerActivityBioCardText.getText())) {
								TextPaint paint = playerActivityBioCardText.getPaint();

								float txtDepth = paint.getFontMetrics().bottom - paint.getFontMetrics().top;
								int numLines = (int)(playerActivityBioCardText.getHeight()/txtDepth);
								playerActivityBioCardText.setMaxLines(numLines);
							}
						}
					});

				}
			}
			else
			{

				if(!TextUtils.isEmpty(data.player_card.bio) && playerActivityBioCardText != null)
				{
					if(playerBioCard != null)
					{
						playerBioCard.setVisibility(View.VISIBLE);
					}
					playerActivityBioCardText.setText(data.player_card.bio);
				}
			}
			
			GridLayout videoColumnTablet = (GridLayout) findViewById(R.id.player_activity_media_items_tablet);
			final LinearLayout videoColumnPhone = (LinearLayout) findViewById(R.id.player_activity_media_items_mobile);
			
			// Items are sorted by MediaItem's own ordering before trimming, so the six kept are
			// the first six in that order. On phones, the first card gets the most-recent label.
			Collections.sort(data.mediaItems);

			ArrayList<MediaItem> mediaItemList = null;
		    
			// Hide any Turner videos if option set, keeping at most 6 items
			if (getAppCustomizations().hideTurnerVideos()) {
				mediaItemList = new ArrayList<MediaItem>();
				for (MediaItem item : data.mediaItems) {
					if (!(item.type == MediaItem.Type.VIDEO && item.video_type == MediaItem.VideoType.TURNER)) {
						mediaItemList.add(item);
						if (mediaItemList.size() == 6)
							break;
					}
				}
			}
			else if (data.mediaItems.size() > 6) {
				// A copy of the first six items.
				mediaItemList = new ArrayList<MediaItem>(data.mediaItems.subList(0, 6));
			}
			else {
				// Six or fewer items: the list is used as it is.
				mediaItemList = data.mediaItems;
			}
			
			if (mediaItemList != null && mediaItemList.size() != 0) {
				
				if(videoColumnTablet != null && videoColumnPhone != null) {
					 videoColumnTablet.removeAllViews();

					if(Config.isTABLET) {
						int rows, columns;
						// Two columns in portrait, three in landscape. Rows are the item count
						// divided by the columns, rounded up; for example, 5 items in 3 columns
						// give 2 rows. Zero rows is raised to 1.
						if(isPortraitOrientation()){
							columns = 2;
							rows = (int) Math.ceil((double) data.mediaItems.size() / 2);
						}
						else{
							columns = 3;
							rows = (int) Math.ceil((double) data.mediaItems.size() / 3);
						}
						videoColumnTablet.setColumnCount(columns);
						if (rows == 0)
						{
							videoColumnTablet.setRowCount(1);
						}
						else
						{
							videoColumnTablet.setRowCount(rows);
						}
						for (int i = 0; i < mediaItemList.size(); i++) {
							addMediaItem(videoColumnTablet, mediaItemList, columns, i);
						}
						videoColumnTablet.setVisibility(View.VISIBLE);
					}
					else {
						videoColumnPhone.removeAllViews();
						// Only the first card, the top item after sorting, shows the most-recent
						// label.
						boolean first = true;
						for(final MediaItem item : mediaItemList){
							LayoutInflater inflater = getLayoutInflater();
							View cardView = inflater.inflate(R.layout.tablet_player_activity_mobile_media_item, videoColumnPhone, false);
							View mostRecentLabel = cardView.findViewById(R.id.card_most_recent_label);
							mostRecentLabel.setVisibility(first ? View.VISIBLE : View.GONE);
							first = false;
							FontTextView title = (FontTextView) cardView.findViewById(R.id.media_card_title);
							if(title != null) {
								title.setText(item.title);
							}
							FontTextView date = (FontTextView) cardView.findViewById(R.id.media_card_date);
							if(date != null)
								date.setText(item.date_string);
							ImageView img = (ImageView) cardView.findViewById(R.id.media_card_image);
							if(img != null && !TextUtils.isEmpty(item.featureImageUrl))
								Picasso.get().load(item.featureImageUrl).into(img);
							cardView.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// Video items play with the "VOD" playlist; all other media
									// types pass null.
									String videoPlaylist = (item.type == MediaItem.Type.VIDEO ? "VOD" : null);
									MediaActivity.playMediaItem(TabletPlayerActivity.this, item, videoPlaylist);									
								}
							});
							videoColumnPhone.addView(cardView);
						}
						videoColumnPhone.setVisibility(View.VISIBLE);
					}
				}
			}
			else {
				// With no media to show, the related-media button and both containers are hidden.
				relatedMediaButton.setVisibility(View.GONE);
				if (videoColumnTablet != null)
					videoColumnTablet.setVisibility(View.GONE);
				if (videoColumnPhone != null)
					videoColumnPhone.setVisibility(View.GONE);
			}
			
			// The graphs and segment labels are set only when the data reports graphs; the graph
			// frame is then made visible.
			if (data.hasGraphs) {
				segLeft.setText(data.seasonBarGraphData.heading);
				seasonBarGraph.setData(data.seasonBarGraphData, VerticalBarStatView.Type.PLAYER_SEASON);
				segRight.setText(data.careerBarGraphData.heading);
				careerBarGraph.setData(data.careerBarGraphData, VerticalBarStatView.Type.PLAYER_CAREER);
				
				View v = findViewById(R.id.bar_stats_frame);
				if (v != null)
					v.setVisibility(View.VISIBLE);
			}
			
			// Cleared first, so running populate again does not stack duplicate tables.
			statsFrame.removeAllViews();
			
			
			// Each recent-games set with at least one entry adds a header, for example "RECENT
			// GAMES - Last 5", followed by its stats table.
			for (RecentGameStats recent : data.recent_game_stats) {
				if (recent.size() > 0)
				{
					View headerView = inflate.inflate(R.layout.header_in_page_trans, statsFrame, false);
					
					FontTextView headerText = (FontTextView) headerView.findViewById(R.id.header_in_page_text);
					headerText.setText(String.format("RECENT GAMES - %s", recent.heading));
						
					StatsGroupView statsGroupView = new StatsGroupView(this);
					statsGroupView.setData(StatsGroupStatRow.StatType.SEASON, recent, recent.games, false, false);
					
					statsFrame.addView(headerView);
					statsFrame.addView(statsGroupView);
					
				}
				
			}
			
			for (PlayerStatSection section : data.stat_sections) {
					// Sections with no seasons are skipped, so no empty header is shown.
					if(section.seasons.size()==0)
						continue;
					View headerView = inflate.inflate(R.layout.header_in_page_trans, statsFrame, false);
					
					FontTextView headerText = (FontTextView) headerView.findViewById(R.id.header_in_page_text);
					headerText.setText(section.heading);
					StatsGroupView statsGroupView = new StatsGroupView(this);
					statsGroupView.setData(StatsGroupStatRow.StatType.SEASON, section, section.seasons, false, false);
					
					statsFrame.addView(headerView);
					statsFrame.addView(statsGroupView);
			}

			// NRL relabels the card after everything else: college shows age, birthday shows
			// birth, age shows height, and experience is made visible again to show weight.
			if(Config.isNRLApp())
			{
				playerCardBasicInfo.setText(data.player_card.position);
				stylePlayerCardInfo(sb, playerCardCollege, R.string.age, data.player_card.age);
				stylePlayerCardInfo(sb, playerCardBirthday, R.string.born, data.player_card.birth);
				stylePlayerCardInfo(sb, playerCardAge, R.string.height, data.player_card.height);
				playerCardExperience.setVisibility(View.VISIBLE);
				stylePlayerCardInfo(sb, playerCardExperience, R.string.weight, data.player_card.weight);
			}


		}

		// Adobe tracking is told the page is ready only after data is on screen, because
		// getAdobePageDetail reads the loaded player name.
		if(AdobeManager.ADOBE_ENABLED)
			super.loadedAdobeExtraVarsReady();

	}
	
	
	
	
	/**
	 * Adds one card to the tablet grid. The row is position / columns (integer division) and the
	 * column is position % columns; for example, position 4 in 3 columns lands at row 1, column 1.
	 * Each card is width/columns wide.
	 */
	private void addMediaItem(final GridLayout recentVideosLayout, final ArrayList<MediaItem> mediaItems, final int columns, int position) {
		
		final MediaItem item = mediaItems.get(position);

		LayoutInflater inflater = getLayoutInflater();

		View itemView = inflater.inflate(R.layout.card_view_media, recentVideosLayout, false);
		
		FontTextView title = (FontTextView) itemView.findViewById(R.id.media_card_title);
		title.setText(item.title);
		
		ImageView thumbView = (ImageView) itemView.findViewById(R.id.media_card_image);
		if (!TextUtils.isEmpty(item.thumbUrl))
			Picasso.get().load(item.thumbUrl).into(thumbView);
		
		FontTextView date = (FontTextView) itemView.findViewById(R.id.media_card_date);
		date.setText(item.date_string);

		GridLayout.LayoutParams params = new GridLayout.LayoutParams(
				GridLayout.spec((int) Math.floor(position / columns),
						GridLayout.CENTER), GridLayout.spec(position % columns,
								GridLayout.CENTER));
		params.height = GridLayout.LayoutParams.MATCH_PARENT;
		params.width = width/columns;
		
		itemView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String videoPlaylist = (item.type == MediaItem.Type.VIDEO ? "VOD" : null);
				MediaActivity.playMediaItem(TabletPlayerActivity.this, item, videoPlaylist);
			}
		});

		// Before sharing, the share launcher's analytics minor value is set to the item id, and
		// the item is set as the share data.
		itemView.findViewById(R.id.card_view_media_share_button).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v)
			{
				mShareLauncher.setAnalyticsMinor(item.id);
				mShareLauncher.setShareData(item);
				mShareLauncher.systemShare();
			}
		});
		
		recentVideosLayout.addView(itemView, params);
	}
	
	/**
	 * Sets the view to a bold "Label: " followed by the value, then clears sb so the next call
	 * starts empty.
	 */
	private void stylePlayerCardInfo(SpannableStringBuilder sb, FontTextView tView, int string, String value) {
		sb.append(Html.fromHtml("<b>" + getResources().getString(string) + ": </b>"));
		sb.append(value);
		tView.setText(sb);
		sb.clear();
	}
	
	@Override
	public void onClick(View v) {
		if (v.equals(relatedMediaButton))
		{
			Intent i = new Intent(this, MediaActivity.class);
			i.putExtra("YinzMenuActivity path param", getString(R.string.LOADING_PATH_PLAYER_NEWS)+data.id);
			startActivity(i);
		}
		else if (v.equals(segLeft))
		{
			segLeft.setSelected(true);
			segRight.setSelected(false);
			careerBarGraph.setVisibility(View.INVISIBLE);
			seasonBarGraph.setVisibility(View.VISIBLE);
		}
		else if (v.equals(segRight))
		{
			segLeft.setSelected(false);
			segRight.setSelected(true);
			careerBarGraph.setVisibility(View.VISIBLE);
			seasonBarGraph.setVisibility(View.INVISIBLE);
		}
		
		super.onClick(v);
	}

	/**
	 * Opens the long bio in a dialog fragment tagged "Bio"; data must already be loaded.
	 */
	public void PlayerBioButtonClick(View v)
	{
		FragmentManager fm =  getSupportFragmentManager();
		if(fm!=null)
		{
			FragmentTransaction ft = fm.beginTransaction();
			PlayerBioDialogFragment fragment = PlayerBioDialogFragment.newInstance(data.player_card.long_bio);
			fragment.show(ft, "Bio");
		}

	}
	/**
	 * Pairs the value view and the heading view of one headline stat slot.
	 */
	private class PlayerCardStat{
		public FontTextView stat;
		public FontTextView heading;
		public PlayerCardStat(FontTextView stat, FontTextView heading){
			this.stat = stat;
			this.heading = heading;
		}
	}
	
	/**
	 * Scales by the screen's horizontal dpi over 160 and rounds; for example, 5 dp at an xdpi of
	 * 320 gives round(5 × 2.0) = 10 px.
	 */
	private int dpToPx(int dp) {
		  DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		  int px = Math.round(dp * (displayMetrics.xdpi / 160f));       
		  return px;
		}


	@Override
	protected int getAnalyticsMajorResource() {
	    return R.string.analytics_res_major_player;
	}
	
	@Override
	public String getAnalyticsMinorString(){
		// The player id is the analytics minor string, including the one given to ShareLauncher in
		// onCreate.
		return playerId;
	}

	@Override
	protected String getAdobePageDetail() {
		// Reads the player name from loaded data, so it is only valid after loadWithNode.
		return data.player_card.name;
	}

	@Override
	public HashMap<String, String> getLoadedAdobeExtraVars() {
		return new HashMap<String, String>();
	}

	@Override
	protected String getLoadingUrl() {
		return null;
	}

	/**
	 * Registration results are not acted on here.
	 */
	@Override
	public void onRegistrationError(BetterC2DMManager.C2DMCode code) {
	}

	@Override
	public void onRegistrationSuccess(BetterC2DMManager.C2DMCode code) {
	}


	@Override
	public void onSettingsUpdateSuccess()
	{
		// Both the success and the error callback only log the result and hide the spinner.
		DLog.v("DLeague", "Update Success");
		postHideSpinner();
	}

	@Override
	public void onSettingsUpdateError()
	{
		DLog.v("DLeague", "Update Failure");
		postHideSpinner();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Activity results are passed only to the share launcher.
		mShareLauncher.onActivityResult(requestCode, resultCode, data);
	}
	
}
