// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): OnUserEarnedRewardListener under its renamed name.
package d.e.b.a.a;

public interface p {
    void c(d.e.b.a.a.f0.a_2 rewardItem);
}
