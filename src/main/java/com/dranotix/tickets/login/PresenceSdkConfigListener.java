/*
 * Result callback for SDK configuration, called on success or on failure with an error message.
 */
package com.dranotix.tickets.login;

/** Hears whether the SDK could be configured for a host key (see PresenceSDK.setConfig). */
public interface PresenceSdkConfigListener {
    void onPresenceSdkConfigSuccessful();

    void onPresenceSdkConfigFailed(String error);
}
