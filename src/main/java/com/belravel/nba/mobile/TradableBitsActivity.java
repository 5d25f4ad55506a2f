/*
 * Shows a promotion web page in a WebView, built from a contest id in the launching intent and the
 * user's profile. onCreate sets up the WebView and the optional title, then asks for the profile
 * on an IO thread and gets the result on the main thread. Each profile received builds an https
 * URL that has the contest id as a path segment and the name, email and device id as query
 * parameters, and loads it. Without the contest id extra, only an error toast is shown and the
 * page stays blank. onDestroy cancels the pending profile request.
 */
package com.belravel.nba.mobile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.profile.Profile;
import com.belravel.nba.mobileapp.R;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TradableBitsActivity extends YinzMenuActivity {
    /**
     * These are intent extra keys, so the sender must use these exact constants for the extras to
     * be found.
     */
    public final static String EXTRA_PAGE_TITLE = "TradableBits Promotion Title";
    public final static String EXTRA_CONTEST_ID = "TradableBits Integration contest id";

    /**
     * These stay null until onNext copies them from the profile, just before the URL is built.
     */
    String first_name, last_name, email, contestID;

    WebView webView;
    Context context;
    Profile mProfile;
    /**
     * Kept so onDestroy can cancel the profile request. It stays null when no contest id was
     * passed.
     */
    Subscription mSubscription;


    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            context = getApplicationContext();

            setContentView(R.layout.web_activity);
            webView = (WebView) findViewById(R.id.web_activity_web);

            // Enable JavaScript
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            // Debugging of the WebView contents is turned on only when the FLAG_DEBUGGABLE bit is
            // set in the app's flags.
            if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }

            // The title is optional. Without it the activity keeps its default title.
            if (getIntent().hasExtra(EXTRA_PAGE_TITLE)) {
                DLog.v("TradableBitstest","got title as "+getIntent().getStringExtra(EXTRA_PAGE_TITLE));
                setTitle(getIntent().getStringExtra(EXTRA_PAGE_TITLE));
            }

            // The contest id is required because it becomes a path segment of the page URL.
            if (getIntent().hasExtra(EXTRA_CONTEST_ID)) {
                contestID = getIntent().getStringExtra(EXTRA_CONTEST_ID);

                // Work is done on an IO thread and results come back on the main thread, so the
                // toast and webView.loadUrl run on the UI thread.
                mSubscription = Profile.getProfileObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Profile>(){
                            // The builder is created once with the observer and filled in onNext.
                            Uri.Builder UriBuilder = new Uri.Builder();

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure no URL is loaded, so the WebView stays empty behind
                                // the toast.
                                Toast.makeText(TradableBitsActivity.this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(final Profile mProfile) {
                                // ANDROID_ID is read for each emitted profile and sent as the
                                // user_key query parameter.
                                String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                DLog.v("TradableBitsCheck", "DeviceID : "+deviceID);
                                TradableBitsActivity.this.mProfile = mProfile;
                                TradableBitsActivity.this.first_name = mProfile.getFirstName();
                                TradableBitsActivity.this.last_name = mProfile.getLastName();
                                TradableBitsActivity.this.email = mProfile.getEmail();

                                UriBuilder.scheme("https")
                                        .authority(getResources().getString(R.string.mlse_tradablebits_base_url))
                                        .appendPath(getResources().getString(R.string.mlse_tradablebits_path_one))
                                        .appendPath(contestID)
                                        .appendQueryParameter("first_name", first_name)
                                        .appendQueryParameter("last_name", last_name)
                                        .appendQueryParameter("email", email)
                                        .appendQueryParameter("user_key", deviceID);

                                String requestURL = UriBuilder.build().toString();

                                DLog.v("TradableBitsCheck", "requestURL : "+requestURL);
                                webView.loadUrl(requestURL);
                            }

                        });
            } else {
                // This is reached when the launching intent has no contest id, so nothing is
                // loaded.
                Toast.makeText(this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check covers launches without a contest id. Unsubscribing stops a late profile
        // from touching the WebView after the activity is destroyed.
        if(mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Only the target class is set here. The caller adds EXTRA_CONTEST_ID, and optionally
     * EXTRA_PAGE_TITLE, before starting the activity.
     */
    public static Intent buildIntent(Context c) {
        Intent intent = new Intent(c, TradableBitsActivity.class);
        return intent;
    }
}
