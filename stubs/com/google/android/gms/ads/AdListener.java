package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener: the base of the screens' ad listeners. The ad service
 * is not part of this build; InterstitialAd calls onAdClosed when a shown ad closes.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
