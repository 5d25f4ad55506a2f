/*
 * Onboarding opt-in page that inflates its layout into the base fragment's card and returns the
 * base fragment's outer view.
 */
package com.belravel.nba.mobile.onboarding;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.belravel.common.android.util.FontService;
import com.belravel.nba.mobileapp.R;

public class MLSEOnboardingOptInScreen extends MLSEOnboardingBaseFragment {
    LinearLayout rootLayout;

    public static MLSEOnboardingOptInScreen newInstance() {
        return new MLSEOnboardingOptInScreen();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View optInView = inflater.inflate(R.layout.mlse_fragment_onboarding_opt_in, container, false);
        rootLayout = optInView.findViewById(R.id.root_opt_in);
        // The semi-bold onboarding font is applied starting at the opt-in root, unlike the
        // personalization pages, which use the standwitness font.
        FontService.applyTypeface(getContext(), getString(R.string.onboarding_font_semi_bold), optInView.findViewById(R.id.root_opt_in), Typeface.NORMAL);
        CardView cardView = getContentsCardView();
        // Without a card from the base class, the inflated layout is dropped and only the base
        // view shows.
        if (cardView != null) {
            cardView.addView(optInView);
        }
        return view;
    }

}
