/*
 * Gives each instance its own ProgressStyleConfig, created at construction and exposed by
 * getStyle.
 */
package com.ixsafen.blazesdk;

public abstract class ViewConfigHolder {

    public final ProgressStyleConfig style = new ProgressStyleConfig();

    static {
        new EmptyConstructorHolder(null);
    }

    public final ProgressStyleConfig getStyle() {
        return this.style;
    }
}
