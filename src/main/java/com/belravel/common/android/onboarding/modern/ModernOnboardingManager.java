/*
 * Downloads the onboarding page list as JSON on a background thread and publishes a manager
 * through LiveData once it has loaded. init creates a fresh LiveData and a manager, fetches
 * baseUrl plus onboarding/config.json, lets Gson fill the pages and posts the manager. Observers
 * of getInstance() can then call hasOnBoardingPagesToShow(). Completion is one flag in private
 * preferences, set by onboardingDone.
 */
package com.belravel.common.android.onboarding.modern;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.belravel.common.android.onboarding.OnboardingPage;
import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;
import com.belravel.common.android.util.DLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The onboarding of the newer apps: its pages come from the onboarding config under the config base url
 * ({"pages": [{"id", "title", "description", "imageUrl", "actionButtonTitle", "skipButtonTitle"}]}); its value
 * is set once that config has loaded.
 */
public class ModernOnboardingManager implements OnboardingConfig {
    private static final String TAG = "ModernOnboardingManager";
    private static final String CONFIG_PATH = "onboarding/config.json";
    private static final String PREFS = "ModernOnboardingSharedPrefs";
    private static final String DONE = "onboarding_done";
    /**
     * Replaced on every init, so getInstance must be called after init to observe the load in
     * flight.
     */
    private static MutableLiveData<ModernOnboardingManager> instance = new MutableLiveData<>();

    private final Context context;
    private List<OnboardingPage> pages = new ArrayList<>();

    private ModernOnboardingManager(Context context) {
        // Keeps the application context, so the manager held by the static LiveData never
        // references an activity.
        this.context = context.getApplicationContext();
    }

    public static void init(Context context, String baseUrl) {
        final ModernOnboardingManager manager = new ModernOnboardingManager(context);
        final MutableLiveData<ModernOnboardingManager> loaded = new MutableLiveData<>();
        instance = loaded;
        new Thread(() -> {
            // A plain blocking call on a new client, not the shared one. The path is appended as
            // it is, so baseUrl needs its trailing slash.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(baseUrl + CONFIG_PATH).build()).execute()) {
                if (!response.isSuccessful()) throw new IllegalStateException("answered " + response.code());
                Config config = new Gson().fromJson(response.body().string(), Config.class);
                // A config without pages keeps the empty list; the manager is still posted and
                // reports nothing to show.
                if (config.pages != null) manager.pages = config.pages;
                // postValue is used because this runs on a background thread. On any failure
                // nothing is posted and the LiveData stays empty.
                loaded.postValue(manager);
            } catch (Exception e) {
                DLog.v(TAG, "onboarding config not loaded: " + e);
            }
        }, TAG).start();
    }

    public static MutableLiveData<ModernOnboardingManager> getInstance() {
        return instance;
    }

    public List<OnboardingPage> getPages() {
        return pages;
    }

    /** True while the config has pages and the user has not finished (or skipped) the onboarding. */
    @Override
    public boolean hasOnBoardingPagesToShow() {
        return !pages.isEmpty() && !context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(DONE, false);
    }

    public static void onboardingDone(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(DONE, true).apply();
    }

    /**
     * Gson fills this by field name, so the field must match the JSON key "pages".
     */
    private static class Config {
        List<OnboardingPage> pages;
    }
}
