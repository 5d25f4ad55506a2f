package com.ixsafen.blazesdk.external_modules.react_native

/**
 * This class defines the communication interface that allows the shared code in the native Kotlin SDK deliver information to its parent SDK that relies on it. (from the React Native shared code to the parent SDK).
 */
public interface BlazeReactSDKHelperInterface {
    /**
     * Returns the React Native SDK version as a string.
     *
     * @return The React Native SDK version.
     */
    public fun getReactNativeSDKVersion(): String
}
