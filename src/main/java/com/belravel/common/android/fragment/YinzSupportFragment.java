package com.belravel.common.android.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the library's fragments, named for analytics by its major resource and minor string.
 */
public class YinzSupportFragment extends Fragment {
    public int getAnalyticsMajorResource() {
        return 0;
    }

    public String getAnalyticsMinorString() {
        return null;
    }
}
