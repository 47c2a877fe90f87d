// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): RewardedInterstitialAdLoadCallback under its renamed name (a = failed, b = loaded).
package d.e.b.a.a.g0;

import d.e.b.a.a.m;

public abstract class b_2 {
    public void a(m loadAdError) {
    }

    public void b(Object rewardedInterstitialAd) {
    }
}
