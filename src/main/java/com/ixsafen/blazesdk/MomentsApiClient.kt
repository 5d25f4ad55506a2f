/*
 * Combines the stories, user management, moments, app configuration, user activity and base API
 * interfaces into one type, so a single implementation serves all of them.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.app_configurations.apis.AppConfigurationApi
import com.ixsafen.blazesdk.features.moments.apis.MomentsApi
import com.ixsafen.blazesdk.features.stories.apis.StoriesApi
import com.ixsafen.blazesdk.user_activity.UserActivityApi
import com.ixsafen.blazesdk.user_management.UserManagementApi

internal interface MomentsApiClient :
    StoriesApi,
    UserManagementApi,
    MomentsApi,
    AppConfigurationApi,
    UserActivityApi,
    BlazeSdkBaseApi
