/*
 * Walks the user through the pages held by LegacyOnboardingConfig, one page per screen. Two text
 * areas take turns: loadPage fills the off-screen one, slides it in while the current one slides
 * out and the main image drops, then swaps the two references and raises the image again. A page's
 * button runs an action from the config's factory, or from the default factory when that yields
 * none. Advancing happens through nextPageOrClose after that action, after a skip, or from
 * onRequestPermissionsResult for request codes 2 and 6. Once past the last page, the activity
 * finishes with RESULT_OK.
 */
package com.belravel.nba.mobile.onboarding;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.analytics.AnalyticsManager;
import com.belravel.common.android.onboarding.Action0;
import com.belravel.common.android.onboarding.LegacyOnboardingConfig;
import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.onboarding.OnboardingPageAction;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.common.android.ui.fonts.FontTextView;
import com.belravel.common.android.util.AppPackageInfoUtil;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.c2dm.NotificationTag;
import com.belravel.nba.mobile.c2dm.NotificationTags;
import com.belravel.nba.mobile.geofence.GeofenceManager;
import com.belravel.nba.mobile.settings.application.CustomSettingsManager;
import com.belravel.nba.mobile.ticketmaster.TicketmasterManager;
import com.belravel.nba.mobile.util.PermissionUtil;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OnboardingActivity extends YinzActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private static final String TAG = OnboardingActivity.class.getSimpleName();

    /**
     * Index into the config's pages of the page now on screen; only nextPageOrClose moves it
     * forward.
     */
    private int currentPageIndex;

    private LegacyOnboardingConfig mOnboardingConfig;

    public static final int ANIMATION_DURATION = 250;

    /**
     * How far the main image drops during a page change, in dp; it is turned into pixels in
     * onCreate.
     */
    private static final int ANIMATE_DOWN_DP = 300;

    /**
     * Full display width in pixels, used as the slide distance so a text area starts or ends just
     * off screen.
     */
    private int screenWidth;
    private int animateDownPx;

    /**
     * firstTextArea is the area on screen and secondTextArea is the one being filled for the next
     * page; the two references swap after each slide.
     */
    private View firstTextArea;
    private View secondTextArea;

    private URLResolver urlResolver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Phones are locked to portrait; tablets may rotate.
        if (!BaseConfig.isTabletApp)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        urlResolver = YCUrlResolver.get();
        mOnboardingConfig = LegacyOnboardingConfig.getInstance();

        // Get the screen dimension to determine the offset of the animations
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        // The 300 dp drop converted for this display's density, so the image moves the same
        // physical distance on any screen.
        animateDownPx = UiUtils.pixelsFromDips(ANIMATE_DOWN_DP, this);

        currentPageIndex = 0;

        setContentView(R.layout.onboarding_activity);

        firstTextArea = findViewById(R.id.first_text_area);
        secondTextArea = findViewById(R.id.second_text_area);

        // The staging area starts hidden and parked one screen width to the right, which is where
        // the slide-in animator begins.
        if (null != secondTextArea) {
            secondTextArea.setVisibility(View.GONE);
            secondTextArea.setTranslationX(screenWidth);
        }

        // The first area has no content yet, so its button is hidden; it is shown again once this
        // area turns into the staging one.
        firstTextArea.findViewById(R.id.positive_action).setVisibility(View.GONE);

        // finish only schedules the close, and loadPage below then returns at once because the
        // page is null.
        if (mOnboardingConfig.getPage(0) == null) {
            finish();
        }

        loadPage(currentPageIndex);
    }

    /**
     * Handles request codes 2 and 6, and for both the page advances whether or not the permission
     * was granted; other codes, such as the 4 used below, fall through and do not advance.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        PermissionUtil.propagateLocationPermsToRover(permissions, grantResults);
        if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Fix for android 11
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
                        && AppPackageInfoUtil.INSTANCE.hasRequestedPermission(this,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                ) {

                    // Only on API levels above Q, and only when the manifest asks for background
                    // location, is that permission requested separately; the list round trip
                    // yields a one-element array holding the same permission.
                    final String[] permission = {Manifest.permission.ACCESS_BACKGROUND_LOCATION};
                    List<String> perms = new ArrayList<String>();
                    Collections.addAll(perms, permission);
                    final String[] finalPermission = perms.toArray(new String[perms.size()]);
                    new AlertDialog.Builder(this)
                            .setIcon(R.drawable.icon_location)
                            .setTitle(String.format(getString(R.string.location_permission_popup_title), getString(R.string.app_name)))
                            .setMessage(getString(R.string.location_permission_popup_description_android_11))
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    OnboardingActivity.this.requestPermissions(finalPermission, 4);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Declining saves true under one name that serves as both the
                            // preferences file and the key.
                            getSharedPreferences("Ask Location Permission", MODE_PRIVATE).edit().putBoolean("Ask Location Permission", true).commit();
                        }
                    }).show();
                }

                // Runs on any grant, whether or not the dialog above is shown, so an open dialog
                // does not hold back the page advance below.
                Config.initializeLocationState(OnboardingActivity.this);
                GeofenceManager.init(getApplication(), true);
                CustomSettingsManager.enable("LOCATION");
            } else { // Permissions Denied
                CustomSettingsManager.disable("LOCATION");
            }
            // nextPageOrClose runs whether permissions are accepted or denied
            runOnUiThread(new Runnable() {
                public void run() {
                    nextPageOrClose();
                }
            });
        } else if (requestCode == 6) {
            // Called for every result, granted or not.
            BetterC2DMManager.onAcked();
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                BetterC2DMManager.optIn(true, new BetterC2DMManager.RegistrationListener() {
                    @Override
                    public void onRegistrationSuccess(BetterC2DMManager.C2DMCode code) {
                        DLog.v("Onboarding Notification registrion success.");
                        NotificationTags settings = BetterC2DMManager.getTagData();

                        // Parallel arrays in which tag_ids[i] and enabled[i] describe the same
                        // tag; each tag keeps its default except STH, which also needs
                        // authorization, so an STH tag that is on by default but lacks
                        // authorization is sent as false.
                        String[] tag_ids = new String[settings.size()];
                        boolean[] enabled = new boolean[settings.size()];
                        for (int i = 0; i < settings.size(); i++) {
                            NotificationTag tag = settings.get(i);
                            tag_ids[i] = tag.tag_id;
                            if (tag.tag_id.equalsIgnoreCase("STH")) {
                                enabled[i] = tag.enabled_by_default && TicketmasterManager.isAuthorized();
                            } else {
                                enabled[i] = tag.enabled_by_default;
                            }
                            DLog.v(tag_ids[i] + ":" + enabled[i]);
                        }
                        // Passes this same listener again; its settings callbacks do nothing.
                        BetterC2DMManager.updateSetting(tag_ids, enabled, this);
                    }

                    @Override
                    public void onRegistrationError(BetterC2DMManager.C2DMCode code) {

                    }

                    @Override
                    public void onSettingsUpdateSuccess() {

                    }

                    @Override
                    public void onSettingsUpdateError() {

                    }
                });
            }
            // nextPageOrClose runs whether permissions are accepted or denied
            runOnUiThread(new Runnable() {
                public void run() {
                    nextPageOrClose();
                }
            });
        }
    }

    /**
     * Fills the staging area with the page's text, then plays the slide, swaps the areas and
     * raises the image when the slide ends; a null page leaves the screen as it is.
     */
    private void loadPage(int index) {
        FontTextView secondTitleTextField = secondTextArea.findViewById(R.id.title);
        FontTextView secondDescriptionTextField = secondTextArea.findViewById(R.id.description);
        FontTextView secondInstructionsTextField = secondTextArea.findViewById(R.id.instructions);
        Button secondActionButton = secondTextArea.findViewById(R.id.positive_action);
        final FontTextView cancelTF = secondTextArea.findViewById(R.id.cancel_action);
        final FontTextView termsTF = secondTextArea.findViewById(R.id.terms_action);

        final OnboardingPage page = mOnboardingConfig.getPage(index);
        if (page == null) {
            return;
        }

        // Skip logs the page as skipped and moves on without running the page action.
        cancelTF.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AnalyticsManager.registerOnboardingSkip(page.id + "|" + page.action.name());

                nextPageOrClose();
            }
        });

        final ImageView mainImage = findViewById(R.id.main_image);

        // An empty text field turns INVISIBLE and keeps its space, while an empty button title
        // turns GONE and frees its space.
        setTextView(secondTitleTextField, page.title, View.INVISIBLE);
        setTextView(secondDescriptionTextField, page.description, View.INVISIBLE);
        setTextView(secondInstructionsTextField, page.instructions, View.INVISIBLE);
        setTextView(secondActionButton, page.actionButtonTitle, View.GONE);
        setTextView(cancelTF, page.skipButtonTitle, View.INVISIBLE);


        // The button runs the page's action; skip is the only control that bypasses it.
        secondActionButton.setOnClickListener(getOnClickAction(page));

        // The terms link is shown only for a non-empty terms title.
        if (page.termsTitle != null && !"".equals(page.termsTitle)) {
            termsTF.setVisibility(View.VISIBLE);
            termsTF.setText(page.termsTitle);
            termsTF.setOnClickListener(new OnClickTerms(page.termsLink));
        } else {
            termsTF.setVisibility(View.GONE);
        }

        // With a 1080 px wide screen, the current area moves from 0 to -1080 and the staging area
        // from 1080 to 0, so both end in place at the same moment.
        final ObjectAnimator firstTextAreaAnimator = ObjectAnimator.ofFloat(firstTextArea, View.TRANSLATION_X, 0, 0 - screenWidth);
        final ObjectAnimator secondTextAreaAnimator = ObjectAnimator.ofFloat(secondTextArea, View.TRANSLATION_X, screenWidth, 0);
        final ObjectAnimator animateDownAnimator = ObjectAnimator.ofFloat(mainImage, View.TRANSLATION_Y, 0, animateDownPx);
        animateDownAnimator.setInterpolator(new AccelerateInterpolator());
        // Not part of the set below, so it keeps its own duration of 125 ms (250 / 2).
        final ObjectAnimator animateUpAnimator = ObjectAnimator.ofFloat(mainImage, View.TRANSLATION_Y, animateDownPx, 0);
        animateUpAnimator.setDuration(ANIMATION_DURATION / 2);
        animateUpAnimator.setInterpolator(new DecelerateInterpolator());

        // The set's 250 ms duration is applied to each of the three animators it plays.
        AnimatorSet animatorSet = new AnimatorSet().setDuration(ANIMATION_DURATION);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                secondTextArea.setVisibility(View.VISIBLE);
            }

            // The rise is started right away below and again from the image load's success
            // callback, so it can play twice per page change, while a failed load leaves only the
            // first start.
            @Override
            public void onAnimationEnd(Animator animator) {
                // Preload full size image
                Picasso.get().load(page.imageUrl).into(mainImage, new Callback() {

                    @Override
                    public void onSuccess() {
                        animateUpAnimator.start();
                    }

                    @Override
                    public void onError(Exception e) {
                    }
                });

                // Swap the text areas so the one just shown becomes the first one
                firstTextArea.findViewById(R.id.positive_action).setVisibility(View.VISIBLE);
                // The outgoing area is hidden and its button restored, so it is ready to be filled
                // as the staging area for the next page.
                firstTextArea.setVisibility(View.GONE);
                View tmp = firstTextArea;
                firstTextArea = secondTextArea;
                secondTextArea = tmp;

                animateUpAnimator.start();

                // Each page view is logged once its slide finishes, keyed as id|action name.
                AnalyticsManager.registerOnboardingPageView(page.id + "|" + page.action.name());
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });

        // All three play together, so the text swap and the image drop share one 250 ms timeline.
        animatorSet.playTogether(secondTextAreaAnimator,
                firstTextAreaAnimator, animateDownAnimator);
        animatorSet.start();
    }

    /**
     * Posts to the UI thread; a null or empty value disables the view and gives it the fallback
     * visibility passed in.
     */
    private void setTextView(final TextView textView, final String value, final int visiblityBehavior) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (value != null && !"".equals(value)) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(value);
                    textView.setEnabled(true);
                } else {
                    textView.setVisibility(visiblityBehavior);
                    textView.setEnabled(false);
                }
            }
        });
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, OnboardingActivity.class);
    }

    /**
     * Marks the current page as viewed, then loads the next page or, after the last one, returns
     * RESULT_OK with the launching intent; with 3 pages at index 2, the next index 3 is not below
     * 3, so the activity closes with a fade.
     */
    private void nextPageOrClose() {
        OnboardingPage page = mOnboardingConfig.getPage(currentPageIndex);
        if (page != null) {
            mOnboardingConfig.viewedPage(this, page.id);
        }

        int nextPageIndex = currentPageIndex + 1;

        // A null current page also ends onboarding, even if more pages are counted.
        if (nextPageIndex < mOnboardingConfig.getNumberOfPages() && page != null) {
            currentPageIndex = nextPageIndex;
            loadPage(nextPageIndex);
        } else {
            setResult(RESULT_OK, getIntent());
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }


    /**
     * Back sends the whole task to the background and does not finish this activity, so back does
     * not skip onboarding.
     */
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    /**
     * Holds the terms URL of the page it was made for, so each loadPage binds its own link.
     */
    private class OnClickTerms implements android.view.View.OnClickListener {
        private String url;

        private OnClickTerms(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            showTerms(url);
        }

    }

    /**
     * The title parameter is added before encoding, so it travels inside the encoded url value;
     * UTF-8 is always supported in Java, so the catch only meets the checked exception, and the
     * result goes to the URL resolver with PUSH_TOP.
     */
    private void showTerms(String url) {
        String clickUrl = null;
        try {
            clickUrl = "yc://feature/WEBSITE/?url=" + URLEncoder.encode(url + "?title=" + "TERMS OF SERVICE", "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UTF-8 is not a valid character encoding");
        }
        if (clickUrl != null) {
            urlResolver.intentForUrl(clickUrl, this, URLResolver.LaunchType.PUSH_TOP);
        }
    }

    /*
    Returns the appropriate on click action for this page.
     */
    private View.OnClickListener getOnClickAction(final OnboardingPage page) {
        // The config's factory is tried first, and the default factory covers any page it returns
        // null for.
        OnboardingPageAction action = mOnboardingConfig.getPageActionFactory().create(page, this);

        if (action == null) {
            action = new DefaultOnboardingPageActionFactory().create(page, this);
        }

        final OnboardingPageAction finalAction = action;
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalAction.call(new Action0() {
                    @Override
                    public void call() {
                        // When the action is a location requester that really asked for
                        // permission, advancing is left to onRequestPermissionsResult; otherwise
                        // the opt-in is logged and the next page loads.
                        if (!(finalAction instanceof LocationPermissionRequestor) || !((LocationPermissionRequestor) finalAction).locationPermissionRequested()) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    AnalyticsManager.registerOnboardingOptIn(page.id + "|" + page.action.name());

                                    nextPageOrClose();
                                }
                            });
                        }
                    }
                });
            }
        };
    }


}
