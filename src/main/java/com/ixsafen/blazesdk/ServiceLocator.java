/*
 * Static registry that holds each repository or store singleton by reading its INSTANCE at class
 * load, so touching this class first initializes all seven. The two getters return the same
 * references as the fields.
 */
package com.ixsafen.blazesdk;

import com.ixsafen.blazesdk.features.stories.repos.StoriesRepositoryImpl;

public abstract class ServiceLocator {

    public static final StoriesRepositoryImpl storiesRepository = StoriesRepositoryImpl.INSTANCE;

    public static final MomentsRepository userRepository = MomentsRepository.INSTANCE;

    public static final AnalyticsEventSaver analyticsRepository = AnalyticsEventSaver.INSTANCE;

    public static final AppConfigManager configStore = AppConfigManager.INSTANCE;

    public static final CustomNativeAdCache eventRepository = CustomNativeAdCache.INSTANCE;

    public static final UserActivitySync appRepository = UserActivitySync.INSTANCE;

    public static final InteractionStorage sessionRepository = InteractionStorage.INSTANCE;

    /**
     * Returns the MomentsRepository held in userRepository.
     */
    public static MomentsRepository getUserRepository() {
        return userRepository;
    }

    public static StoriesRepositoryImpl getStoriesRepository() {
        return storiesRepository;
    }
}
