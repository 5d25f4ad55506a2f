/*
 * Application startup for the team app. It first creates a named Firebase app for push, then runs
 * the parent startup, then configures Ticketmaster, Ignite, WSC, Salesforce, onboarding, Branch
 * and analytics. It also installs the box-score fragment factories, starts an asynchronous
 * message-center count fetch, and enables preview mode before the membership portal. The fetched
 * count lives in badgeCount and is read back through getIconBadgeCount, which clears it while the
 * message center is on screen. The Salesforce callbacks all delegate to the SalesForceIntegration
 * built in onCreate, and the onboarding methods query ModernOnboardingManager.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.belvolio.membershipportal.MembershipPortal;
import com.belvolio.membershipportal.domain.model.Environment;
import com.salesforce.marketingcloud.messages.geofence.GeofenceMessageResponse;
import com.salesforce.marketingcloud.messages.proximity.ProximityMessageResponse;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import com.salesforce.marketingcloud.registration.Registration;
import com.alletec.wsc.WscIntegration;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.application.AppCustomization;
import com.belravel.common.android.bus.events.BadgeCountAvailableEvent;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.onboarding.modern.ModernOnboardingManager;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.RxBus;
import com.belravel.integrations.ticketmaster.IgniteIntegration;
import com.belravel.integrations.ticketmaster.TMConfigManager;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.c2dm.NotificationTag;
import com.belravel.nba.mobile.gamestats.fragment.BoxScoreFragmentFactory;
import com.belravel.nba.mobile.gamestats.fragment.NHLBoxScoreFragment;
import com.belravel.nba.mobile.gamestats.fragment.OverviewFragmentFactory;
import com.belravel.nba.mobile.gamestats.player.fragment.BoxPlayersFragment;
import com.belravel.nba.mobile.message.Notifications;
import com.belravel.nba.mobile.messagecentre.MessageCache;
import com.belravel.nba.mobile.onboarding.modern.ModernOnboardingActivity;
import com.belravel.nba.mobile.settings.application.HiddenSettingsActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;
import com.belravel.salesforce.SalesForceIntegration;
import com.belravel.salesforce.SalesForeceApplicationInterface;

import io.branch.referral.Branch;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LeafsApplication extends NBAMobileApplication implements AppCustomization, ProvideOnboardingConfig, SalesForeceApplicationInterface {
    /**
     * Stays 0 until the message fetch delivers. After that it is written on the main thread in
     * onNext and reset in getIconBadgeCount.
     */
    private int badgeCount;
    /**
     * Filled from resources inside the fetch pipeline on the io thread each time it runs.
     */
    private String[] messageTags;

    /**
     * Null until onCreate assigns it, so the four Salesforce callbacks below depend on onCreate
     * having run.
     */
    private SalesForceIntegration salesForce;

    @Override
    public void onCreate() {
        // Runs before super.onCreate(), so the named push Firebase app is already registered when
        // the parent's startup code executes.
        initFirebaseAppForPush(this);

        super.onCreate();
        TMConfigManager.init(getString(R.string.config_base_url), getString(R.string.TM_CONFIG), ContextCompat.getColor(this, R.color.team_primary), null);
        IgniteIntegration.initIgniteIntegration(new MutableContextWrapper(this));

        /* Initialize WSC Integration */
        WscIntegration.INSTANCE.initialize(
            getString(R.string.wsc_prod_api_key),
            this,
            BelravelAccountManager.isUserAuthenticated() ? BelravelAccountManager.getYinzId() : AnalyticsManager.getAnalyticsId(),
            getString(R.string.wsc_api_domain)
        );

        /* Initialize Salesforce Integration */
        salesForce = new SalesForceIntegration(this);

        // These static flags are set after super.onCreate(), so any code in the parent's onCreate
        // still sees their earlier values.
        Config.USE_REDESIGN_FEATURE_PAGES = true;
        Config.USE_HERO_PLAYER = true;

        /* Initialize Onboarding */
        ModernOnboardingManager.init(this, getString(R.string.config_base_url));

        // Branch Logging for debugging
        Branch.enableLogging();
        // Branch object initialization
        Branch.getAutoInstance(this);

        FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);

        // The box-score tab always gets a BoxPlayersFragment, with null as its second argument.
        BoxScoreFragmentFactory.setCreateFragmentBehavior(new BoxScoreFragmentFactory.CreateFragmentBehavior() {
            @Override
            public Fragment createFragment(String phoneContentId) {
                return BoxPlayersFragment.newInstance(phoneContentId, null);
            }
        });

        // The overview factory ignores isBottomSheet and always returns an NHLBoxScoreFragment.
        OverviewFragmentFactory.setCreateFragmentBehavior(new OverviewFragmentFactory.CreateFragmentBehavior() {
            @Override
            public Fragment createFragment(String phoneContentId, boolean isBottomSheet) {
                return NHLBoxScoreFragment.newInstance(phoneContentId);
            }
        });
        // Returns immediately; the count arrives later on the main thread through onNext.
        getMessageCount();

        // Must come before membershipPortalInit, which reads isInPreviewMode to choose the content
        // API key.
        HiddenSettingsActivity.initPreviewMode(this);
        membershipPortalInit(this);
    }

    private void initFirebaseAppForPush(Context context) {
        // Any exception from building the options or initializing Firebase is caught, so app
        // startup continues without the push app.
        try {
            FirebaseApp.initializeApp(
                    context,
                    new FirebaseOptions.Builder()
                            .setApplicationId(context.getResources().getString(R.string.yc_google_app_id))
                            .setApiKey(context.getResources().getString(R.string.yc_google_api_key))
                            .setDatabaseUrl(context.getResources().getString(R.string.yc_firebase_database_url))
                            .setProjectId(context.getResources().getString(R.string.yc_project_id))
                            .build(), YinzThirdPartyIntegrationManager.getFirebasePushInstanceName(context));
        } catch (Exception ex) {
            // Only exceptions with a non-empty message reach the Crashlytics log; the rest are
            // dropped silently.
            if (!TextUtils.isEmpty(ex.getMessage()))
                FirebaseCrashlytics.getInstance().log(ex.getMessage());
        }
    }

    private void membershipPortalInit(Context context) {
        boolean previewMode = HiddenSettingsActivity.isInPreviewMode;
        // Preview mode switches the content key to its test variant and is also passed through as
        // the last argument. The other keys and Environment.PRODUCTION stay the same either way.
        MembershipPortal.INSTANCE.init(
                context.getString(R.string.membershipportal_space),
                previewMode ? context.getString(R.string.membershipportal_contentApiKeyTest) : context.getString(R.string.membershipportal_contentApiKey),
                context.getString(R.string.membershipportal_reservationApiKey),
                context.getString(R.string.membershipportal_rewardsApiKey),
                context.getString(R.string.membershipportal_discountCodesApiKey),
                Environment.PRODUCTION,
                previewMode);
    }

    @Override
    public boolean onboardingNeedsShown() {

        ModernOnboardingManager config = ModernOnboardingManager.getInstance().getValue();

        // Returns false while no onboarding config is available yet, so onboarding is not shown in
        // that case.
        if (config != null) {
            return config.hasOnBoardingPagesToShow();
        }

        return false;
    }

    @Override
    public Intent getOnboardingIntent(Context context) {
        return ModernOnboardingActivity.createIntent(context);
    }

    @Override
    protected void unitTestGatedInit() {
        // The SDK is initialized with the application context before activateApp logs the app
        // activation.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }

    private void getMessageCount() {
        // Pipeline: create a client, GET the notifications endpoint, read the body as text, then
        // parse it and update the badge. Every step before onNext runs on the io scheduler.
        Observable.fromCallable(new Callable<OkHttpClient>() {
            @Override
            public OkHttpClient call() throws Exception {
                return new OkHttpClient();
            }
        }).map(new Func1<OkHttpClient, Response>() {
            @Override
            public Response call(OkHttpClient okHttpClient) {
                Map<String, String> params = new HashMap<>();
                // since is the timestamp saved by MessageCache, so the server is asked only for
                // messages after it.
                long lastTimestamp = MessageCache.retrieveTimestamp(getApplicationContext());
                params.put("since", String.valueOf(lastTimestamp));
                messageTags = getApplicationContext().getResources().getStringArray(R.array.message_center_tags);
                String msgTagList = "";
                Collection<NotificationTag> notificationTagList = BetterC2DMManager.getTagData();
                for (NotificationTag tagItem : notificationTagList) {
                    Log.d("MessageTags", "notification tags" + tagItem.tag_id);
                    for (String msgTag : messageTags) {
                        // Keeps tags that appear in the resource list and are enabled. Example:
                        // resource list {"a","b"} with tag data a enabled, b disabled and c
                        // enabled gives "a,".
                        if (msgTag.equals(tagItem.tag_id) && tagItem.enabled) {
                            msgTagList += tagItem.tag_id + ",";
                        }
                    }
                }
                if (msgTagList.length() > 0) {
                    // Drops the trailing comma, so "a," becomes "a". With no matches the string
                    // stays empty and tags is sent as "".
                    msgTagList = msgTagList.substring(0, msgTagList.length() - 1);
                }

                params.put("tags", msgTagList);
                //Add additional parameters
                for (Map.Entry<String, String> entry : ConnectionFactory.DEFAULT_PARAMETERS.entrySet()) {
                    params.put(entry.getKey(), entry.getValue());
                }
                String url = getApplicationContext().getResources().getString(R.string.push_server_url) + getApplicationContext().getResources().getString(R.string.path_notifications);
                url = ConnectionFactory.addQueryParameters(url, params);

                Request request = new Request.Builder()
                        .url(url)
                        .headers(Headers.of(ConnectionFactory.DEFAULT_HEADERS))
                        .get()
                        .build();

                try {
                    // On an IOException the stage prints the trace and emits null instead of an
                    // error.
                    return okHttpClient.newCall(request).execute();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).map(new Func1<Response, String>() {
            @Override
            public String call(Response response) {
                try {
                    // Reads the whole body as a string. A read failure emits null, which onNext
                    // skips.
                    return response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String data) {
                if (data != null) {
                    Notifications notifications = new Gson().fromJson(data, Notifications.class);
                    // The badge equals the number of notifications returned since the saved
                    // timestamp; for example, three entries give a badge of 3. The bus event then
                    // tells listeners to read getIconBadgeCount again.
                    badgeCount = notifications.getNotifications().size();
                    RxBus.getInstance().post(new BadgeCountAvailableEvent());
                }
            }
        });
    }

    @Override
    public int getIconBadgeCount(Activity act) {
        if (act instanceof YinzMenuActivity){
            // Compares the class name from the activity's launch intent. A null component becomes
            // "", which never matches.
            String topActivity = act.getIntent().getComponent() != null ? act.getIntent().getComponent().getClassName() : "";
            if (topActivity.equals("com.belravel.nba.mobile.messagecentre.MessageCenterActivity")){
                // Opening the message center clears the badge, and it stays 0 until
                // getMessageCount sets it again.
                badgeCount = 0;
            }
        }
        return badgeCount;
    }

    @Override
    public OnboardingConfig provideInstance() {
        // Casts the current manager value to OnboardingConfig; a null value passes through as
        // null.
        return (OnboardingConfig) ModernOnboardingManager.getInstance().getValue();
    }

    @Override
    public void onGeofenceMessageResponse(GeofenceMessageResponse geofenceMessageResponse) {
        // Each of these callbacks forwards unchanged to the initializer of the Salesforce
        // integration created in onCreate.
        salesForce.getInitializer().onGeofenceMessageResponse(geofenceMessageResponse);
    }

    @Override
    public void onProximityMessageResponse(ProximityMessageResponse proximityMessageResponse) {
    salesForce.getInitializer().onProximityMessageResponse(proximityMessageResponse);
    }

    @Override
    public NotificationCompat.Builder setupNotificationBuilder(Context context, NotificationMessage notificationMessage) {
        return salesForce.getInitializer().setupNotificationBuilder(context, notificationMessage);
    }

    @Override
    public void onRegistrationReceived(Registration registration) {
        salesForce.getInitializer().onRegistrationReceived(registration);
    }

    @Override
    public boolean enableNavIconBadging() {
        // Fixed customization answers: nav icon badging is always on and the score bar is always
        // hidden.
        return true;
    }

    @Override
    public boolean hideScorebarView() {
        return true;
    }
}
