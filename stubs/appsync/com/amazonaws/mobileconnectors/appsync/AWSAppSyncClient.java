// Stand-in for com.amazonaws:aws-android-sdk-appsync (not served). Sends the project's AppSync operations as GraphQL
// over HTTP to the "AppSync" ApiUrl of the AWS configuration, with its API key: a query is one POST answered with
// {"data":..,"errors":..}; a subscription is one POST whose answer holds one such JSON object a line, handed on one
// push at a time (PUSH_INTERVAL_MS apart); like a live subscription it then stays open until it is cancelled.
// No cache and no offline mutations.
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.exception.ApolloException;
import com.apollographql.apollo.fetcher.ResponseFetcher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class AWSAppSyncClient {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final long PUSH_INTERVAL_MS = 50;
    private final OkHttpClient http;
    private final String apiUrl;
    private final String apiKey;

    private AWSAppSyncClient(Builder builder) {
        http = builder.okHttpClient != null ? builder.okHttpClient : new OkHttpClient();
        JSONObject appSync = builder.configuration.optJsonObject("AppSync");
        apiUrl = appSync.optString("ApiUrl");
        apiKey = appSync.optString("ApiKey");
    }

    public static Builder builder() {
        return new Builder();
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncQueryCall<T> query(Query<D, T, V> query) {
        return new QueryCall<>(query);
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncSubscriptionCall<T> subscribe(Subscription<D, T, V> subscription) {
        return new SubscriptionCall<>(subscription);
    }

    private Call newCall(Operation<?, ?, ?> operation) throws IOException {
        JSONObject body = new JSONObject();
        try {
            body.put("query", operation.queryDocument());
            body.put("operationName", operation.name().name());
            body.put("variables", GraphQLJson.variables(operation.variables()));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        return http.newCall(new Request.Builder().url(apiUrl).header("x-api-key", apiKey)
                .post(RequestBody.create(body.toString(), JSON)).build());
    }

    @SuppressWarnings("unchecked")
    static <T> Response<T> parse(Operation<?, ?, ?> operation, String text) throws ApolloException {
        try {
            JSONObject json = new JSONObject(text);
            List<Error> errors = new ArrayList<>();
            JSONArray array = json.optJSONArray("errors");
            for (int i = 0; array != null && i < array.length(); i++) {
                errors.add(new Error(array.getJSONObject(i).optString("message"), Collections.emptyList(), Collections.emptyMap()));
            }
            JSONObject data = json.optJSONObject("data");
            Object wrapped = null;
            if (data != null) {
                Operation.Data parsed = operation.responseFieldMapper().map(new GraphQLJson.Reader(data));
                wrapped = ((Operation<Operation.Data, Object, ?>) operation).wrapData(parsed);
            }
            return Response.<T>builder(operation).data((T) wrapped).errors(errors).build();
        } catch (Exception e) {
            throw new ApolloException("Failed to parse the response of " + operation.name().name(), e);
        }
    }

    private final class QueryCall<T> implements AppSyncQueryCall<T> {
        private final Operation<?, ?, ?> operation;
        private volatile Call call;
        private volatile boolean canceled;

        QueryCall(Operation<?, ?, ?> operation) {
            this.operation = operation;
        }

        /**
         * The fetcher is ignored in this stub, so every query goes to the network with no cache.
         * In the library, the fetcher chooses whether a query is answered from the cache, the
         * network or both.
         */
        @Override public AppSyncQueryCall<T> responseFetcher(ResponseFetcher fetcher) {
            return this;
        }

        @Override public void enqueue(Callback<T> callback) {
            try {
                call = newCall(operation);
            } catch (IOException e) {
                callback.onFailure(new ApolloException("Failed to build the request", e));
                return;
            }
            if (canceled) call.cancel();
            call.enqueue(new okhttp3.Callback() {
                @Override public void onFailure(Call c, IOException e) {
                    if (!canceled) callback.onFailure(new ApolloException("Failed to execute http call", e));
                }

                @Override public void onResponse(Call c, okhttp3.Response response) {
                    try (okhttp3.Response r = response) {
                        if (!r.isSuccessful()) throw new ApolloException("HTTP " + r.code() + " " + r.message());
                        Response<T> parsed = parse(operation, r.body().string());
                        if (!canceled) callback.onResponse(parsed);
                    } catch (ApolloException e) {
                        if (!canceled) callback.onFailure(e);
                    } catch (IOException e) {
                        if (!canceled) callback.onFailure(new ApolloException("Failed to read the response", e));
                    }
                }
            });
        }

        @Override public void cancel() {
            canceled = true;
            if (call != null) call.cancel();
        }
    }

    private final class SubscriptionCall<T> implements AppSyncSubscriptionCall<T> {
        private final Operation<?, ?, ?> operation;
        private volatile Call call;
        private volatile boolean canceled;

        SubscriptionCall(Operation<?, ?, ?> operation) {
            this.operation = operation;
        }

        @Override public void execute(Callback<T> callback) {
            try {
                call = newCall(operation);
            } catch (IOException e) {
                callback.onFailure(new ApolloException("Failed to build the request", e));
                return;
            }
            if (canceled) call.cancel();
            call.enqueue(new okhttp3.Callback() {
                @Override public void onFailure(Call c, IOException e) {
                    if (!canceled) callback.onFailure(new ApolloException("Subscription failed", e));
                }

                @Override public void onResponse(Call c, okhttp3.Response response) {
                    try (okhttp3.Response r = response; BufferedReader lines = new BufferedReader(r.body().charStream())) {
                        if (!r.isSuccessful()) throw new ApolloException("HTTP " + r.code() + " " + r.message());
                        for (String line; (line = lines.readLine()) != null && !canceled; ) {
                            if (line.trim().isEmpty()) continue;
                            callback.onResponse(parse(operation, line));
                            Thread.sleep(PUSH_INTERVAL_MS);
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    } catch (ApolloException e) {
                        if (!canceled) callback.onFailure(e);
                    } catch (IOException e) {
                        if (!canceled) callback.onFailure(new ApolloException("Subscription failed", e));
                    }
                }
            });
        }

        @Override public void cancel() {
            canceled = true;
            if (call != null) call.cancel();
        }
    }

    public static final class Builder {
        private OkHttpClient okHttpClient;
        private AWSConfiguration configuration;

        Builder() {
        }

        public Builder okHttpClient(OkHttpClient client) {
            okHttpClient = client;
            return this;
        }

        public Builder context(Context context) {
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration configuration) {
            this.configuration = configuration;
            return this;
        }

        public AWSAppSyncClient build() {
            return new AWSAppSyncClient(this);
        }
    }
}
