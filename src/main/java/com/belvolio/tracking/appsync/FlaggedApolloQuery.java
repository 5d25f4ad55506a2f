/*
 * Like a plain Apollo query, but the caller also passes fetchFresh to choose whether a fresh
 * result is requested.
 */
package com.belvolio.tracking.appsync;

import androidx.annotation.NonNull;

import com.apollographql.apollo.api.Response;

import kotlinx.coroutines.flow.Flow;

public interface FlaggedApolloQuery<R, I> {
    @NonNull
    Flow<Response<R>> executeFetching(I input, boolean fetchFresh);
}
