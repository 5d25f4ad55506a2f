/*
 * Makes sure the data manager exists as soon as a screen attaches, and records the attach time. On
 * each resume it reports the subclass's page with the milliseconds elapsed since that attach.
 */
package com.belravel.concessions.ui.base;

import android.content.Context;
import android.os.SystemClock;

import androidx.fragment.app.Fragment;

import com.belravel.concessions.analytics.AnalyticsManager;
import com.belravel.concessions.analytics.Page;
import com.belravel.concessions.core.ConcessionsCoreManager;

/**
 * Base of the SDK's screens, hosted in the app's fragment activity: reports the page view once it shows.
 */
public abstract class BaseActivityFragment extends Fragment {
    private long attachedAt;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ConcessionsCoreManager.getInstance().init(context);
        attachedAt = SystemClock.elapsedRealtime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reports again, with a larger time
        // measured from the same attach.
        AnalyticsManager.pageView(getPage(), SystemClock.elapsedRealtime() - attachedAt);
    }

    protected void setTitle(String title) {
        getActivity().setTitle(title);
    }

    public abstract Page getPage();
}
