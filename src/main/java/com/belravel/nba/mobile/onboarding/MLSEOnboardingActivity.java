/*
 * Hosts a six-page onboarding ViewPager and serves as the hub its pages can call to move the
 * pager, pass settings to specific pages and hold the Profile being edited. The page order fixed
 * in the adapter is 0 join one, 1 join two, 2 response screen, 3 personalize, 4 player, 5 music,
 * and the hard-coded indices in onBackPressed, skipOnboarding and the adapter setters all depend
 * on it. An optional feature URL read from the launch intent is resolved only after the profile
 * saves successfully. Back presses walk backwards through the pages, and activity results are
 * forwarded to every page.
 */
package com.belravel.nba.mobile.onboarding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belravel.common.android.activity.YinzActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.YCUrl;
import com.belravel.common.integration.util.URLResolver;
import com.belravel.nba.mobile.profile.Profile;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MLSEOnboardingActivity extends YinzActivity {
    private MLSEFragmentPagerAdapter mAdapter;
    private ViewPager mViewPager;
    private Profile profile;
    /**
     * Intent extra key for the YCUrl that buildIntent stores and onCreate reads back.
     */
    public static final String EXTRA_FEATURE_URL = "Onboarding activity extra feature url";
    private YCUrl featureURL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // Without the extra, featureURL stays null and no feature is launched after saving.
        if (intent.hasExtra(EXTRA_FEATURE_URL)) {
            // The cast requires the stored extra to be a YCUrl, which buildIntent guarantees.
            featureURL = (YCUrl) intent.getSerializableExtra(EXTRA_FEATURE_URL);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.mlse_activity_onboarding);
        FontService.applyTypeface(this, getString(R.string.onboarding_font_normal), this.findViewById(R.id.onboarding_root), Typeface.NORMAL);

        // Find the ViewPager ( container for all the onboarding screens )
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        // Create an adapter with the fragment manager and the Fragments that should be shown as pages
        mAdapter = new MLSEFragmentPagerAdapter(this.getSupportFragmentManager());

        // Set the pagers adapter
        mViewPager.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        // All the fragments for the onboarding screens
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        // Past the first page, the back button moves back within the pager
        if (mViewPager.getCurrentItem() > 0) {

            // From the response screen, go straight back to the first page
            if (mViewPager.getCurrentItem() == 2) {
                // Going back from the response screen skips page 1 and returns to page 0.
                mViewPager.setCurrentItem(0);
            } else {
                // From any other page the pager goes back one; for example page 4 (player) goes to
                // page 3 (personalize).
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }

            // Clear Out Response on Join Two Fragment, clean errors from back pressed
            for (Object fragment : fragments) {
                // Every attached MLSEOnboardingJoinTwo is cleared, whichever page was left.
                if (fragment instanceof MLSEOnboardingJoinTwo)
                ((MLSEOnboardingJoinTwo) fragment).clearResponse();
            }

        } else if (mViewPager.getCurrentItem() == 0) {
            // getCurrentItem is never negative, so both remaining branches cover page 0, and back
            // there leaves the activity.
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each page in the adapter list gets the result, including pages not yet displayed,
        // because getItem returns the held instance rather than a new one.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mAdapter.getItem(i).onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setViewPagerCurrentItem(int index) {
        this.mViewPager.setCurrentItem(index);
    }

    public void setLoginType(int loginType) {
        this.mAdapter.setLoginType(loginType);
    }

    public void setValidateScreens(boolean validateScreens) {
        this.mAdapter.setValidateScreens(validateScreens);
    }

    public void setProfile(Profile profile) {this.profile = profile;}

    public Profile getProfile() {return this.profile;}

    public void saveProfileAndClose() {

        // The update runs on an io thread and its callbacks come back on the main thread, where
        // finish and launching the feature happen.
        Profile.updateProfileObservable(this.profile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Profile>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the activity closes without setting RESULT_OK here and
                        // without launching the feature.
                        finish();
                    }

                    @Override
                    public void onNext(Profile profile) {
                        // The result is set before finish, and the feature is resolved afterwards
                        // with this activity as context.
                        setResult(Activity.RESULT_OK);
                        finish();
                        if (featureURL != null) {
                            launchFeature(featureURL);
                        }
                    }
                });

    }

    public static Intent buildIntent(Context context, YCUrl feature) {
        final Intent intent = new Intent(context, MLSEOnboardingActivity.class);
        intent.putExtra(EXTRA_FEATURE_URL, feature);
        return intent;
    }

    public void skipOnboarding(Profile profile) {

        ArrayList teams = profile.getFavoriteTeams(getString(R.string.fav_team_janrain_key));
        String player = profile.getValueByKey(getString(R.string.fav_player_janrain_key));
        Boolean music = profile.getFavMusicGenre(getResources().getStringArray(R.array.musicSettingNames));

        DLog.v("OnboardingPrefs", "Profile teams " + teams);
        DLog.v("OnboardingPrefs", "Profile player " + player);
        DLog.v("OnboardingPrefs", "Profile music " + music);
        // If the appropriate preferences are met proceed to return to app
        if (!teams.isEmpty() && player != null && music) {
            saveProfileAndClose();

            // Otherwise send user to the personalize screen of the pager
        } else {
            // Index 3 is MLSEOnboardingPersonalize in the adapter's order.
            setViewPagerCurrentItem(3);
        }
    }

    public void launchWebActivity(String url, String pageLoadJsCall) {
        Intent webIntent = new Intent(this, WebActivity.class);
        webIntent.putExtra("YinzMenuActivity url param", url);
        // The page-load JS extra is added only when a call is given.
        if (pageLoadJsCall!=null)
            webIntent.putExtra("Web Activity extra page load js call", pageLoadJsCall);
        startActivity(webIntent);
    }

    public void launchFeature(YCUrl url) {
        // REPLACE_TOP is the launch type passed to the resolver for every feature opened from
        // here.
        YCUrlResolver.get().resolveUrl(url, this, URLResolver.LaunchType.REPLACE_TOP);
    }

    private class MLSEFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentsList;

        /**
         * Fragments are created here and replaced by any restored instance the pager attaches,
         * so calls made before or after a page is displayed reach the instance that is shown.
         */
        MLSEFragmentPagerAdapter(FragmentManager fm) {
            super(fm);

            mFragmentsList = new ArrayList<>();
            mFragmentsList.add(MLSEOnboardingJoinOne.newInstance());
            mFragmentsList.add(MLSEOnboardingJoinTwo.newInstance());
            mFragmentsList.add(MLSEOnboardingResponseScreen.newInstance());
            mFragmentsList.add(MLSEOnboardingPersonalize.newInstance());
            mFragmentsList.add(MLSEOnboardingPlayer.newInstance());
            mFragmentsList.add(MLSEOnboardingMusic.newInstance());

        }

        @Override
        public Fragment getItem(int position) {
            // Returns the held instance instead of creating one; FragmentPagerAdapter asks getItem
            // only when no fragment for that position is already attached.
            return mFragmentsList.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Replacing the list entry with the attached instance, which may be one the fragment
            // manager restored, keeps onActivityResult forwarding and the setters pointing at the
            // fragment actually shown.
            mFragmentsList.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return mFragmentsList.size();
        }

        // Passes the login type on to the second join screen
        public void setLoginType(int loginType) {
            ((MLSEOnboardingJoinTwo)mFragmentsList.get(1)).stLoginType(loginType);
        }

        /**
         * Index 2 must stay MLSEOnboardingResponseScreen, or this cast throws ClassCastException.
         */
        public void setValidateScreens(boolean validateScreens){
            ((MLSEOnboardingResponseScreen)mFragmentsList.get(2)).setValidateScreens(validateScreens);
        }
    }


}
