/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves, and an ad service that is
 * not rebuilt: only the members that the AdMob plugin calls, behaving as it expects of an ad network.
 */
package com.google.android.gms.ads;

import java.util.List;

public final class RequestConfiguration {
    private RequestConfiguration() {}

    public static final class Builder {
        /**
         * Drops the ids, which the real builder keeps.
         */
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
