// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the members the app calls.
package com.google.android.gms.ads.initialization;

/** What MobileAds.initialize reports; the app reads nothing from it. */
public interface InitializationStatus {
}
