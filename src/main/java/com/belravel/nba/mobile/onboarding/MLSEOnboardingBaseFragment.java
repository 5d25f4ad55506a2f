/*
 * Base for the onboarding pages. It inflates a shared layout with a content card and a spinner
 * overlay, applies the onboarding font, and gives subclasses the card and the host
 * MLSEOnboardingActivity. Spinner show and hide do nothing until onCreateView has found both
 * spinner views. The post variants route through the activity's UI thread and are dropped while
 * the fragment has no activity. ProfileLoadedEvent carries a Profile.
 */
package com.belravel.nba.mobile.onboarding;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.common.android.ui.ProgressSpinner;
import com.belravel.common.android.util.FontService;
import com.belravel.nba.mobile.profile.Profile;
import com.belravel.nba.mobileapp.R;

public class MLSEOnboardingBaseFragment extends YinzSupportFragment {
    private CardView mContentsCardView;
    private ProgressSpinner spinner;
    private View spinnerFrame;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mlse_fragment_onboarding, container, false);
        // The font is applied to the whole inflated view before subclasses add content to the
        // card.
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_normal), view, Typeface.NORMAL);
        mContentsCardView = (CardView) view.findViewById(R.id.contents_card_view);
        spinnerFrame = view.findViewById(R.id.yinz_menu_activity_spinner_frame);
        spinner = (ProgressSpinner) view.findViewById(R.id.yinz_menu_activity_spinner);

        return view;
    }

    public CardView getContentsCardView() {
        return mContentsCardView;
    }

    protected MLSEOnboardingActivity getOnboardingActivity() {
        // Returns null while detached, and the cast throws ClassCastException if the host is any
        // other activity.
        return (MLSEOnboardingActivity) getActivity();
    }

    public void showSpinner() {
        // Routes through the protected showLoadingSpinner so subclasses that override it change
        // both entry points.
        showLoadingSpinner();
    }
    public void hideSpinner() {
        // Both views are null before onCreateView, and the call then does nothing.
        if (spinnerFrame != null && spinner != null) {
            spinnerFrame.setVisibility(View.GONE);
            spinner.stopAnimation();
        }
    }

    public void postShowSpinner() {
        // With no activity attached the request is dropped and the spinner state is left
        // unchanged.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showSpinner();
                }
            });
        }
    }

    /** Runs on the main thread while the fragment has an activity. */
    public void postOnUiThread(Runnable runnable) {
        if (getActivity() != null) getActivity().runOnUiThread(runnable);
    }

    public void postHideSpinner() {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideSpinner();
                }
            });
        }
    }


    protected void showLoadingSpinner() {
        if (spinnerFrame != null && spinner != null) {
            spinnerFrame.setVisibility(View.VISIBLE);
            spinner.startAnimation();
        }
    }

    /**
     * Holds the Profile in a final field, set once by the constructor.
     */
    public static class ProfileLoadedEvent {
        public final Profile profile;
        public ProfileLoadedEvent(Profile profile) {this.profile = profile;}
    }

}
