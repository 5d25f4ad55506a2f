// Stand-in for com.amazonaws:aws-android-sdk-appsync (not served): the fetch policies the callers name.
package com.amazonaws.mobileconnectors.appsync.fetcher;

import com.apollographql.apollo.fetcher.ResponseFetcher;

/**
 * Only two policies here, and neither is applied; the AppSync SDK class also offers CACHE_ONLY,
 * NETWORK_FIRST and CACHE_AND_NETWORK.
 */
public final class AppSyncResponseFetchers {
    public static final ResponseFetcher CACHE_FIRST = new ResponseFetcher("CACHE_FIRST");
    public static final ResponseFetcher NETWORK_ONLY = new ResponseFetcher("NETWORK_ONLY");

    private AppSyncResponseFetchers() {
    }
}
