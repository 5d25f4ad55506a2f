/*
 * Hooks through which an implementation hears of an activity's creation, back presses,
 * configuration changes and activity results; every hook but the configuration change is handed
 * the activity concerned.
 */
package com.belravel.nba.mobile.application;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * An application that follows its screens' lifecycle (creation, back, configuration, results).
 */
public interface YinzLifecycleCallbacks {

	void onCreate(Activity activity, Bundle savedInstanceState);

	/** True when the application handled the back press. */
	boolean onBackPressed(Activity activity);

	void onConfigurationChanged(Configuration newConfig);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
