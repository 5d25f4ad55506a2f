package com.ixsafen.blazesdk.delegates.models

/**
 * Defines how item click actions should be handled within the SDK or the client application.
 */
public enum class BlazeWidgetItemClickHandlerState {
    /** The client application is responsible for handling the click action. */
    HANDLED_BY_APP,

    /** The SDK will handle the click action internally. */
    SDK_SHOULD_HANDLE
}
