// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): AdListener (onAdFailedToLoad, and the renamed A/b/d/e/g: e = loaded).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void A() {
    }

    public void b() {
    }

    public void d() {
    }

    public void e() {
    }

    public void g() {
    }
}
