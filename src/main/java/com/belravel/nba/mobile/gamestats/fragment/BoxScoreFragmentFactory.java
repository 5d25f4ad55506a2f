/*
 * Holds one static strategy, set by setCreateFragmentBehavior, which createFragment passes the
 * content id to; it must be set before the first createFragment call, and a later set replaces it
 * for every caller.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

/**
 * Makes the box score tab's fragment for a game; the Application says which fragment that is.
 */
public class BoxScoreFragmentFactory {
    public interface CreateFragmentBehavior {
        Fragment createFragment(String phoneContentId);
    }

    private static CreateFragmentBehavior behavior;

    public static void setCreateFragmentBehavior(CreateFragmentBehavior createFragmentBehavior) {
        behavior = createFragmentBehavior;
    }

    public static Fragment createFragment(String phoneContentId) {
        return behavior.createFragment(phoneContentId);
    }
}
