package com.ixsafen.blazesdk.core.external_modules

import com.ixsafen.blazesdk.core.external_modules.react_native.BlazeReactSDKHelperInterface

/**
 *The `BlazeExternalModulesBinder` class facilitates communication and data sharing
 * between the BlazeSDK and external modules, such as React Native (supported SDK modules).
 */
internal object BlazeExternalModulesBinder {

    /**
     * If SDK is built using React Native, this property allows you to access
     * helper methods from the [BlazeReactSDKHelperInterface] and pass information
     * from the `React Native` shared code to the parent BlazeSDK.
     */
    var reactNativeSDKHelper: BlazeReactSDKHelperInterface? = null
}
