/*
 * Like BoxScoreFragmentFactory, keeps one static strategy to which createFragment passes the
 * content id and the bottom-sheet flag; it must be set before the first call, and each set
 * replaces the previous strategy for every caller.
 */
package com.belravel.nba.mobile.gamestats.fragment;

import androidx.fragment.app.Fragment;

/**
 * Makes a game's overview fragment (in its tab or a bottom sheet); the Application says which fragment that is.
 */
public class OverviewFragmentFactory {
    public interface CreateFragmentBehavior {
        Fragment createFragment(String phoneContentId, boolean isBottomSheet);
    }

    private static CreateFragmentBehavior behavior;

    public static void setCreateFragmentBehavior(CreateFragmentBehavior createFragmentBehavior) {
        behavior = createFragmentBehavior;
    }

    public static Fragment createFragment(String phoneContentId, boolean isBottomSheet) {
        return behavior.createFragment(phoneContentId, isBottomSheet);
    }
}
