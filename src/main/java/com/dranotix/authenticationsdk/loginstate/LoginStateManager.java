/*
 * A plain mutable holder of one login state. It reads null until first set, and each set replaces
 * the previous value.
 */
package com.dranotix.authenticationsdk.loginstate;

import androidx.annotation.Nullable;

/**
 * Holds the state of the last login attempt; the SDK's login screens write it.
 */
public class LoginStateManager {
    @Nullable
    private ServiceLoginState currentState;

    @Nullable
    public ServiceLoginState getCurrentState() {
        return currentState;
    }

    public void setCurrentState(@Nullable ServiceLoginState currentState) {
        this.currentState = currentState;
    }
}
