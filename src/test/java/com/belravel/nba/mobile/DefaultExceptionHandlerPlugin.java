/*
 * Installs a printing default uncaught-exception handler for the test JVM before each test's app
 * is set up, unless a default handler is already present.
 */
package com.belravel.nba.mobile;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * An Android process always has a default uncaught-exception handler, which Crashlytics (started with the app's
 * Firebase) hands exceptions on to; with none it ends the process. Before each test's app starts, this gives the
 * test JVM one that prints the exception, as the JVM does by default.
 */
public final class DefaultExceptionHandlerPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // The default handler is JVM-wide, so after the first test it is already set and is kept
        // as it is.
        if (Thread.getDefaultUncaughtExceptionHandler() == null)
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                e.printStackTrace();
            });
    }
}
