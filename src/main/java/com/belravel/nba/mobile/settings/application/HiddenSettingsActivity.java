/*
 * Builds a diagnostic settings screen with three switches: preview mode, ads test mode, and
 * whether those two flags persist. It also shows read-only status for login, push registration,
 * location permission and services, geofences, notification tags and a geofence event log. The
 * three flags are public static fields shared with the rest of the app. initPreviewMode loads them
 * from the default shared preferences, and onCreate reads them to set each switch's starting
 * state. Each switch listener updates its static field at once, but mirrors it into preferences
 * only while the save flag is on.
 */
package com.belravel.nba.mobile.settings.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.belravel.common.android.ads.AdService;
import com.belravel.common.android.location.YinzLocationManager;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.cms.CMSAuthActivity;
import com.belravel.nba.mobile.accounts.cms.CMSAuthManager;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.c2dm.NotificationTag;
import com.belravel.nba.mobile.c2dm.NotificationTags;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.geofence.model.GeofenceConfig;
import com.belravel.nba.mobile.geofence.model.YCGeofence;
import com.belravel.nba.mobile.settings.events.InPreviewEvent;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class HiddenSettingsActivity extends ComponentActivity {

    /**
     * Process-wide flags. They stay false until initPreviewMode loads them or a switch on this
     * screen sets them, whatever is stored in preferences.
     */
    public static boolean isInPreviewMode;
    public static boolean isPreviewModeSaved;
    public static boolean isInAdsTestMode;

    /**
     * Keys in the default shared preferences. They are written only while isPreviewModeSaved is
     * true, and all three are removed together when saving is switched off.
     */
    private static final String KEY_PREVIEW_MODE_ENABLED = "preview_mode_is_enabled_cms";
    private static final String KEY_PREVIEW_MODE_SAVED = "preview_mode_is_saved_cms";
    private static final String KEY_YC_ADS_ENABLED = "yc_ads_are_enabled_cms";

    private EditText passwordField;
    private View settings, loginGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hidden_settings_activity);

        settings = findViewById(R.id.hidden_settings);

        final ViewGroup testAdEnableCont = (ViewGroup) findViewById(R.id.test_ad_enable_container);
        final Button segmentationRefreshBtn =(Button) findViewById(R.id.refresh_segmentation);
        final Button logoutButton = (Button) findViewById(R.id.cms_logout);

        // Marks the workflow status as true in a separate preferences file. Once the value is
        // true, later visits skip the write.
        SharedPreferences sp = this.getSharedPreferences("Application preview Preferences Filename", Context.MODE_PRIVATE);
        if (!sp.getBoolean("Application preview mode workflow status", false)) {
            sp = this.getSharedPreferences("Application preview Preferences Filename", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("Application preview mode workflow status", true);
            editor.apply();
        }

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // One editor is shared by all the switch listeners. Each listener calls apply itself, so
        // every change is committed separately.
        final SharedPreferences.Editor editor = prefs.edit();


        // Reads the advancedSettingsType query parameter from the CMS auth Uri. cmsAuthTypeStr
        // stays null when the intent has no such extra or the Uri is null.
        Uri cmsAuthResponse = null;
        String cmsAuthTypeStr = null;
        if(getIntent().hasExtra(CMSAuthActivity.EXTRA_CMS_AUTH_RESPONSE)){
            cmsAuthResponse = getIntent().getParcelableExtra(CMSAuthActivity.EXTRA_CMS_AUTH_RESPONSE);
            if(cmsAuthResponse!=null){
                cmsAuthTypeStr = cmsAuthResponse.getQueryParameter("advancedSettingsType");
            }
        }

        // The string is upper-cased before valueOf, so "superuser" matches SUPERUSER. A non-empty
        // value that names no enum constant makes valueOf throw IllegalArgumentException. An empty
        // or missing value skips valueOf and hides the container.
        if(!TextUtils.isEmpty(cmsAuthTypeStr) && CMSAuthManager.AdvancedSettingsType.valueOf(cmsAuthTypeStr.toUpperCase()) == CMSAuthManager.AdvancedSettingsType.SUPERUSER)
        {
            testAdEnableCont.setVisibility(View.VISIBLE);
        } else {
            testAdEnableCont.setVisibility(View.GONE);
        }



        // Registered in onCreate, because the Activity Result API requires registration before the
        // activity starts. The screen finishes only when the logout flow returns RESULT_OK; any
        // other result code leaves it open.
        final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
                , result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        finish();
                    }
                });

        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts whatever intent cmsLogout builds. Its result comes back through the
                // launcher above.
                activityResultLauncher.launch(CMSAuthManager.INSTANCE.cmsLogout(HiddenSettingsActivity.this));

            }
        });


        segmentationRefreshBtn.setOnClickListener(view ->
                YCUrlResolver.get().resolveUrl("yc://action/SEGMENTATION_REFRESH", this)
        );

        final Switch preview_switch = (Switch) findViewById(R.id.hidden_settings_preview_switch);
        preview_switch.setChecked(isInPreviewMode);
        // The static flag is set before InPreviewEvent is posted, so subscribers that read
        // isInPreviewMode see the new value. The change is persisted only when saving is enabled.
        preview_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isInPreviewMode = isChecked;
            RxBus.getInstance().post(new InPreviewEvent());

            if (isPreviewModeSaved) {
                editor.putBoolean(KEY_PREVIEW_MODE_ENABLED, isInPreviewMode).apply();
            }
        });

        final Switch save_switch = (Switch) findViewById(R.id.hidden_settings_save_switch);
        save_switch.setChecked(isPreviewModeSaved);
        // Turning saving on writes all three current flags at once as a snapshot. For example,
        // with preview on and ads off, it stores enabled=true, saved=true, ads=false. Turning
        // saving off removes all three keys, so a later initPreviewMode call reads the false
        // defaults.
        save_switch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isPreviewModeSaved = isChecked;
            if (isPreviewModeSaved) {
                editor.putBoolean(KEY_PREVIEW_MODE_ENABLED, isInPreviewMode)
                        .putBoolean(KEY_PREVIEW_MODE_SAVED, isPreviewModeSaved)
                        .putBoolean(KEY_YC_ADS_ENABLED, isInAdsTestMode)
                        .apply();
            } else {
                editor.remove(KEY_PREVIEW_MODE_ENABLED)
                        .remove(KEY_PREVIEW_MODE_SAVED)
                        .remove(KEY_YC_ADS_ENABLED)
                        .apply();
            }
        });

        final Switch adsTestingSwitch = (Switch) findViewById(R.id.hidden_settings_ads_switch);
        adsTestingSwitch.setChecked(isInAdsTestMode);
        // Persists only while saving is on, like the preview switch. Both branches refresh
        // AD_SERVER_BASE_URL and reset the ads map. Only the app id differs: "YC_ADS" in test
        // mode, the app_id string resource otherwise.
        adsTestingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isInAdsTestMode = isChecked;

            if (isPreviewModeSaved) {
                editor.putBoolean(KEY_YC_ADS_ENABLED, isInAdsTestMode)
                        .apply();
            }

            if(isInAdsTestMode) {
                AdService.PARAM_VALUE_APP_ID = "YC_ADS";
                AdService.AD_SERVER_BASE_URL  =BaseConfig.getAdsBaseUrl();
                AdService.resetAdsMap();
            } else {
                AdService.PARAM_VALUE_APP_ID = getResources().getString(R.string.app_id);
                AdService.AD_SERVER_BASE_URL  =BaseConfig.getAdsBaseUrl();
                AdService.resetAdsMap();
            }
        });

        final RelativeLayout clearOnboardingText = (RelativeLayout) findViewById(R.id.clear_onboarding_text);
        clearOnboardingText.setOnClickListener(view ->  {
            // Clears every entry in the onboarding preferences file, not just one key.
            SharedPreferences pref = getSharedPreferences("ModernOnboardingSharedPrefs", MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = pref.edit();
            prefsEditor.clear().apply();
        });


        // Login status
        FontTextView sso_status = (FontTextView) findViewById(R.id.hidden_settings_sso_server_auth_status);

        // The ticket and id views are filled and made visible only for an authenticated user.
        // Otherwise they keep whatever state the layout gives them.
        if (BelravelAccountManager.isUserAuthenticated()) {
            sso_status.setText(getString(R.string.settings_log_in_text));
            sso_status.setTextColor(Color.GREEN);

            FontTextView access_ticket;
            access_ticket = (FontTextView) findViewById(R.id.hidden_settings_sso_server_ticket);
            access_ticket.setText(getString(R.string.hidden_settings_sso, BelravelAccountManager.getCachedAccessTicket()));
            access_ticket.setVisibility(View.VISIBLE);

            FontTextView yinz_id;
            yinz_id = (FontTextView) findViewById(R.id.hidden_settings_sso_server_yinzid);
            yinz_id.setText(getString(R.string.hidden_settings_yinzid, BelravelAccountManager.getYinzId()));
            yinz_id.setVisibility(View.VISIBLE);
        }
        // Checked independently of authentication, so a device token can show even when the user
        // is logged out.
        if (!TextUtils.isEmpty(BelravelAccountManager.getDeviceToken())) {
            FontTextView deviceid;
            deviceid = (FontTextView) findViewById(R.id.hidden_settings_sso_server_device_token);
            deviceid.setText(getString(R.string.hidden_settings_deviceid, BelravelAccountManager.getDeviceToken()));
            deviceid.setVisibility(View.VISIBLE);
        }


        // Push notifications
        FontTextView push_id = (FontTextView) findViewById(R.id.hidden_settings_push_server_id);
        FontTextView push_token = (FontTextView) findViewById(R.id.hidden_settings_push_server_token);

        // Shows the static registration values held by BetterC2DMManager as they are at the moment
        // the screen is created.
        push_id.setText(getString(R.string.hidden_settings_pushid, BetterC2DMManager.REGISTRATION_KEY));
        push_token.setText(getString(R.string.hidden_settings_push_token, BetterC2DMManager.REGISTRATION_DEVICE_ID));


        // Location permission
        Boolean gps_location = null;
        FontTextView location_permission = (FontTextView) findViewById(R.id.hidden_settings_location_permission);
        // On API 29 (Q) and above, both fine and background location must be granted to show
        // "yes". Below that, fine location alone is enough. For example, on Android 10 with fine
        // granted and background denied, the result is "no".
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            gps_location = (ContextCompat.checkSelfPermission( this, android.Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED)
                    &&  (ContextCompat.checkSelfPermission( this, android.Manifest.permission.ACCESS_BACKGROUND_LOCATION ) == PackageManager.PERMISSION_GRANTED);
        }
        else {
            gps_location = (ContextCompat.checkSelfPermission( this, android.Manifest.permission.ACCESS_FINE_LOCATION ) == PackageManager.PERMISSION_GRANTED);
        }
        if (gps_location) {
            location_permission.setTextColor(Color.GREEN);
            location_permission.setText(getString(R.string.yes));
        } else {
            location_permission.setTextColor(Color.RED);
            location_permission.setText(getString(R.string.no));
        }

        // Location services
        Boolean wifi_location = Boolean.valueOf(YinzLocationManager.networkEnabled());
        Boolean gps_location_enabled = Boolean.valueOf(YinzLocationManager.gpsEnabled());
        FontTextView location_services = (FontTextView) findViewById(R.id.hidden_settings_location_services);
        // The four branches cover every combination of network and GPS: neither gives red "no",
        // both give green, and exactly one gives yellow text naming that provider.
        if (!wifi_location && !gps_location_enabled) {
            location_services.setTextColor(Color.RED);
            location_services.setText(getString(R.string.no));
        } else if (wifi_location && gps_location_enabled) {
            location_services.setTextColor(Color.GREEN);
            location_services.setText(getString(R.string.hidden_settings_gps_wifi));
        } else if (wifi_location && !gps_location_enabled) {
            location_services.setTextColor(Color.YELLOW);
            location_services.setText(getString(R.string.hidden_settings_wifi));
        } else if (gps_location_enabled && !wifi_location) {
            location_services.setTextColor(Color.YELLOW);
            location_services.setText(getString(R.string.hidden_settings_gps));
        }

        // Location alerts
        boolean geofencePush = BetterC2DMManager.geofencedPushEnabled( this );

        FontTextView loc_alerts = (FontTextView) findViewById(R.id.hidden_settings_location_alerts);
        if (geofencePush) {
            loc_alerts.setTextColor(Color.GREEN);
            loc_alerts.setText(getString(R.string.yes));
        } else {
            loc_alerts.setTextColor(Color.RED);
            loc_alerts.setText(getString(R.string.no));
        }

        // When there is no current config, the geofence list is left empty.
        GeofenceConfig config = GeofenceManager.getCurrentConfig( this );

        if( config != null ) {
            // Current Geofences
            ViewGroup gf_holder = (ViewGroup) findViewById(R.id.hidden_settings_geofence_list);
            Set<YCGeofence> entered = config.getEnteredGeofences();
            // Each geofence gets its own text view, green if it is in the entered set and red
            // otherwise. The trailing spaces separate names placed side by side.
            for( YCGeofence gf: config.getAllGeofences() ) {
                FontTextView thisView = new FontTextView( this );
                thisView.setText( gf.name + "  " );
                if( entered.contains( gf ) ) {
                    thisView.setTextColor(Color.GREEN);
                } else {
                    thisView.setTextColor(Color.RED);
                }
                gf_holder.addView( thisView );
            }
        }

        // Notification tags
        ViewGroup gt_holder = (ViewGroup) findViewById(R.id.hidden_settings_geotag_list);
        Set<String> geofenceTags = BetterC2DMManager.getGeofenceTags();
        // The ArrayList constructor copies the manager's tag data, so team tags can be appended to
        // this local list. Team tag data is skipped when it is null.
        List<NotificationTag> allTags = new ArrayList<NotificationTag>(BetterC2DMManager.getTagData());
        if (BetterC2DMManager.getAllTeamsTagData() != null) {
            for (NotificationTags nts : BetterC2DMManager.getAllTeamsTagData()) { allTags.addAll(nts); }
        }
        for( NotificationTag tag : allTags ) {
            FontTextView thisView = new FontTextView( this );
            thisView.setText( tag.tag_id + "  " );
            // A tag shows red only when it is disabled and is not a geofence tag. A geofence tag
            // id counts as active even when its enabled flag is false.
            if( !tag.enabled && !geofenceTags.contains( tag.tag_id ) ) {
                thisView.setTextColor(Color.RED);
            } else {
                thisView.setTextColor( Color.GREEN );
            }
            gt_holder.addView( thisView );
        }

        FontTextView event_log = (FontTextView) findViewById( R.id.hidden_settings_geopush_event_log );
        // The event log is read once here and does not refresh while the screen stays open.
        event_log.setText( GeofenceManager.getEventsString( this ) );

    }

    /**
     * Loads the three static flags from the default preferences, with false as the default. The
     * keys exist only while saving was on, so flags changed in an unsaved session come back false
     * on the next call.
     */
    public static void initPreviewMode( Context context ) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        isInPreviewMode = prefs.getBoolean(KEY_PREVIEW_MODE_ENABLED, false);
        isPreviewModeSaved = prefs.getBoolean(KEY_PREVIEW_MODE_SAVED, false);
        isInAdsTestMode = prefs.getBoolean(KEY_YC_ADS_ENABLED, false);
    }
}
