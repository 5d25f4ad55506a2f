/*
 * Builds the cards home screen in code: a frame with a fixed id becomes the content, then the
 * title is set, then the home fragment is placed in the frame.
 */
package com.belravel.nba.mobile.home;

import android.widget.FrameLayout;

import com.belravel.nba.mobile.home.fragment.NBAHomeFragment;
import com.belravel.nba.mobileapp.R;

/**
 * The launcher of the cards-style apps: the home cards feed under the title bar.
 */
public class NBAHomeActivity extends HomeActivity {

    @Override
    protected void populateViews() {
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.nba_home_content);
        setContentView(content);
        super.populateViews();
        // When a fragment is already in the frame, as after recreation, it is kept rather than
        // replaced.
        if (getSupportFragmentManager().findFragmentById(R.id.nba_home_content) == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.nba_home_content, new NBAHomeFragment()).commit();
    }
}
