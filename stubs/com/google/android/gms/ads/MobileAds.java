/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves, and an ad service that is
 * not rebuilt: only the members that the AdMob plugin calls, behaving as it expects of an ad network.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back synchronously here; the real SDK calls back later, once initialized.
        listener.onInitializationComplete(new InitializationStatus());
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        // Test devices only matter to a real ad network.
    }
}
