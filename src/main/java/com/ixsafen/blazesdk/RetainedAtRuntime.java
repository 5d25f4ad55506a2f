/*
 * Marker annotation retained at run time, so reflection can read it.
 */
package com.ixsafen.blazesdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface RetainedAtRuntime {
}
