// Stands in for the Google Mobile Ads SDK (no network, no ad is ever served): RewardItem.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
