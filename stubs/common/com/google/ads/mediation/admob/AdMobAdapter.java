package com.google.ads.mediation.admob;

/**
 * Stand-in for the Google Mobile Ads SDK's AdMob network adapter (its API artifact is not served at a usable
 * version): the key under which a request carries AdMob's extras (such as "npa").
 */
public final class AdMobAdapter {
}
