package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's ad size (its API artifact is not served at a usable version): a width
 * and height in dp.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
