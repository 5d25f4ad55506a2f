package com.belravel.common.android.onboarding.modern;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.belravel.common.android.onboarding.interfaces.OnboardingConfig;

/**
 * The onboarding of the newer apps: its value is set once init has its config.
 */
public class ModernOnboardingManager implements OnboardingConfig {
    private static final MutableLiveData<ModernOnboardingManager> INSTANCE = new MutableLiveData<>();

    public final String baseUrl;
    private final Context context;

    private ModernOnboardingManager(Context context, String baseUrl) {
        this.context = context.getApplicationContext();
        this.baseUrl = baseUrl;
    }

    public static void init(Context context, String baseUrl) {
        INSTANCE.setValue(new ModernOnboardingManager(context, baseUrl));
    }

    public static MutableLiveData<ModernOnboardingManager> getInstance() {
        return INSTANCE;
    }

    /** True until the user has finished (or skipped) the onboarding once. */
    @Override
    public boolean hasOnBoardingPagesToShow() {
        return !context.getSharedPreferences("yc_onboarding", Context.MODE_PRIVATE).getBoolean("modern_done", false);
    }

    public void onboardingDone() {
        context.getSharedPreferences("yc_onboarding", Context.MODE_PRIVATE).edit().putBoolean("modern_done", true).apply();
    }
}
