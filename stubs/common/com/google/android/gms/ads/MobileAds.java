package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK entry point (its API artifact is not served at a usable version):
 * there is no ad service here, so initializing does nothing.
 */
public class MobileAds {
    public static void initialize(Context context) {
    }
}
