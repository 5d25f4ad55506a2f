/*
 * Holds player-wide defaults computed once at class load: the activity fetch interval and a shared
 * DelayedLaunchLambda.
 */
package com.ixsafen.blazesdk;

import kotlin.text.StringsKt;

public abstract class PlayerConfigDefaults {

    public static final UserActivitySync appRepository = ServiceLocator.appRepository;

    public static final int timeout;

    public static final DelayedLaunchLambda defaults;

    static {
        // Reads the activity fetch interval (in seconds) from the remote configuration, defaulting to 300.
        ServiceLocator.configStore.getClass();
        AppConfigurations appConfig = AppConfigManager.appConfig;
        Configurations configurations = appConfig != null ? appConfig.configurations : null;

        String activityFetchTimeIntervalInSeconds;
        Integer intOrNull;
        // Falls back to 300 when there is no config, no value or a non-numeric value: "120" gives
        // 120, while "abc" or "12.5" gives 300. Config that loads after class init is never read
        // here.
        if (configurations != null
                && (activityFetchTimeIntervalInSeconds = configurations.activityFetchTimeIntervalInSeconds) != null
                && (intOrNull = StringsKt.toIntOrNull(activityFetchTimeIntervalInSeconds)) != null) {
            timeout = intOrNull;
        } else {
            timeout = 300;
        }
        defaults = new DelayedLaunchLambda(null);
    }
}
