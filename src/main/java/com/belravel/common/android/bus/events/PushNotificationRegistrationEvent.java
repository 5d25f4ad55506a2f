/*
 * Carries the push token given to the constructor, exposed as registrationId.
 */
package com.belravel.common.android.bus.events;

/**
 * Posted when the device is registered for push.
 */
public class PushNotificationRegistrationEvent {
    public final String registrationId;

    public PushNotificationRegistrationEvent(String token) {
        this.registrationId = token;
    }
}
