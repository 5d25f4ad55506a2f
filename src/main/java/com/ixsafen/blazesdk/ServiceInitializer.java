/*
 * Calls initialize on the inherited style as soon as it is constructed.
 */
package com.ixsafen.blazesdk;

public final class ServiceInitializer extends ViewConfigHolder {
    public ServiceInitializer() {
        getStyle().initialize();
    }
}
