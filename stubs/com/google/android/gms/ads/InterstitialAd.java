// Stand-in for InterstitialAd of the Google Mobile Ads SDK, which no registry here serves. There
// is no ad network here: no load fills it, unless a test's own call to fillForTests asks for it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private static boolean fill;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** For tests only: whether the loads that follow hold an ad. */
    public static void fillForTests(boolean fill) {
        InterstitialAd.fill = fill;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Completes at once and never calls onAdLoaded, unlike the SDK, which loads asynchronously
        // and reports through the listener.
        loaded = loaded || fill;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Uses up the loaded ad and tells the listener that it closed. */
    public void show() {
        if (!loaded) return;
        loaded = false;
        if (adListener != null) adListener.onAdClosed();
    }
}
