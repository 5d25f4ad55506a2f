package com.belravel.common.android.bus.events;

/**
 * Posted when the user's SSO config has loaded.
 */
public class UserSSOConfigLoadedEvent {

}
