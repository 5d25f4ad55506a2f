/*
 * Keeps the push settings in private preferences and turns every change into one full registration
 * posted to the push server. optIn, updateSetting and the favourite-player methods first write
 * preferences, then call register. register runs on one shared background thread, rebuilds the
 * whole XML body from preferences and the cached tag list, and posts the listener's callback back
 * on the main thread. The tag list is fetched lazily by getTagData and cached in a static field
 * that updateSetting also edits in place. Incoming pushes pass through a static interceptor list
 * in registration order, stopping at the first one that takes them.
 */
package com.belravel.nba.mobile.c2dm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.memberships.data.model.XmlParser.NodeFactory;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.geofence.model.GeofenceConfig;
import com.belravel.nba.mobile.geofence.model.YCGeofence;
import com.belravel.nba.mobile.personalization.data.FavoritePlayer;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Push registration with the push server (push_server_url): the opt-in, the tag list
 * (path_tags) and which tags are on, and the favourite players; each change is posted as the
 * device's registration (path_register). Tag choices are kept in preferences.
 */
public class BetterC2DMManager {

	public enum C2DMCode { SUCCESS, NOT_OPTED_IN, SERVER_ERROR }

	public interface RegistrationListener {
		void onRegistrationSuccess(C2DMCode code);

		void onRegistrationError(C2DMCode code);

		void onSettingsUpdateSuccess();

		void onSettingsUpdateError();
	}

	/** Sees each incoming push first; one that returns true is handled and shown no further. */
	public static abstract class PushInterceptor {
		public final String name;

		public PushInterceptor(String name) {
			this.name = name;
		}

		public abstract boolean intercept(android.content.Intent push);
	}

	private static final String PREFS = "BetterC2DMManager";
	private static final String KEY_OPTED_IN = "opted in";
	private static final String KEY_ACKED = "acked";
	/**
	 * A prefix joined with a tag's id to make one boolean key per tag, e.g. tag id "scores" is
	 * stored under "tag scores".
	 */
	private static final String KEY_TAG = "tag ";
	private static final String KEY_FAVORITE_PLAYERS = "favorite players";
	/**
	 * One thread runs registrations one at a time in submission order, so two quick changes are
	 * posted in the order they were made.
	 */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	/**
	 * Both are set only after a 200 reply; REGISTRATION_KEY is the reply's Key child, or null when
	 * the reply has no body.
	 */
	public static String REGISTRATION_KEY;
	public static String REGISTRATION_DEVICE_ID;
	/**
	 * Null until the first successful fetch; getTagData reads and writes it under the class lock,
	 * and updateSetting edits its tags in place.
	 */
	private static NotificationTags tagData;
	private static final List<PushInterceptor> interceptors = new ArrayList<>();

	private static SharedPreferences prefs() {
		return BaseApplication.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static String url(int path) {
		Context c = BaseApplication.getInstance();
		return c.getString(R.string.push_server_url) + c.getString(path);
	}

	/**
	 * The push tags, with the user's choices; fetched from the push server the first time this is
	 * called off the main thread and the server answers (empty until then).
	 */
	public static synchronized NotificationTags getTagData() {
		// Fetching is skipped on the main thread, so a main-thread caller gets an empty list until
		// a background call, such as register, has loaded it; a failed fetch leaves the field null
		// and the next background call tries again.
		if (tagData == null && Looper.myLooper() != Looper.getMainLooper()) {
			Connection c = ConnectionFactory.getConnection(url(R.string.path_tags), ConnectionFactory.RequestMethod.GET, null, null, null, true, false, true, 30000, 30000);
			if (c.code == 200 && c.data != null) {
				tagData = new NotificationTags(NodeFactory.nodeFromBytes(c.data));
				// A saved choice wins over the server's default; a tag the user never set takes
				// enabled_by_default.
				for (NotificationTag tag : tagData) tag.enabled = prefs().getBoolean(KEY_TAG + tag.tag_id, tag.enabled_by_default);
			}
		}
		// A fresh empty list rather than null, so callers can iterate without checks; changes made
		// to that list are not kept.
		return tagData == null ? new NotificationTags() : tagData;
	}

	/** Tags of other teams' alerts; this app has only its own. */
	public static List<NotificationTags> getAllTeamsTagData() {
		return null;
	}

	/** The push tags of the geofences the device is in. */
	public static Set<String> getGeofenceTags() {
		Set<String> tags = new HashSet<>();
		GeofenceConfig config = GeofenceManager.getCurrentConfig(BaseApplication.getInstance());
		// With no current config the set stays empty.
		if (config != null) for (YCGeofence geofence : config.getEnteredGeofences()) tags.add(geofence.tag);
		return tags;
	}

	public static boolean geofencedPushEnabled(Context context) {
		GeofenceConfig config = GeofenceManager.getCurrentConfig(context);
		// Needs the opt-in plus at least one configured geofence, whether or not the device is
		// inside it.
		return isOptedIn() && config != null && !config.getAllGeofences().isEmpty();
	}

	public static boolean isOptedIn() {
		return prefs().getBoolean(KEY_OPTED_IN, false);
	}

	/** The user has answered the push prompt. */
	public static void onAcked() {
		prefs().edit().putBoolean(KEY_ACKED, true).apply();
	}

	public static void optIn(boolean optIn, RegistrationListener listener) {
		// apply updates the in-memory preferences at once, so isOptedIn inside register already
		// sees the new value.
		prefs().edit().putBoolean(KEY_OPTED_IN, optIn).apply();
		// false: the listener hears onRegistrationSuccess or onRegistrationError, not the settings
		// callbacks.
		register(listener, false);
	}

	/**
	 * tagIds and enabled are parallel arrays; enabled needs at least as many entries as tagIds.
	 */
	public static void updateSetting(String[] tagIds, boolean[] enabled, RegistrationListener listener) {
		SharedPreferences.Editor editor = prefs().edit();
		for (int i = 0; i < tagIds.length; i++) {
			editor.putBoolean(KEY_TAG + tagIds[i], enabled[i]);
			// Ids missing from the cached list are still saved, so getTagData applies them once
			// the list is fetched.
			NotificationTag tag = tagData == null ? null : tagData.tagWithId(tagIds[i]);
			if (tag != null) tag.enabled = enabled[i];
		}
		editor.apply();
		register(listener, true);
	}

	public static void addFavoritePlayer(FavoritePlayer player, RegistrationListener listener) {
		// The stored set is copied before it is changed, since a set returned by getStringSet must
		// not be modified in place; adding an id already present still re-registers.
		Set<String> players = new HashSet<>(prefs().getStringSet(KEY_FAVORITE_PLAYERS, new HashSet<>()));
		players.add(player.playerID);
		prefs().edit().putStringSet(KEY_FAVORITE_PLAYERS, players).apply();
		register(listener, true);
	}

	public static void removeFavoritePlayer(FavoritePlayer player, RegistrationListener listener) {
		// Removing an id that is not there changes nothing but still re-registers.
		Set<String> players = new HashSet<>(prefs().getStringSet(KEY_FAVORITE_PLAYERS, new HashSet<>()));
		players.remove(player.playerID);
		prefs().edit().putStringSet(KEY_FAVORITE_PLAYERS, players).apply();
		register(listener, true);
	}

	public static void registerPushInterceptor(PushInterceptor interceptor) {
		interceptors.add(interceptor);
	}

	/** Hands a push to the interceptors; true when one of them took it. */
	public static boolean intercept(android.content.Intent push) {
		// The first interceptor that returns true ends the loop, so later ones never see that
		// push.
		for (PushInterceptor interceptor : interceptors) if (interceptor.intercept(push)) return true;
		return false;
	}

	/** The tags that are on, then the device's registration posted to the push server; the listener
	 * hears of a settings update or of a registration. */
	private static void register(final RegistrationListener listener, final boolean settingsUpdate) {
		// Preferences are read when this runs, not when register was called, so the body carries
		// the latest settings.
		EXECUTOR.execute(() -> {
			StringBuilder body = new StringBuilder("<Registration><DeviceId>")
					.append(BaseApplication.getInstance().getInstallID()).append("</DeviceId><OptIn>").append(isOptedIn()).append("</OptIn><Tags>");
			// Tags are sent only when opted in, and this may be what fetches the tag list.
			// Example: opted in with tag a on and tag b off gives <Tags><Tag>a</Tag></Tags>.
			if (isOptedIn()) for (NotificationTag tag : getTagData()) if (tag.enabled) body.append("<Tag>").append(tag.tag_id).append("</Tag>");
			body.append("</Tags><Players>");
			// Favourite players are sent whether or not the user is opted in.
			for (String player : prefs().getStringSet(KEY_FAVORITE_PLAYERS, new HashSet<>())) body.append("<Player>").append(player).append("</Player>");
			body.append("</Players></Registration>");
			Connection c = ConnectionFactory.getConnection(url(R.string.path_register), ConnectionFactory.RequestMethod.POST, null,
					body.toString().getBytes(), "application/xml", true, false, true, 30000, 30000);
			// Any status but 200 counts as failure and leaves the stored key and device id as they
			// were.
			boolean ok = c.code == 200;
			if (ok) {
				REGISTRATION_DEVICE_ID = BaseApplication.getInstance().getInstallID();
				REGISTRATION_KEY = c.data == null ? null : NodeFactory.nodeFromBytes(c.data).getTextForChild("Key");
			}
			DLog.v("BetterC2DMManager", "registration " + c.code);
			// settingsUpdate picks which pair of callbacks is used; a plain registration success
			// reports whether the user is now opted in, read again on the main thread.
			if (listener != null) MAIN.post(() -> {
				if (settingsUpdate && ok) listener.onSettingsUpdateSuccess();
				else if (settingsUpdate) listener.onSettingsUpdateError();
				else if (ok) listener.onRegistrationSuccess(isOptedIn() ? C2DMCode.SUCCESS : C2DMCode.NOT_OPTED_IN);
				else listener.onRegistrationError(C2DMCode.SERVER_ERROR);
			});
		});
	}
}
