/*
 * Holds one process-wide Application reference in a mutable static field.
 */
package com.ixsafen.blazesdk;

import android.app.Application;

public abstract class ApplicationHolder {

    public static Application application;
}
