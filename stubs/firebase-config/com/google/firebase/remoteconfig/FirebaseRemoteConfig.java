/*
 * Stand-in for com.google.firebase:firebase-config (Firebase Remote Config), which no registry here serves.
 * Only the members the app calls: getInstance(), fetchAndActivate() and getBoolean(key). Fetching reads the
 * JSON {"entries": {key: value}} at the URL of the app's string setting firebase_remote_config_url (the app's
 * FirebaseApp gives the context); the fetched values become the active ones, and the task answers true when
 * that changed them. A key that is not active reads false.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "remote-config");
        t.setDaemon(true);
        return t;
    });

    private final Context context;
    private volatile Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().getApplicationContext());
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        // Fetches from the network on every call, while Remote Config serves its cached values
        // until the minimum fetch interval (twelve hours by default) has passed.
        return Tasks.call(EXECUTOR, () -> {
            int id = context.getResources().getIdentifier("firebase_remote_config_url", "string", context.getPackageName());
            HttpURLConnection c = (HttpURLConnection) new URL(context.getString(id)).openConnection();
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                Map<String, String> fetched = new HashMap<>();
                for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entries").entrySet())
                    fetched.put(e.getKey(), e.getValue().getAsString());
                boolean changed = !fetched.equals(active);
                active = fetched;
                return changed;
            } finally {
                c.disconnect();
            }
        });
    }

    public boolean getBoolean(String key) {
        String v = active.get(key);
        // Reads 1, true, yes and on, in any case, as true; Remote Config also takes t and y.
        return v != null && (v.equalsIgnoreCase("true") || v.equals("1") || v.equalsIgnoreCase("yes") || v.equalsIgnoreCase("on"));
    }
}
