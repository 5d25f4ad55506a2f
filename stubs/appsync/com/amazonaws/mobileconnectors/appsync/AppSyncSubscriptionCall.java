// Stand-in for com.amazonaws:aws-android-sdk-appsync (not served): a subscription call of AWSAppSyncClient.
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

public interface AppSyncSubscriptionCall<T> {
    void execute(Callback<T> callback);

    void cancel();

    interface Callback<T> {
        void onResponse(Response<T> response);

        void onFailure(ApolloException e);

        void onCompleted();
    }
}
