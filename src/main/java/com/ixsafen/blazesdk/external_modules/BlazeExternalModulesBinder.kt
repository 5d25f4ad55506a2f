package com.ixsafen.blazesdk.external_modules

import com.ixsafen.blazesdk.external_modules.react_native.BlazeReactSDKHelperInterface

/**
 * Object responsible for binding external modules and their interfaces.
 */
object BlazeExternalModulesBinder {
    /**
     * Holds the React Native helper; stays null until something assigns it, so every reader must
     * handle the null case.
     */
    var reactNativeSDKHelper: BlazeReactSDKHelperInterface? = null
}
