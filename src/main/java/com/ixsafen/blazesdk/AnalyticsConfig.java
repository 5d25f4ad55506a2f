/*
 * Resolves analytics settings once, in the static initializer that runs on first use of the class.
 * It loads the track and do-not-track DAOs from the shared BlazeDatabase instance, the
 * AnalyticsEventSaver singleton, three integers read from the remote app configuration, and an
 * IoLaunchLambda. Every field is final, so configuration that arrives after first use is never
 * picked up.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.database.BlazeDatabase;

import kotlin.text.StringsKt;

public abstract class AnalyticsConfig {
    public static final AnalyticsDoNotTrackDao doNotTrackDao;
    public static final AnalyticsEventSaver configOptions;
    public static final AnalyticsEventStore analyticsTrackDao;
    /**
     * Despite its name, this holds the configured minimum allowed batch size, default 4.
     */
    public static final int retryCount;
    /**
     * Holds the configured maximum allowed batch size, default 80.
     */
    public static final int batchSize;
    /**
     * Holds the configured batch interval in seconds, default 15.
     */
    public static final int timeoutSeconds;
    public static final IoLaunchLambda defaultSettings;

    static {
        BlazeDatabase database = BlazeDatabase.Companion.instance();
        // Each DAO field stays null if no database instance exists when the class loads.
        analyticsTrackDao = database != null ? database.getAnalyticsTrackDao() : null;
        database = BlazeDatabase.Companion.instance();
        doNotTrackDao = database != null ? database.getAnalyticsDoNotTrackDao() : null;
        configOptions = AnalyticsEventSaver.INSTANCE;

        // Each value falls back to a default when the config is missing or not a number.
        AppConfigurations appConfig = AppConfigManager.INSTANCE.getAppConfig();
        Configurations configurations = appConfig != null ? appConfig.getConfigurations() : null;
        String minBatchSizeText;
        Integer minBatchSize;
        // toIntOrNull maps "20" to 20, but maps "abc" or a number beyond the Int range to null,
        // which gives the default; negative numbers are kept as they are.
        if (configurations != null && (minBatchSizeText = configurations.getAnalyticsMinAllowedBatchSize()) != null
                && (minBatchSize = StringsKt.toIntOrNull(minBatchSizeText)) != null) {
            retryCount = minBatchSize;
        } else {
            retryCount = 4;
        }

        appConfig = AppConfigManager.INSTANCE.getAppConfig();
        configurations = appConfig != null ? appConfig.getConfigurations() : null;
        String maxBatchSizeText;
        Integer maxBatchSize;
        if (configurations != null && (maxBatchSizeText = configurations.getAnalyticsMaxAllowedBatchSize()) != null
                && (maxBatchSize = StringsKt.toIntOrNull(maxBatchSizeText)) != null) {
            batchSize = maxBatchSize;
        } else {
            batchSize = 80;
        }

        appConfig = AppConfigManager.INSTANCE.getAppConfig();
        configurations = appConfig != null ? appConfig.getConfigurations() : null;
        String intervalText;
        Integer interval;
        if (configurations != null && (intervalText = configurations.getAnalyticsBatchIntervalInSeconds()) != null
                && (interval = StringsKt.toIntOrNull(intervalText)) != null) {
            timeoutSeconds = interval;
        } else {
            timeoutSeconds = 15;
        }

        defaultSettings = new IoLaunchLambda(null);
    }
}
