// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the members the app calls.
package com.google.android.gms.ads;

/** A request for an ad; it carries nothing, as there is no ad network here. */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
