/*
 * Shows a promotion web page in a WebView, built from an experience id in the launching intent and
 * the user's profile. onCreate enables JavaScript and DOM storage and applies the optional title
 * extra. It then requests the profile on an IO thread and handles the result on the main thread.
 * Each profile received yields a URL made of a base string resource plus encoded query parameters,
 * which is then loaded. A missing experience id or a failed profile request shows only a toast.
 * onDestroy cancels the request.
 */
package com.belravel.nba.mobile;

import android.content.Context;
import android.content.Intent;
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

public class WYNGActivity extends YinzMenuActivity {
    public final static String EXTRA_PAGE_TITLE = "WYNG Promotion Title";
    /**
     * The value is only a key. Senders must use this constant when putting the experience id into
     * the intent.
     */
    public final static String EXTRA_EXPERIENCE_ID= "WYNG Integration experience id";

    /**
     * These are set from the profile in onNext and read right away to build the URL.
     */
    String first_name, last_name, email, experienceID;

    WebView webView;
    Context context;
    Profile mProfile;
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

            if (getIntent().hasExtra(EXTRA_PAGE_TITLE)) {
                DLog.v("WYNGtest","got title as "+getIntent().getStringExtra(EXTRA_PAGE_TITLE));
                setTitle(getIntent().getStringExtra(EXTRA_PAGE_TITLE));
            }

            // The experience id is required because it is the first query parameter of the page
            // URL.
            if (getIntent().hasExtra(EXTRA_EXPERIENCE_ID)) {
                experienceID = getIntent().getStringExtra(EXTRA_EXPERIENCE_ID);

                // The profile is fetched on an IO thread and delivered on the main thread, where
                // the WebView and Toast can be used.
                mSubscription = Profile.getProfileObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Profile>(){

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On error nothing is loaded, so the WebView stays blank.
                                Toast.makeText(WYNGActivity.this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(final Profile mProfile) {
                                // The device id is read for each emitted profile and sent as the
                                // deviceID parameter.
                                String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
                                DLog.v("wyngCheck", "DeviceID : "+deviceID);
                                WYNGActivity.this.mProfile = mProfile;
                                WYNGActivity.this.first_name = mProfile.getFirstName();
                                WYNGActivity.this.last_name = mProfile.getLastName();
                                WYNGActivity.this.email = mProfile.getEmail();

                                // Query values are encoded so names or emails with '&', '+' or spaces stay intact
                                String requestURL = getResources().getString(R.string.mlse_wyng_base_url) +
                                        "experience=" + Uri.encode(experienceID) + "&fname=" + Uri.encode(first_name) + "&lname=" + Uri.encode(last_name) + "&email=" +
                                        Uri.encode(email) + "&deviceID=" + Uri.encode(deviceID);

                                DLog.v("wyngCheck", "requestURL : "+requestURL);
                                webView.loadUrl(requestURL);
                            }

                        });
            } else {
                // This branch runs when no experience id extra was supplied.
                Toast.makeText(this, "Something went wrong! Please try again later.", Toast.LENGTH_SHORT).show();
            }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The subscription is null when no experience id was passed. Unsubscribing stops a late
        // onNext from loading into a destroyed WebView.
        if(mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * The intent names only this class. The caller must add EXTRA_EXPERIENCE_ID, or the activity
     * only shows the error toast.
     */
    public static Intent buildIntent(Context c) {
        Intent intent = new Intent(c, WYNGActivity.class);
        return intent;
    }
}
