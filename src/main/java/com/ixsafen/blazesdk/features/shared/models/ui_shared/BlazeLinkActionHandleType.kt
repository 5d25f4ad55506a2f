package com.ixsafen.blazesdk.features.shared.models.ui_shared

/**
 * How a link tapped in the player is opened: as a deep link handed to the app, or in the SDK's web view.
 */
enum class BlazeLinkActionHandleType { DEEPLINK, WEB }
