/*
 * A base fragment. It caches a LayoutInflater when attached, has an analytics name pair that
 * defaults to none, and offers visibility and orientation helpers; clicks routed to it do nothing
 * unless a subclass overrides onClick.
 */
package com.belravel.common.android.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;

import com.belravel.common.android.ui.ViewFormatter;
import androidx.fragment.app.Fragment;

/**
 * Base of the library's fragments, named for analytics by its major resource and minor string.
 */
public class YinzSupportFragment extends Fragment implements View.OnClickListener {
    protected final ViewFormatter format = new ViewFormatter();
    protected LayoutInflater inflate;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set in onAttach, so it is null before the fragment is attached.
        inflate = LayoutInflater.from(context);
    }

    public int getAnalyticsMajorResource() {
        return 0;
    }

    public String getAnalyticsMinorString() {
        return null;
    }

    /** Fills the fragment's views from its data. */
    protected void populateViews() {
    }

    protected void setViewVisibility(View view, int visibility) {
        // A null view is skipped, so callers need not check for views a layout may lack.
        if (view != null) view.setVisibility(visibility);
    }

    protected boolean isPortraitOrientation() {
        // Anything other than landscape counts as portrait, including an undefined orientation.
        // getResources needs the fragment to be attached.
        return getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onClick(View v) {
    }
}
