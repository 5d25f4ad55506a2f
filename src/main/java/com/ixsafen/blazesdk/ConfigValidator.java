/*
 * Reports whether the current app configuration from AppConfigManager holds a complete universal
 * links setup. The check walks the nested values in a fixed order: the sharing path story and
 * moment, then the sharing copy story and moment, then the share domain and protocol. It stops at
 * the first null or empty value and leaves the result false.
 */
package com.ixsafen.blazesdk;

public abstract class ConfigValidator {
    // True when the universal links configuration has every sharing path, sharing copy, host and scheme set
    public static boolean isValidConfig() {
        // Calling getClass on configStore throws NullPointerException when configStore is null, so
        // a missing store fails here before any config is read.
        ServiceLocator.configStore.getClass();
        AppConfigurations configurations = AppConfigManager.INSTANCE.getAppConfig();
        String copyMoment = null;
        UniversalLinksConfiguration linksConfig;
        if (configurations != null) {
            linksConfig = configurations.getUniversalLinksConfiguration();
        } else {
            linksConfig = null;
        }
        boolean valid = false;
        // The sharing path must pass isNotNull, and its story must be non-null and non-empty,
        // before the moment is read.
        if (linksConfig != null && ViewExtensionsKt2.isNotNull(linksConfig.getSharingPath())) {
            SharingPath sharingPath = linksConfig.getSharingPath();
            String pathStory;
            if (sharingPath != null) {
                pathStory = sharingPath.getStory();
            } else {
                pathStory = null;
            }
            if (pathStory != null && pathStory.length() != 0) {
                SharingPath sharingPath1 = linksConfig.getSharingPath();
                String pathMoment;
                if (sharingPath1 != null) {
                    pathMoment = sharingPath1.getMoment();
                } else {
                    pathMoment = null;
                }
                // A zero-length string counts as missing, the same as null, for both the path
                // moment and the copy story and moment.
                if (pathMoment != null && pathMoment.length() != 0 && ViewExtensionsKt2.isNotNull(linksConfig.getSharingCopy())) {
                    SharingCopy sharingCopy = linksConfig.getSharingCopy();
                    String copyStory;
                    if (sharingCopy != null) {
                        copyStory = sharingCopy.getStory();
                    } else {
                        copyStory = null;
                    }
                    if (copyStory != null && copyStory.length() != 0) {
                        SharingCopy sharingCopy1 = linksConfig.getSharingCopy();
                        if (sharingCopy1 != null) {
                            copyMoment = sharingCopy1.getMoment();
                        }
                        // Domain and protocol are only length-tested. For example, an empty share
                        // domain makes the result false even when every story and moment is set.
                        if (copyMoment != null && copyMoment.length() != 0 && linksConfig.getShareDomain().length() > 0
                                && linksConfig.getShareProtocol().length() > 0) {
                            valid = true;
                        }
                    }
                }
            }
        }
        return valid;
    }
}
