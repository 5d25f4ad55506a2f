/*
 * Application subclass that prepares process-wide services at startup and answers the feature
 * questions the base application asks about each configured app variant. Configuration loads in
 * the static initializer, before any instance exists. onCreate() then subscribes to consent and
 * login events on the shared bus, gives each non-main process its own WebView directory, starts
 * ads and Firebase with crash and analytics collection gated on consent, and builds the URL
 * resolver. Consent state lives in YCConsentManager and is read both at startup and again by
 * updateThirdPartyAnalytics() whenever a consent update arrives. The remaining overrides are fixed
 * or variant-based flags, and the analytics tracking hooks do nothing.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface;
import com.belravel.common.android.application.BaseApplication;
import com.belravel.common.android.bus.events.TMSSOLoginEvent;
import com.belravel.common.android.consents.YCConsentManager;
import com.belravel.common.android.consents.events.YCConsentUpdate;
import com.belravel.common.android.onboarding.interfaces.ProvideOnboardingConfig;
import com.belravel.common.android.thirdparty.YinzThirdPartyIntegrationManager;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.RxBus;
import com.belravel.nba.mobile.gamestats.GameStatsTabActivity;
import com.belravel.nba.mobile.gamestats.boxscore.BoxScoreActivity;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.home.HomeActivity;
import com.belravel.nba.mobile.home.NBAHomeActivity;
import com.belravel.nba.mobile.onboarding.OnboardingActivity;
import com.belravel.nba.mobile.onboarding.TicketmasterPresSSOLoginActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import rx.functions.Action1;

import verticalVideo.VerticalVideoActivity_Impl;
import verticalVideo.VerticalVideoActivity_Impl_nfl;
import verticalVideo.VerticalVideoResolver;

import yinzLiveActivities.LiveActivitiesHelper_impl;

public class NBAMobileApplication extends BaseApplication implements ThirdPartyAnalyticsInterface  {
    static
    {
        /**
         * loadStaticConfig() should be called as early as possible, in case any classes initialize
         * and use constants. The earliest entry point for this is here in the NBAApplication class's
         * static initializer since it's a class that's always loaded early.
         */
         Config.loadStaticConfig();
        DLog.v("Calling laodStaticConfig() staticaly in NBAApplication");
    }

    private static final String TAG = "NBAMobileApplication";
    /**
     * Replaced with a new empty map on every onCreate(), so it is null before that call and starts
     * empty in each process.
     */
    public static HashMap<String,String> inlineVideosViewed ;
    public static FirebaseApp analyticsFirebaseApp;
    public static FirebaseApp pushFirebaseApp;

    /**
     * Built last in onCreate() and held here so it lives as long as the application.
     */
    private LiveActivitiesHelper_impl helper;

    @Override
    public void onCreate()
    {
        Locale locale = new Locale("en");
        Configuration config = new Configuration();
        // Set localized for English as default
        config.setLocale(locale);
        // Runs before super.onCreate(), so it happens ahead of the base class's own startup work.
        YinzThirdPartyIntegrationManager.init();

        super.onCreate();
        inlineVideosViewed = new HashMap<>();

        // Each consent change re-applies the analytics collection flag with the event's context,
        // so it takes effect without a restart.
        RxBus.getInstance().register(YCConsentUpdate.class, new Action1<YCConsentUpdate>() {
            @Override
            public void call(YCConsentUpdate event) {
                NBAMobileApplication.this.updateThirdPartyAnalytics(event.context);
            }
        });
        RxBus.getInstance().register(TMSSOLoginEvent.class, new Action1<TMSSOLoginEvent>() {
            @Override
            public void call(TMSSOLoginEvent event) {
                // FLAG_ACTIVITY_NEW_TASK is required because this starts an activity from the
                // application context rather than an Activity; Android rejects the call without
                // it. The login token and the feature URL travel as extras.
                startActivity(new Intent(NBAMobileApplication.this, TicketmasterPresSSOLoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(TicketmasterPresSSOLoginActivity.TM_SSO_TOKEN, event.token)
                        .putExtra(TicketmasterPresSSOLoginActivity.EXTRA_FEATURE_LAUNCH_URL, event.ycUrl));
            }
        });

        // A static field, so setting it once here gives the same color to every activity in the
        // process.
        YinzActivity.STATUS_BAR_COLOR = ContextCompat.getColor(this, R.color.team_primary);

        /* WebViews used from more than one process need a different data directory
          for each process, set with WebView.setDataDirectorySuffix(String suffix).
         */
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            String processName = getProcessName();
            String packageName = getPackageName();
            if (!Objects.equals(packageName, processName)){
                WebView.setDataDirectorySuffix(processName);
            }
        }

        MobileAds.initialize(this);

        try
        {
            /**
             * Initialize Firebase before startup, then check for consent.
             */
            FirebaseApp.initializeApp(this);

            // Crash reporting is on only when the variant allows it and analytics consent is
            // granted. Any other case sets it explicitly to false, because Crashlytics keeps this
            // setting across launches.
            if(shouldEnableCrashlyitcs() && (YCConsentManager.getInstance(this).getFirebaseAnalyticsConsentStatus())) {
                Log.d(TAG, "onCreate() called crashlytics logging enabled");
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            } else {
                Log.d(TAG, "onCreate() called crashlytics logging disabled");
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
            }
            // Disable Firebase analytics if consent isn't granted.
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(YCConsentManager.getInstance(this).getFirebaseAnalyticsConsentStatus());
        }
        catch(Exception e)
        {
            DLog.v("Caught Firebase exception " + e);
        }

        // Must run before YCUrlResolver.get() below, because the resolver needs the home and box
        // score activity classes.
        YCUrlResolver.init(getHomeActivityClass(), getBoxScoreActivityClass());

        urlResolver = YCUrlResolver.get();
        // The vertical video feature resolves to a different activity class for the NFL-configured
        // variant.
        if ( Config.isNFLApp() ) YCUrlResolver.get().addFeatureResolver( new VerticalVideoResolver(VerticalVideoActivity_Impl_nfl.class));
        else YCUrlResolver.get().addFeatureResolver( new VerticalVideoResolver(VerticalVideoActivity_Impl.class));


        // Robolectric runs skip this hook; see isUnitTesting().
        if(!isUnitTesting()){
            unitTestGatedInit();
        }

        GeofenceManager.init( this, true);

        // Created after the geofence and URL setup.
        helper = new LiveActivitiesHelper_impl(this);
    }

    /**
     * Protected, so a subclass can widen or narrow the set of variants that send crash reports.
     */
    protected boolean shouldEnableCrashlyitcs() {
        return Config.isNBAApp() || Config.isNBADLeagueApp() || Config.isWNBAApp() || Config.isMLSEApp();
    }

    /**
     * Initialization that is skipped when running in a Robolectric test.
     */
    protected void unitTestGatedInit() {
    }

    /**
     * Load the static config data and the context-dependent config data
     */
    @Override
    public void loadConfig()
    {
        DLog.v("Calling laodConfig()in NBAApplication");
        Config.loadStaticConfig();
        Config.loadContextConfig(this);
    }

    /**
     * @return True if we're running in a Robolectric test, false otherwise.
     */
    public boolean isUnitTesting()
    {
        // Robolectric reports "robolectric" as the build fingerprint, while a real device reports
        // its own build string.
        return "robolectric".equals(Build.FINGERPRINT);
    }

    /**
     * Returns home activity class.
     *
     * @return the class of the package's launch activity, or the default home activity
     * if it can't be resolved.
     */
    protected Class getHomeActivityClass()
    {
        if(isUnitTesting())
        {
            // Under tests, no launch intent is looked up; the home screen depends on whether the
            // app uses the card style.
            return (Config.isCardsStyleApp()?NBAHomeActivity.class:HomeActivity.class);
        }
        else
        {
            // Loads the launcher activity's class by name. If the package has no launcher
            // activity, launchIntent is null and the NullPointerException branch returns the
            // fallback.
            Intent launchIntent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            try {
                Class clazz = Class.forName(launchIntent.getComponent().getClassName());
                return clazz;
            } catch (ClassNotFoundException e) {
                Log.d("HomeClass", "getHomeActivityClass: Not found  ClassCastException");
                return (Config.isCardsStyleApp()?NBAHomeActivity.class:HomeActivity.class);
            }
            catch (NullPointerException e) {
                Log.d("HomeClass", "getHomeActivityClass: Not found NPE");
                return (Config.isCardsStyleApp()?NBAHomeActivity.class:HomeActivity.class);
            }

            catch (Exception e) {
                // Any other failure is logged as an error but still returns the same fallback, so
                // this method never returns null.
                Log.e("HomeClass", "getHomeActivityClass: Not found OTHER EXCEPTION", e);
                return (Config.isCardsStyleApp()?NBAHomeActivity.class:HomeActivity.class);
            }

        }
    }

    /**
     * Returns box score activity class.
     *
     * @return GameStatsTabActivity for NBA feature, WNBA and NHL apps, BoxScoreActivity otherwise
     */
    protected Class getBoxScoreActivityClass()
    {
        return ((Config.isNBAFeature() || Config.isWNBAApp() || Config.isNHLApp()) ? GameStatsTabActivity.class : BoxScoreActivity.class);
    }

    /**
     * Returns whether the schedule download link is shown on the calendar screen.
     *
     * @return false for NBA D-League, WNBA and NBL apps, true otherwise
     */
    @Override
    public boolean includeScheduleDownloadOnCalendarActivity() {
        return (!Config.isNBADLeagueApp() && !Config.isWNBAApp() && !Config.isNBLApp());
    }
    @Override
    public boolean includeScheduelDownloadOnScheduleActivity() {
        // Counterpart for the schedule screen, with a different set of excluded variants than the
        // calendar flag.
        return (!Config.isWNBAApp() && !Config.isNCAAApp() && !Config.isNHLApp());
    }
    @Override
    public void overrideTextColor(TextView textView) {
    }
    @Override
    public boolean showAllGamesInHomeFragment() {
        return false;
    }

    @Override
    public boolean noTabsOnPlayerStatsPage() {
        // True only for the NHL and AHL variants.
        return (Config.isNHLApp() || Config.isAHLApp());
    }
    @Override
    public boolean useStandingsDivider() { return (!Config.isNFLApp() && !Config.isWNBAApp()); }

    @Override
    public boolean hideScorebarView() { return false; }


    /**
     * The four tracking hooks below are no-ops, so media and event calls through this interface
     * record nothing here.
     */
    @Override // com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface
    public void startTrackingMediaItem(String guid, double duration, String title, String describedBy) {
    }

    @Override // com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface
    public void trackMediaEvent(String eventName, String position, double duration) {
    }

    @Override // com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface
    public void trackEvent(String eventName) {
    }

    @Override // com.belravel.common.android.analytics.ThirdPartyAnalyticsInterface
    public void trackEventWithExtras(String eventName, ArrayList<String> keyValuePairs) {
    }

    @Override
    public Intent getOnboardingIntent(Context context) {
        return OnboardingActivity.createIntent(context);
    }

    @Override
    public boolean onboardingNeedsShown() {
        // Needs both conditions. This class does not implement ProvideOnboardingConfig itself, so
        // the result is false unless a subclass does.
        return this instanceof ProvideOnboardingConfig
                && ((ProvideOnboardingConfig) this).provideInstance().hasOnBoardingPagesToShow();
    }

    public void updateThirdPartyAnalytics(Context context) {
        try {
            // Reads consent again on each call, so turning it on enables collection and turning it
            // off disables it; failures are logged and swallowed.
            FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(YCConsentManager.getInstance(context).getFirebaseAnalyticsConsentStatus());
        }
        catch(Exception e)
        {
            DLog.v("Caught Firebase exception " + e);
        }
    }

    @Override
    public boolean enableNavIconBadging() {
        return false;
    }

    @Override
    public int getIconBadgeCount(Activity activity) {
        return 0;
    }

    @Override
    public String getSSOPasswordNextButtonText(){return "NEXT";}

    @Override
    public boolean hideTurnerVideos() {
        return false;
    }

    @Override
    public boolean hideHeadlineArea(int position) {
        // For example, position 0 returns true and hides the area, while position 1 returns false
        // and shows it.
        return (position == 0); // no headline area on the first story
    }

    @Override
    public void setLocation(Location location) {

    }
}
