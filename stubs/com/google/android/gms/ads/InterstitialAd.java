// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * A full-screen ad with no ad network behind it: loadAd makes it ready at once, and show closes it
 * at once, telling the listener. An interstitial shows once, so it is no longer loaded after that.
 */
public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
