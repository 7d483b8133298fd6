/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves, and an ad service that is
 * not rebuilt: only the members that the AdMob plugin calls, behaving as it expects of an ad network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad: a load fills later on the main looper, or fails without a network, and a shown
 * ad closes by itself.
 */
public final class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * A missing or empty ad unit id fails through the listener here, whereas the library throws. A
     * successful load calls nothing back, so only isLoaded shows it.
     */
    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            public void run() {
                ConnectivityManager network = context.getApplicationContext().getSystemService(ConnectivityManager.class);
                if (adUnitId == null || adUnitId.isEmpty() || network.getActiveNetworkInfo() == null) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(1);
                    }
                } else {
                    loaded = true;
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // No person is there to close the ad, so it closes once the main looper runs again.
        handler.post(new Runnable() {
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
