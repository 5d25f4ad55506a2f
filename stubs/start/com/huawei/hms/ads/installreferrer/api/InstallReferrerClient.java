/*
 * Stand-in for Huawei's AppGallery install-referrer client (not served by a public registry), which the Branch SDK
 * names: this device has no AppGallery, so a connection reports the service as unavailable.
 */
package com.huawei.hms.ads.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    public static final int SERVICE_UNAVAILABLE = 1;

    public static Builder newBuilder(Context context) { return new Builder(); }

    public static class Builder {
        public InstallReferrerClient build() { return new InstallReferrerClient(); }
    }

    public void startConnection(InstallReferrerStateListener listener) { listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE); }

    public ReferrerDetails getInstallReferrer() { throw new IllegalStateException("not connected"); }

    public void endConnection() { }
}
