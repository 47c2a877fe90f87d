// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): RewardItem under its renamed name.
package d.e.b.a.a.f0;

public interface a_2 {
}
