/*
 * Lazily creates one DataManager per process on the first init call, keeping the application
 * context rather than the caller's activity. Later calls do nothing, and getDataManager returns
 * null until some init has run.
 */
package com.belravel.concessions.core;

import android.content.Context;

/**
 * Holds the SDK's data manager, made for the app context once ConcessionsSDK knows it.
 */
public class ConcessionsCoreManager {
    private static final ConcessionsCoreManager INSTANCE = new ConcessionsCoreManager();

    private DataManager dataManager;

    public static ConcessionsCoreManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (dataManager == null) dataManager = new DataManager(context.getApplicationContext());
    }

    public DataManager getDataManager() {
        return dataManager;
    }
}
