/*
 * Plain stand-in for AdMob's interstitial ads (not rebuilt): the listener the ad reports to.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
