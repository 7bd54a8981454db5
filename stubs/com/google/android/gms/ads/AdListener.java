// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the members the app calls.
package com.google.android.gms.ads;

/** Told of an interstitial's events; the app only listens for its close. */
public abstract class AdListener {
    public void onAdClosed() {
    }
}
