package com.ixsafen.blazesdk;

/**
 * Checks whether share links can be built from the app configurations.
 */
public abstract class ConfigValidator {
    // True when the universal links configuration has every sharing path, sharing copy, host and scheme set
    public static boolean isValidConfig() {
        // The call only forces a null check on configStore before the static configurations are
        // read.
        ServiceLocator.configStore.getClass();
        AppConfigurations configurations = AppConfigManager.configurations;
        String copyMoment = null;
        UniversalLinksConfiguration linksConfig;
        // With no configurations loaded, the result is always false.
        if (configurations != null) {
            linksConfig = configurations.universalLinksConfiguration;
        } else {
            linksConfig = null;
        }
        boolean valid = false;
        if (linksConfig != null && ViewExtensionsKt.isNotNull(linksConfig.sharingPath)) {
            SharingPath sharingPath = linksConfig.sharingPath;
            String pathStory;
            if (sharingPath != null) {
                pathStory = sharingPath.story;
            } else {
                pathStory = null;
            }
            // An empty path string counts the same as a missing one.
            if (pathStory != null && pathStory.length() != 0) {
                SharingPath sharingPath1 = linksConfig.sharingPath;
                String pathMoment;
                if (sharingPath1 != null) {
                    pathMoment = sharingPath1.moment;
                } else {
                    pathMoment = null;
                }
                if (pathMoment != null && pathMoment.length() != 0 && ViewExtensionsKt.isNotNull(linksConfig.sharingCopy)) {
                    SharingCopy sharingCopy = linksConfig.sharingCopy;
                    String copyStory;
                    if (sharingCopy != null) {
                        copyStory = sharingCopy.story;
                    } else {
                        copyStory = null;
                    }
                    if (copyStory != null && copyStory.length() != 0) {
                        SharingCopy sharingCopy1 = linksConfig.sharingCopy;
                        if (sharingCopy1 != null) {
                            copyMoment = sharingCopy1.moment;
                        }
                        // host and scheme are dereferenced without a null check, so they must be
                        // non-null once every sharing field has passed.
                        if (copyMoment != null && copyMoment.length() != 0 && linksConfig.host.length() > 0
                                && linksConfig.scheme.length() > 0) {
                            valid = true;
                        }
                    }
                }
            }
        }
        return valid;
    }
}
