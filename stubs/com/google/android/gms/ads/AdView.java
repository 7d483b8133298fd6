/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves, and an ad service that is
 * not rebuilt: only the members that the AdMob plugin calls, behaving as it expects of an ad network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** A banner of its ad size that shows as one solid block once its ad has loaded. */
public final class AdView extends View {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Unlike the library, no ad is requested and no listener is told anything. A non-empty ad unit
     * id only gives the banner its colour.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (adUnitId != null && !adUnitId.isEmpty()) {
                    setBackgroundColor(Color.rgb(255, 193, 7));
                }
            }
        });
    }

    public void destroy() {
        // A stand-in banner holds no ad resources to release.
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }
}
