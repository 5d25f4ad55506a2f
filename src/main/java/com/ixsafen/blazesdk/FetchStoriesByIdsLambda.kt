package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import com.ixsafen.blazesdk.shared.BlazeSDK
import retrofit2.Response

/**
 * Requests the stories of an ID-based data source ([BlazeDataSourceType.Ids]), passing its
 * order type and its ID string.
 *
 * Returns `null` if `blazeApi` is missing in [ApiServiceFactory].
 *
 * @param sourceType        The ID-based data source.
 */
internal suspend fun fetchStoriesByIds(sourceType: BlazeDataSourceType): Response<*>? {
    // baseUrl is read but not passed on to the request.
    val baseUrl = ApiServiceFactory.cdnBaseUrl
    val api = ApiServiceFactory.blazeApi ?: return null
    val apiKey = BlazeSDK.apiKey


    // The cast throws ClassCastException for any source type other than Ids, so callers must pass
    // only Ids.
    val storiesResponse = api.getStoriesByIds(
        apiKey = apiKey,
        orderType = (sourceType as BlazeDataSourceType.Ids).orderType?.value,
        storiesIds = sourceType.stringRepresentation,
    )
    return storiesResponse
}
