// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): AdLoadCallback, the base of every full-screen ad's load callback.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded(AdT ad) {
    }
}
