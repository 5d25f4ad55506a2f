package com.belvolio.tracking.appsync;

import androidx.annotation.NonNull;

import com.apollographql.apollo.api.Response;

import kotlinx.coroutines.flow.Flow;

public interface ApolloQuery<R, I> {
    @NonNull
    Flow<Response<R>> execute(I input);
}
