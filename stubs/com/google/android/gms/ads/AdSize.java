/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves, and an ad service that is
 * not rebuilt: only the members that the AdMob plugin calls, behaving as it expects of an ad network.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    /** Width and height in dp. */
    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
