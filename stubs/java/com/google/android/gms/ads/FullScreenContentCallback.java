// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): FullScreenContentCallback, the real-named form of d.e.b.a.a.l.
package com.google.android.gms.ads;

public class FullScreenContentCallback extends d.e.b.a.a.l {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    @Override
    public void a() {
        onAdDismissedFullScreenContent();
    }

    @Override
    public void b(d.e.b.a.a.a_2 adError) {
        onAdFailedToShowFullScreenContent(adError);
    }

    @Override
    public void d() {
        onAdShowedFullScreenContent();
    }
}
