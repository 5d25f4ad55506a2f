package com.ixsafen.blazesdk;

/**
 * Reads a single flag from the cached remote app configuration.
 */
public abstract class FeatureFlagChecker {

    /**
     * Checks whether activity sync is enabled in the app configuration.
     *
     * @return `true` if the flag is set, `false` otherwise.
     */
    public static boolean isEnabled() {
        // Touching the config store first makes sure its singleton is loaded before the static
        // config is read.
        ServiceLocator.configStore.getClass();
        AppConfigurations appConfig = AppConfigManager.INSTANCE.getAppConfig();
        // Before any configuration has loaded, the flag counts as off.
        if (appConfig == null || appConfig.getConfigurations() == null) {
            return false;
        } else {
            return appConfig.getConfigurations().getAllowActivitySync();
        }
    }
}
