/*
 * A single setter through which the owning activity passes in its back-press listener.
 */
package com.belravel.common.android.activity;

/**
 * A fragment that takes the back button through the listener its activity gives it.
 */
public interface OnBackButtonHook {
    void setOnBackButtonListener(OnBackPressedListener listener);
}
