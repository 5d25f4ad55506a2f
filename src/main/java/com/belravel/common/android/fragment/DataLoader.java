/*
 * dispatchLoad either populates at once or fetches first. The fetch runs on a shared thread pool,
 * so loadCallback and loadJSONCallback run on that worker thread. populateCallback and
 * loadFailedCallback are always posted to the main thread. Subclasses supply the URL and decide
 * whether a load is needed.
 */
package com.belravel.common.android.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.belravel.common.android.network.Connection;
import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.memberships.data.model.XmlParser.Node;
import com.belravel.memberships.data.model.XmlParser.NodeFactory;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches a screen's feed (getLoadingUrl) on a background thread: XML feeds reach loadCallback as a
 * Node, JSON ones loadJSONCallback as text; populateCallback then runs on the main thread (loadFailedCallback
 * instead when the load failed).
 */
public class DataLoader {
    /**
     * Shared by every loader. A cached pool starts threads as needed, so loads running in parallel
     * do not wait on each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** What to do with the loaded data. */
    public interface LoadFunctionWrapper {
        void loadCallback(Node node);

        void loadJSONCallback(String jsonObjectStr);

        void populateCallback();

        /**
         * Does nothing by default, so a wrapper that does not override it gets no further call
         * after a failed load.
         */
        default void loadFailedCallback() {
        }
    }

    protected final int id;
    protected final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean reportLocation;

    public DataLoader(int id, Context context) {
        this.id = id;
        this.context = context;
    }

    protected String getLoadingUrl() {
        return null;
    }

    protected boolean loadRequired() {
        return true;
    }

    protected boolean usesSimpleRefresh() {
        return false;
    }

    public void reportLocationParameters(boolean report) {
        reportLocation = report;
    }

    /** Loads (unless loadRequired() says no and force is false), then populates. */
    public void dispatchLoad(final LoadFunctionWrapper wrapper, boolean force) {
        if (!force && !loadRequired()) {
            // Posted rather than called, so populateCallback runs on the main thread and only
            // after dispatchLoad has returned.
            mainHandler.post(wrapper::populateCallback);
            return;
        }
        // The URL is read on the calling thread before the task starts, so the subclass's
        // getLoadingUrl does not run on the worker.
        final String url = getLoadingUrl();
        EXECUTOR.execute(() -> {
            // load runs on the worker; only the callback for the outcome is posted.
            mainHandler.post(load(url, wrapper) ? wrapper::populateCallback : wrapper::loadFailedCallback);
        });
    }

    /** Fetches url and hands the parsed data to the wrapper; runs on the calling thread. False: the load failed. */
    public static boolean load(String url, LoadFunctionWrapper wrapper) {
        // A null or empty URL counts as success with nothing parsed, so the caller still
        // populates.
        if (TextUtils.isEmpty(url)) return true;
        // Works on a copy of the default parameters, so the shared map itself is left as it was.
        HashMap<String, String> params = new HashMap<>(ConnectionFactory.DEFAULT_PARAMETERS);
        Connection connection = ConnectionFactory.getConnection(ConnectionFactory.addQueryParameters(url, params),
                ConnectionFactory.RequestMethod.GET, null, null, null, false, false, true, 30000, 30000);
        // Any status other than 200 fails, including other 2xx codes, and so does a 200 with no
        // body.
        if (connection.code != 200 || connection.data == null) {
            DLog.v("DataLoader", "load failed " + connection.code + " " + url);
            return false;
        }
        // The body is decoded with the platform's default charset only to check its first
        // character.
        String text = new String(connection.data).trim();
        // The first non-blank character decides the format: "{" or "[" means the text goes on as
        // JSON, so "  [1,2]" is JSON. Anything else is parsed as XML from the raw bytes.
        if (text.startsWith("{") || text.startsWith("[")) wrapper.loadJSONCallback(text);
        else wrapper.loadCallback(NodeFactory.nodeFromBytes(connection.data));
        return true;
    }
}
