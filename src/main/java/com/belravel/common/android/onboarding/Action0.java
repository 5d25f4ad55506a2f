/*
 * Callback with no arguments, used to signal that an onboarding action has finished.
 */
package com.belravel.common.android.onboarding;

/**
 * A callback with no arguments.
 */
public interface Action0 {
    void call();
}
