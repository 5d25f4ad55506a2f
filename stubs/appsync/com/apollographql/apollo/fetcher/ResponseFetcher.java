// Stand-in for the AppSync runtime's bundled Apollo fetch policy (com.amazonaws:aws-android-sdk-appsync is not served).
// The stand-in client keeps no cache, so every policy reads from the network.
package com.apollographql.apollo.fetcher;

/**
 * Only a name is kept here, while Apollo's ResponseFetcher is an interface that supplies the
 * interceptor doing the fetch.
 */
public final class ResponseFetcher {
    private final String name;

    public ResponseFetcher(String name) {
        this.name = name;
    }

    @Override public String toString() {
        return name;
    }
}
