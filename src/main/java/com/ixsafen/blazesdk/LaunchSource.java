/*
 * Six launch sources, such as a widget, a deep link, a notification or a container.
 */
package com.ixsafen.blazesdk;

public enum LaunchSource {
    WIDGET,
    WIDGET_AUTO_PLAY,
    DEEPLINK,
    ENTRYPOINT,
    NOTIFICATION,
    CONTAINER
}
