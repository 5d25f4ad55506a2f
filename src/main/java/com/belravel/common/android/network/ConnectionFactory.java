/*
 * Runs blocking HTTP calls through a per-request copy of the shared OkHttp client and packs the
 * status, body and headers into a Connection. Callers fill DEFAULT_PARAMETERS and DEFAULT_HEADERS.
 * Each request can add those parameters to its query and those headers before its own, so a
 * per-call header with the same name wins. Network and URL errors never leave getConnection; they
 * return code -1, so callers must check the code.
 */
package com.belravel.common.android.network;

import android.net.Uri;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Synchronous HTTP requests to the app's servers, with the parameters and headers every request carries.
 */
public class ConnectionFactory {
    public enum RequestMethod { GET, POST, PUT, DELETE }

    public static final HashMap<String, String> DEFAULT_PARAMETERS = new HashMap<>();
    public static final HashMap<String, String> DEFAULT_HEADERS = new HashMap<>();

    /** The URL with the parameters added to its query. */
    public static String addQueryParameters(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) return url;
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> e : params.entrySet()) builder.appendQueryParameter(e.getKey(), e.getValue());
        return builder.build().toString();
    }

    /**
     * Runs the request on the calling thread. The flags say whether to add the default parameters,
     * whether the default headers are left out, and whether redirects are followed.
     */
    public static Connection getConnection(String url, RequestMethod method, Map<String, String> headers, byte[] body, String contentType,
                                           boolean addDefaultParameters, boolean noDefaultHeaders, boolean followRedirects, int connectTimeout, int readTimeout) {
        Connection connection = new Connection();
        // newBuilder shares the cached client's connection pool and dispatcher while applying this
        // call's timeouts, given in milliseconds, and its redirect rule.
        OkHttpClient client = OkConnectionFactory.getCachedClient().newBuilder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .followRedirects(followRedirects).build();
        // Parameters are appended, not replaced, so a URL that already carries a key ends up with
        // it twice.
        Request.Builder request = new Request.Builder().url(addDefaultParameters ? addQueryParameters(url, DEFAULT_PARAMETERS) : url);
        if (!noDefaultHeaders) for (Map.Entry<String, String> e : DEFAULT_HEADERS.entrySet()) request.header(e.getKey(), e.getValue());
        // header() replaces an earlier value with the same name, which is how per-call headers
        // override the defaults.
        if (headers != null) for (Map.Entry<String, String> e : headers.entrySet()) request.header(e.getKey(), e.getValue());
        // OkHttp forbids a body on GET and rejects POST or PUT without one, so other methods get
        // an empty body when none is given.
        RequestBody requestBody = method == RequestMethod.GET ? null
                : RequestBody.create(body == null ? new byte[0] : body, contentType == null ? null : MediaType.parse(contentType));
        request.method(method.name(), requestBody);
        // try-with-resources closes the response once the whole body has been read into memory.
        try (Response response = client.newCall(request.build()).execute()) {
            connection.code = response.code();
            connection.data = response.body() == null ? null : response.body().bytes();
            connection.headers = new HashMap<>();
            for (String name : response.headers().names()) connection.headers.put(name, response.header(name));
        } catch (IOException | IllegalArgumentException e) {
            connection.code = -1;
        }
        return connection;
    }
}
