/*
 * Gives the tabbed menu activity a resolver listener slot. Setting it only stores the reference,
 * and nothing in this class calls it.
 */
package com.belravel.nba.mobile.home;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

/**
 * A tabbed screen of cards that keeps the resolver's listener while the location permission is asked for.
 */
public class CardsTabsActivity extends YinzMenuActivity {
    protected YCUrlResolver.YCResolverStateListener ycResolverStateListener;

    public void setYCResolverStateListener(YCUrlResolver.YCResolverStateListener listener) {
        ycResolverStateListener = listener;
    }
}
