/*
 * Clears androidx's static LocalBroadcastManager instance through reflection before each test's
 * app is set up, so the manager is created again for the new app.
 */
package com.belravel.nba.mobile;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import java.lang.reflect.Field;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Android gives each app process its own LocalBroadcastManager. The test JVM runs a new app for each test, but
 * androidx keeps the first one's manager, with the receivers of every earlier test's screens, in a static field:
 * before each test's app starts, this drops it, so that an app's broadcasts reach only its own screens.
 */
public final class LocalBroadcastResetPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            // The field is static, so the target object is null; setting it to null makes the next
            // lookup create a new manager.
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field stops the test setup instead of letting tests share
            // one manager.
            throw new IllegalStateException(e);
        }
    }
}
