/*
 * Plain stand-in for AdMob's interstitial ads (not rebuilt): an ad request, which carries nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
