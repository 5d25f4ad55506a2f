/*
 * A single callback with no result, so the listener cannot report back whether it handled the
 * press.
 */
package com.belravel.common.android.activity;

/**
 * Told when back is pressed on a screen that lets its fragment answer first.
 */
public interface OnBackPressedListener {
    void onBackPressed();
}
