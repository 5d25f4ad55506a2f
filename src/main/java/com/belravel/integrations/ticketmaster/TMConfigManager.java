/*
 * Downloads the config feed once, on a background thread started by init, and parses it with Gson
 * into a list. A one-count latch is released in a finally block whether the load works or not,
 * which lets the getters wait for it. Every lookup first waits up to ten seconds on that latch,
 * then searches the list. The list stays null if loading failed or is still running.
 */
package com.belravel.integrations.ticketmaster;

import com.belravel.common.android.util.DLog;
import com.belravel.integrations.ticketmaster.data.TMConfiguration;
import com.google.gson.Gson;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The Ticketmaster configurations of the app, loaded once from the TM config feed (config base url + feed name):
 * {"configs": [{"id", "default", "teamDisplayName", "brandingColor", "region", "hostKeys": {"androidHostKey"},
 * "quickLogin", "autoLogin", "logInToSSO"}]}.
 */
public class TMConfigManager {
    private static final String TAG = "TMConfigManager";
    private static final long LOAD_WAIT_SECONDS = 10;
    /**
     * Replaced by each init call; null until the first one.
     */
    private static TMConfigManager instance;

    private final int brandingColor;
    private final CountDownLatch loaded = new CountDownLatch(1);
    private List<TMConfiguration> configs;

    private TMConfigManager(int brandingColor) {
        this.brandingColor = brandingColor;
    }

    /**
     * Starts loading the feed off the main thread; onLoaded, when given, runs on that thread once it is done.
     */
    public static void init(String configBaseUrl, String configName, int brandingColor, Runnable onLoaded) {
        final TMConfigManager manager = new TMConfigManager(brandingColor);
        instance = manager;
        new Thread(() -> {
            manager.load(configBaseUrl + configName);
            // Runs on the loader thread, off the main thread, and also after a failed load.
            if (onLoaded != null) onLoaded.run();
        }, TAG).start();
    }

    public static TMConfigManager getInstance() {
        return instance;
    }

    private void load(String url) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (response.isSuccessful()) {
                configs = new Gson().fromJson(response.body().string(), Feed.class).configs;
                // Each parsed config is handed the branding colour given to init.
                for (TMConfiguration config : configs) config.setFallbackBrandingColor(brandingColor);
            } else {
                DLog.v(TAG, "TM config feed answered " + response.code());
            }
        } catch (Exception e) {
            DLog.v(TAG, "TM config feed not loaded: " + e);
        } finally {
            loaded.countDown();
        }
    }

    /** Waits for the feed (at most a few seconds), so a screen opened right after start still finds it. */
    private List<TMConfiguration> configs() {
        try {
            // Blocks the calling thread, the main thread included, for up to ten seconds, but only
            // while the load is unfinished. Once the latch is counted down the wait returns at
            // once; after a timeout, configs is returned as it is, possibly null.
            loaded.await(LOAD_WAIT_SECONDS, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it; the lookup then goes on
            // without waiting.
            Thread.currentThread().interrupt();
        }
        return configs;
    }

    /** The configuration with this id, or null. */
    public TMConfiguration getConfigForID(String id) {
        if (configs() != null) for (TMConfiguration config : configs) if (config.getId().equals(id)) return config;
        return null;
    }

    /** The configuration marked default, else the first one, or null when the feed has none. */
    public TMConfiguration getDefaultConfiguration() {
        // Example: configs A (not default) and B (default) give B; with neither marked default, A
        // is returned.
        if (configs() == null || configs.isEmpty()) return null;
        for (TMConfiguration config : configs) if (config.isDefault()) return config;
        return configs.get(0);
    }

    private static class Feed {
        List<TMConfiguration> configs;
    }
}
