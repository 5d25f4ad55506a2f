/*
 * Wires the concessions SDK into the app's push, sign-in, analytics, URL routing and screen
 * hosting. initialize subscribes to RxBus push-registration and SSO events and also applies any
 * token or ticket that already exists, so the SDK gets them whether they arrive before or after
 * the call. Incoming pushes become a string map offered to the SDK through a push interceptor. SDK
 * page views and actions are forwarded to AnalyticsManager. A URL resolver turns feature URLs into
 * SDK intents, and ConcessionsMenuActivity hosts SDK fragments inside the menu activity.
 */
package com.belravel.nba.mobile.ynzconcessions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.oneup.mapleleafs.R;
import com.belravel.common.android.analytics.AnalyticsAction;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.bus.events.PushNotificationRegistrationEvent;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.concessions.ConcessionsSDK;
import com.belravel.concessions.analytics.Action;
import com.belravel.concessions.analytics.AnalyticsCallbacks;
import com.belravel.concessions.analytics.Page;
import com.belravel.concessions.push.PushHandler;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.events.UserSSOEvent;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Connects the concessions SDK to push, SSO, analytics and URL resolving.
 */
public class ConcessionsIntegration
{
	/**
	 * The given Context is captured by the interceptor and the resolver. It is used for color
	 * lookups and SDK calls whenever a push or URL arrives.
	 */
	public static void initialize(final Context context) {
		RxBus.getInstance().register(PushNotificationRegistrationEvent.class, new Action1<PushNotificationRegistrationEvent>() {
			@Override
			public void call(PushNotificationRegistrationEvent pushNotificationRegistrationEvent) {
				ConcessionsSDK.getInstance().setPushNotificationsToken(pushNotificationRegistrationEvent.registrationId);
			}
		});

		// Use an existing registration key, if any
		if (BetterC2DMManager.REGISTRATION_KEY != null) {
			ConcessionsSDK.getInstance().setPushNotificationsToken(BetterC2DMManager.REGISTRATION_KEY);
		}

		BetterC2DMManager.registerPushInterceptor(new BetterC2DMManager.PushInterceptor("CONCESSIONS_SDK_PUSH_INTERCEPTOR") {
			@Override
			public boolean intercept(Intent intent) {
				// Turn push payload into Map.
				Map<String, String> payloadMap = new HashMap<>();
				// Each extra is read with getString, so extras that are not strings end up as null
				// values in the map.
				for (String key: intent.getExtras().keySet()) {
					payloadMap.put(key, intent.getExtras().getString(key));
				}

				// Reset SDK colors for notification.
				resetSDKColors(context);

				// Pass push notification to SDK, if matches return true
				return ConcessionsSDK.getInstance().onMessageReceived(context, payloadMap);
			}
		});

		ConcessionsSDK.getInstance().setPushNotificationCustomizer(new PushHandler.PushNotificationCustomizer() {
			@Override
			public void customize(NotificationCompat.Builder builder, Map<String, String> payload) {
				// Only the small icon is changed; the payload is not consulted.
				builder.setSmallIcon(R.drawable.app_push);
			}
		});

		RxBus.getInstance().register(UserSSOEvent.class, new Action1<UserSSOEvent>() {
			@Override
			public void call(UserSSOEvent userSSOEvent) {
				// Get the latest ticket from BelraVel cache. This is 'null' if we are logging out.
				ConcessionsSDK.getInstance().setBelraVelSSOTicket(userSSOEvent.loggedIn ?
						BelravelAccountManager.getCachedAccessTicket() : null);
			}
		});
		// Set the SSO ticket if the user is already authenticated
		if (BelravelAccountManager.isUserAuthenticated()) {
			ConcessionsSDK.getInstance().setBelraVelSSOTicket(BelravelAccountManager.getCachedAccessTicket());
		}

		ConcessionsSDK.getInstance().setAnalyticsCallbacks(new AnalyticsCallbacks() {
			@Override
			public void onPageView(Page page, long loadTime) {
				// Events are dropped when no analytics session exists, because the action sequence
				// number comes from the current session.
				if (AnalyticsManager.hasCurrentSession()) {
					// A null page gives null major and minor strings; otherwise the major string
					// is the page type's string form.
					String major = page != null ? page.getPageType().toString() : null;
					String minor = page != null ? page.getMinor() : null;
					// The SDK's long load time is narrowed to int; the detail slot is left null
					// for page views.
					AnalyticsManager.registerAction(new AnalyticsAction(AnalyticsAction.ActionType.PAGE_VIEW.toString(), AnalyticsManager.currentSession.getActionEndCount(), major, minor, null, BaseConfig.CURRENT_URL_ID, (int) loadTime));
				}
			}

			@Override
			public void onActionPerform(Action action, Page page) {
				if (AnalyticsManager.hasCurrentSession()) {
					String major = page != null ? page.getPageType().toString() : null;
					String minor = page != null ? page.getMinor() : null;
					// Unlike page views, actions fill the detail slot with the action's own minor
					// and pass no load time.
					AnalyticsManager.registerAction(new AnalyticsAction(action.getActionType().toString(), AnalyticsManager.currentSession.getActionEndCount(), major, minor, action.getMinor(), BaseConfig.CURRENT_URL_ID));
				}
			}
		});

		YCUrlResolver.get().addFeatureResolver(new AbstractYcUrlResolver() {
			@Override
			public Intent resolve(YCUrl ycUrl, Context context) {
				Uri uri = Uri.parse(ycUrl.toStringUrl());
				// A null intent means the SDK does not handle this URL; it is returned unchanged
				// to the resolver.
				Intent intent = ConcessionsSDK.getInstance().getIntent(context, uri);
				if (intent != null) {
					// Reset SDK colors for next use.
					resetSDKColors(context);
				}
				return intent;
			}

			@Override
			public String[] getFeatures() {
				// Feature names come from the SDK's base URIs. Only URIs whose scheme starts with
				// 'yc' and that have exactly two path segments, the first being 'feature', count.
				// A URI with segments 'feature' and 'menu' adds 'menu'; one with three segments is
				// skipped.
				Uri[] baseUris = ConcessionsSDK.getInstance().getBaseUris();

				if (baseUris == null) {
					// With no base URIs, an empty array is returned rather than null.
					return new String[0];
				}

				List<String> ret = new ArrayList<>();

				for (Uri baseUri : baseUris) {
					if (baseUri.getScheme().startsWith("yc")
							&& baseUri.getPathSegments().size() == 2
							&& baseUri.getPathSegments().get(0).equals("feature")) {
						ret.add(baseUri.getPathSegments().get(1));
					}
				}

				return ret.toArray(new String[0]);
			}
		});

		ConcessionsSDK.getInstance().setFragmentActivityProvider(new ConcessionsSDK.FragmentActivityProvider() {
			@Override
			public Intent getFragmentActivityIntent(Context context, Intent baseIntent, Class<? extends Fragment> fragmentClass) {
				// The SDK's intent is reused, not copied. Its target class is switched to
				// ConcessionsMenuActivity, and the fragment class is added as a Serializable
				// extra.
				Intent intent = baseIntent;
				intent.setClass(context, ConcessionsMenuActivity.class);
				intent.putExtra(ConcessionsMenuActivity.FRAGMENT_CLASS_KEY, fragmentClass);
				return intent;
			}
		});
	}

	/**
	 * Called before each push is passed to the SDK and whenever the resolver returns an SDK
	 * intent, so SDK screens use the app's resource colors.
	 */
	private static void resetSDKColors(Context context) {
		ConcessionsSDK.getInstance().setActionBarColor(ContextCompat.getColor(context, R.color.titlebar_background));
		ConcessionsSDK.getInstance().setActionBarTextColor(ContextCompat.getColor(context, R.color.titlebar_text_color));
		ConcessionsSDK.getInstance().setPrimaryColor(ContextCompat.getColor(context, R.color.team_primary));
		ConcessionsSDK.getInstance().setPrimaryTextColor(ContextCompat.getColor(context, R.color.primary_text));
		ConcessionsSDK.getInstance().setSecondaryColor(ContextCompat.getColor(context, R.color.team_secondary));
		ConcessionsSDK.getInstance().setSecondaryTextColor(ContextCompat.getColor(context, R.color.secondary_text));
	}

	/**
	 * Hosts the Fragment class named in the FRAGMENT_CLASS_KEY extra, inside the menu activity.
	 */
	public static class ConcessionsMenuActivity extends YinzMenuActivity {
		public static final String FRAGMENT_CLASS_KEY = "fragment-class";

		@Override
		protected void populateViews() {
			super.populateViews();

			setContentView(R.layout.com_belravel_concessions_ui_activity_default_fragment_container);

			// Without the extra, only the empty container layout is shown.
			if (getIntent().getSerializableExtra(FRAGMENT_CLASS_KEY) != null) {
				Class<? extends Fragment> fragmentClass = (Class<? extends Fragment>) getIntent().getSerializableExtra(FRAGMENT_CLASS_KEY);

				// Add the fragment to the container layout
				LinearLayout fragmentContainer = (LinearLayout) findViewById(R.id.com_belravel_concessions_ui_fragment_container);

				try {
					// newInstance needs a public no-argument constructor. If it fails, the stack
					// trace is printed and the container stays empty. The new fragment, tagged
					// 'fragment', replaces whatever the container already holds.
					getSupportFragmentManager().beginTransaction()
							.replace(fragmentContainer.getId(), fragmentClass.newInstance(), "fragment").commit();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InstantiationException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
