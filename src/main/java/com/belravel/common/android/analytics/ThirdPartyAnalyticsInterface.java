/*
 * Implementations receive media start and progress calls plus plain and keyed events, so the
 * library can report them without knowing which service receives them.
 */
package com.belravel.common.android.analytics;

import java.util.ArrayList;

/**
 * Hands the library's media and event tracking to an outside analytics service.
 */
public interface ThirdPartyAnalyticsInterface {
    void startTrackingMediaItem(String guid, double duration, String title, String describedBy);

    void trackMediaEvent(String eventName, String position, double duration);

    void trackEvent(String eventName);

    void trackEventWithExtras(String eventName, ArrayList<String> keyValuePairs);
}
